/*
 * Handles messages posted to a BaseFragmentActivity: what 0 refreshes the unread-count label, and
 * MyHandlerSafeInfo.Is101 shows a dialog that cannot be dismissed and ends the app when confirmed.
 * It reads and writes the activity's fields directly (unreadMessageCount, unreadNoticeCount,
 * message, messageTextView, messageDialog, context), so those must be set up before any message
 * arrives.
 */
package com.quadevik.activity.paonanxiche.base;

import android.app.AlertDialog;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

/**
 * 处理未读消息数、用户身份验证失败等情况
 */
class ActivityHandler extends BaseHandler {

	/**
	 * Held directly; each case dereferences it, so it must not be null.
	 */
	final BaseFragmentActivity activity;

	ActivityHandler(BaseFragmentActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		// 调用父方法
		super.handleMessage(msg);
		switch (msg.what) {
		// 未读消息数
		case 0:
			// 显示消息数
			if (activity.unreadMessageCount
					+ activity.unreadNoticeCount > 0) {
				// This block only logs; it does not change what is shown.
				if (activity.messageDialog != null) {
					LogUtils.logDebug(activity.logTag,
							"QuadevikApplication.mStrMsgUserId = "
									+ QuadevikApplication.cityName);
					LogUtils.logDebug(activity.logTag,
							"mConid = " + activity.chatContactId);
					LogUtils.logDebug(activity.logTag,
							"!QuadevikApplication.mStrMsgUserId.equals(mConid) = "
									+ !QuadevikApplication.cityName
											.equals(activity.chatContactId));

					QuadevikApplication.cityName.equals(activity.chatContactId);
				}

				// Example: with message "未读消息", 2 chat messages and 3 reminders, the label reads
				// "未读消息(车友:2;提醒:3)".
				activity.message += "(车友:" + activity.unreadMessageCount
						+ ";" + "提醒:" + activity.unreadNoticeCount + ")";
				activity.messageTextView.setText(activity.message);
				// Resetting the prefix stops the next update from appending a second count suffix
				// to this one.
				activity.message = "未读消息";
			}
			break;
		// 需要重新登录的情况
		case MyHandlerSafeInfo.Is101:

			LogUtils.logDebug(activity.logTag, activity.logTag
					+ "MyHandlerSafeInfo.Is101");
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity.context);
			builder.setTitle("警告");
			// Back cannot close the dialog, so the only way out is the button, which calls the
			// app's exit routine.
			builder.setCancelable(false);
			builder.setMessage("验证失败，请重新登陆");

			builder.setPositiveButton("确定",
					new ReloginClickListener(this)
							).show();

			break;

		default:
			break;
		}

	}
}
