package com.quadevik.activity.ZhuYe;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.quadevik.DBUtil.DBAdapter;

/**
 * 未读消息数：服务商消息（NOTICE）和车友消息（MESSAGE）
 */
class MyGetWeiDuMsgCount {

	/** 用户未读的服务商（通知）消息数 */
	static int getFuWuMsgCount(Context context, String userId) {
		return count(context, "select count(*) from NOTICE where user=? AND notice_read=0", userId);
	}

	/** 用户未读的车友聊天消息数 */
	static int getCheYouMsgCount(Context context, String userId) {
		return count(context, "select count(*) from MESSAGE where owner=? AND message_read=0", userId);
	}

	private static int count(Context context, String sql, String userId) {
		int count = 0;
		DBAdapter dbAdapter = new DBAdapter(context);
		try {
			dbAdapter.open();
			Cursor cursor = dbAdapter.search(sql, new String[] { userId == null ? "" : userId });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
				cursor.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		dbAdapter.close();
		return count;
	}
}
