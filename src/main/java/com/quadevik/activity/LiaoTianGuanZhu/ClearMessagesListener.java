/*
 * Clears the follow-notification list when the clear button is pressed. It first empties the
 * activity's in-memory list and refreshes the adapter. It then deletes this user's friend-follow
 * rows from MESSAGE and the user's rows from NOTICE through one DBAdapter connection. A toast
 * appears only when at least one row was removed, and any exception is printed rather than passed
 * on.
 */
package com.quadevik.activity.LiaoTianGuanZhu;

import android.database.Cursor;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.DBAdapter;
import com.quadevik.openFire.MessageTypes;

class ClearMessagesListener implements View.OnClickListener {
	final GuanZhuMsgActivity activity;

	ClearMessagesListener(GuanZhuMsgActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		// 清空列表中的消息和缓存中的消息
		if (activity.sortedMessages != null && activity.sortedMessages.size() > 0) {
			// After a load, sortedMessages is the same SparseArray that the activity's loader
			// fills, so clear() empties that cache too. Setting it to null makes the adapter's
			// getCount return 0 until the next load reassigns it.
			activity.sortedMessages.clear();
			activity.sortedMessages = null;
			activity.adapter.notifyDataSetChanged();
		}

		// 从数据库中删除
		int chatDeleteCount =0;
		int notiDeleteCount =0;
		try {
			// 打开数据库
			DBAdapter da = new DBAdapter();
			da.open();
			String sqlString = "select count(*) from MESSAGE where message_contid = "
					+ MessageTypes.friendFollowType +" and owner="+QuadevikApplication.loginUserId;
			Cursor c = da.rawQuery(sqlString, null);
			// A count(*) query yields one row, so getInt(0) on the first row is the number of
			// matching messages, and the delete runs only when it is above zero.
			if (c == null || c.getCount() <= 0) {
				// 没有数据
			} else {
				// 有数据时，要moveToFirst()
				c.moveToFirst();
				LogUtils.logDebugFor(this, "关注信息条数："+c.getInt(0));
				if (c.getInt(0) > 0) {
					// 消息表-删除信息
					chatDeleteCount = da.delete("MESSAGE", "message_contid = " + MessageTypes.friendFollowType+" and owner="+QuadevikApplication.loginUserId, null);
				}
			}

			sqlString = "select count(*) from NOTICE";
			Cursor noticeCursor = da.rawQuery(sqlString, null);
			if (noticeCursor == null || noticeCursor.getCount() <= 0) {
				// 没有数据
			} else {
				// 有数据时，要moveToFirst()
				noticeCursor.moveToFirst();
				LogUtils.logDebugFor(this, "服务信息条数："+noticeCursor.getInt(0));
				if (noticeCursor.getInt(0) > 0) {
					// 通知表-删除信息
					sqlString = "user = "
							+ QuadevikApplication.loginUserId;
					// The count covers the whole table, but the delete is limited to rows whose
					// user equals loginUserId.
					notiDeleteCount = da.delete("NOTICE", sqlString, null);
					if (notiDeleteCount > 0) {
						LogUtils.logDebugFor(this, "执行了删除条数"+notiDeleteCount);
					}
				}
			}
			if (chatDeleteCount > 0 || notiDeleteCount >0 ) {
				ToastUtils.showToast("信息已清空");
			}
			c.close();
			if (noticeCursor != null) {
				noticeCursor.close();
			}
			da.close();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
}
