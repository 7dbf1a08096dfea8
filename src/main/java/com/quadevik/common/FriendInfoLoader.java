/*
 * Looks up the avatar URL and display name for a chat contact of the logged-in user
 * (QuadevikApplication.loginUserId) in the local database. The result comes back in a map, with
 * flags for which table answered. FRIEND is tried first, then SA, then MESSAGE, and only one of
 * the three queries runs. The database is opened before the lookup, and the cursor and database
 * are closed in finally, on success and on SQLException alike.
 */
package com.quadevik.common;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;

import java.util.HashMap;
import java.util.Map;

public class FriendInfoLoader {
	public static Map<String, Object> loadContactInfo(String logName,Context mContext,String mStrContactId) {
		// These empty strings and false flags are what the map reports when no row is found or a
		// query throws SQLException.
		Map<String, Object> map=new HashMap<String, Object>();
		String mStrMsgUrl = "", mStrMsgUserName = "",mStrSaId="";//默认数据
		String mStrUserId = QuadevikApplication.loginUserId;//mStrUserId
		boolean IsFirend=false,IsSa=false,IsMoShengRen=false;
		//初始化
		DBAdapter db = null;
		Cursor cursor = null;
		String mStrSaCarId="",mStrSaCompanyId="";
		try {
			/*
			 * 先去数据库中查找好友以及SA，判断是否好友，或者是SA，若是，就从数据库中获取头像
			 */
			/*
			 * 获取聊天对象头像信息逻辑：
			 * 1.先读取FRIEND数据库表，查找mStrContactId好友，如果存在，显示好友头像昵称信息。
			 * 2.再读取SA表，查找mStrContactId SA。如果存在，显示SA头像昵称信息。
			 * 3.没有，显示摸生人图像。
			 */
			// 1.获取数据库的类
			db = new DBAdapter();
			// 2.启动打开数据库
			db.open();
			// 3.执行查询数据库表好友相关的数据的sql语句
			if (db.isFriendExist(mStrContactId, mStrUserId)) {
				LogUtils.logDebug(logName, "是好友");
				// The flag is set as soon as the existence check passes, so it stays true even if
				// the query that follows returns no rows.
				IsFirend=true;
				cursor = db.rawQuery("select friend_headIcon_url,friend_remark,friend_nickname from FRIEND where friend_id = ?"
						+ " AND user = ?",
						new String[] { mStrContactId, mStrUserId });
				int mCount = cursor.getCount();
				if (mCount > 0) {
					cursor.moveToFirst();
					// Every matching row is read and the last one wins; a friend_remark that isn't
					// null or a placeholder replaces friend_nickname as the name.
					while (!cursor.isAfterLast()) {
						mStrMsgUrl = cursor.getString(cursor
								.getColumnIndex("friend_headIcon_url"));
						mStrMsgUserName = cursor.getString(cursor
								.getColumnIndex("friend_nickname"));
						String messageuserNameRemark = cursor.getString(cursor
								.getColumnIndex("friend_remark"));
						if (!StringUtils2.isNullOrPlaceholder(messageuserNameRemark)) {
							mStrMsgUserName = cursor.getString(cursor
									.getColumnIndex("friend_remark"));
						}
						cursor.moveToNext();
					}
					LogUtils.logDebug(logName, "是好友:mStrMsgUrl = " + mStrMsgUrl
							+ "、mStrMsgUserName = " + mStrMsgUserName);
					IsMoShengRen =false;
					IsFirend=true;
					IsSa=false;
				}
			} else if (db.isSAExist(mStrContactId, mStrUserId)) {
				// 如果没有获取，再去数据库获取SA信息
				LogUtils.logDebug(logName, "是SA");
				IsSa =true;
				cursor = db
						.rawQuery(
								"select sa_headIcon_url ,sa_carId ,sa_companyId ,sa_name from SA where sa_id = ?"
										+ " AND sa_userId = ?",
								new String[] { mStrContactId, mStrUserId });
				int mCount = cursor.getCount();
				if (mCount > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						mStrMsgUrl = cursor.getString(cursor
								.getColumnIndex("sa_headIcon_url"));
						mStrMsgUserName = cursor.getString(cursor
								.getColumnIndex("sa_name"));
						mStrSaCarId = cursor.getString(cursor
								.getColumnIndex("sa_carId"));
						mStrSaCompanyId = cursor.getString(cursor
								.getColumnIndex("sa_companyId"));
						// mStrSaId is filled only when an SA row was actually read.
						mStrSaId=mStrContactId;
						cursor.moveToNext();
					}
					LogUtils.logDebug(logName, "是SA:mStrMsgUrl = " + mStrMsgUrl
							+ "、mStrSaCarId = " + mStrSaCarId
							+ "、mStrSaCompanyId = " + mStrSaCompanyId
							+ "、mStrMsgUserName = " + mStrMsgUserName
							+ "、mStrSaId = " + mStrSaId);
					IsMoShengRen =false;
					IsSa =true;
					IsFirend=false;
				} 
			} else {
				LogUtils.logDebug(logName, "陌生人");
				// 数据库都没有，则是陌生人
				IsMoShengRen =true;
				cursor = db.rawQuery("select message_headIcon_url ,message_contname from MESSAGE where message_contid = ?"
						+ " AND owner = ?", new String[] { mStrContactId, mStrUserId });
				int mCount = cursor.getCount();
				if (mCount > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						mStrMsgUrl = cursor.getString(cursor
								.getColumnIndex("message_headIcon_url"));
						mStrMsgUserName = cursor.getString(cursor
								.getColumnIndex("message_contname"));
						cursor.moveToNext();
					}
					LogUtils.logDebug(logName, "陌生人:mStrMsgUrl = " + mStrMsgUrl
							+ "、mStrMsgUserName = " + mStrMsgUserName);
					IsMoShengRen =true;
					IsFirend=false;
					IsSa=false;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				// 设置退出
				db.close();
		}
		map.put("mStrMsgUrl", mStrMsgUrl);
		map.put("mStrMsgUserName", mStrMsgUserName);
		//如果用户URL为空，清空数据
		if(StringUtils2.isNullOrPlaceholder(mStrMsgUrl)){
			map.clear();
			map.put("mStrMsgUrl", "");
		}
		map.put("mStrMsgUserName", mStrMsgUserName);
		//发给标志
		map.put("IsFirend", IsFirend);//是否是好友
		map.put("IsSa", IsSa);//是否是Sa
		map.put("mStrSaCarId", mStrSaCarId);
		map.put("mStrSaCompanyId", mStrSaCompanyId);
		map.put("mStrSaId", mStrSaId);
		map.put("IsMoShengRen", IsMoShengRen);//是否是陌生人
		return map;
	}
}
