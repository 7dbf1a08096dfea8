/*
 * Holds the owner, contact id, contact name and head icon URL of an offline-message contact.
 * updateMessage copies the name and icon URL into every MESSAGE row for that owner and contact
 * pair.
 */
package com.quadevik.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

/**
 * 离线消息更新实体类
 * */
public class ChatMessage {
	private String ownerId = null;
	private String contactId = null;
	private String contactName = null;
	private String headIconUrl = null;

	/**
	 * 获取离线消息联系人ID
	 */
	public String getContactId() {
		return contactId;
	}

	/**
	 * 设置离线消息联系人ID
	 */
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	/**
	 * 获取离线消息联系人姓名
	 */
	public String getContactName() {
		return contactName;
	}

	/**
	 * 设置离线消息联系人姓名
	 */
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	/**
	 * 获取离线消息头像IconUrl
	 */
	public String getHeadIconUrl() {
		return headIconUrl;
	}

	/**
	 * 设置离线消息头像IconUrl
	 */
	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}

	/**
	 * 获取离线消息所有者ID(用户登陆ID)
	 */
	public String getOwnerId() {
		return ownerId;
	}

	/**
	 * 设置离线消息所有者ID(用户登陆ID)
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * 更新离线消息数据表
	 */
	public boolean updateMessage() {
		boolean ok = false;
		DBAdapter mDbHelper = new DBAdapter();
		try {
			mDbHelper.open();
			ContentValues values = new ContentValues();
			values.put("message_headIcon_url", getHeadIconUrl());
			values.put("message_contname", getContactName());

			// Both ids go through sqlEscapeString and are quoted, and a null id becomes the text
			// null. A null name or URL is written as SQL NULL.
			mDbHelper.update2("MESSAGE", values, " owner="
					+ DatabaseUtils.sqlEscapeString(String.valueOf(getOwnerId()))
					+ " AND message_contid="
					+ DatabaseUtils.sqlEscapeString(String.valueOf(getContactId())));
			// True when no exception was thrown, even if no row matched.
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		mDbHelper.close();
		return ok;
	}

}
