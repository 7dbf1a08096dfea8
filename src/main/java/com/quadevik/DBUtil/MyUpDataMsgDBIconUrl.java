/*
 * Updates the stored contact name and head icon URL on MESSAGE rows. Callers set the owner id,
 * friend id, nick name and icon URL through the setters, then call upDataDB, which writes the last
 * two into each row matching that owner and contact id.
 */
package com.quadevik.DBUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

public class MyUpDataMsgDBIconUrl {
	private Context mContext = null;
	private String userId = null;
	private String friendId = null;
	private String nickName = null;
	private String picIconUrl = null;
	
	public MyUpDataMsgDBIconUrl(Context context) {
		mContext = context;
	}
	
	
    public String getFriendId() {
        return friendId;
    }
    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getPicIconUrl() {
        return picIconUrl;
    }
    public void setPicIconUrl(String picIconUrl) {
        this.picIconUrl = picIconUrl;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public boolean upDataDB() {
    	boolean isOk = false;
    	
    	DBAdapter dbAdapter = new DBAdapter(mContext);
		try {
			dbAdapter.open();
			ContentValues args = new ContentValues();
			args.put("message_headIcon_url", getPicIconUrl());
			args.put("message_contname", getNickName());
			// Both ids are quoted with sqlEscapeString because the where clause is built as text.
			dbAdapter.update("MESSAGE", args, " owner=" + DatabaseUtils.sqlEscapeString(getUserId())
				+ " AND message_contid=" + DatabaseUtils.sqlEscapeString(getFriendId()));
			// True means the update call returned without throwing, not that any row matched.
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try block, whether or not the update failed.
		dbAdapter.close();
    	
    	return isOk;
    }
}
