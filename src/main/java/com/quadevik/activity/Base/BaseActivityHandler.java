/*
 * Reads and writes the owning BaseActivity's fields directly. For what 0 it appends the unread
 * chat and notice counts to the activity's message text, shows the dialog, then restores the base
 * text. For Is101 it shows a non-cancelable dialog whose confirm button calls exitApplication.
 */
package com.quadevik.activity.Base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.handler.BaseHandler;

/**
 * 处理未读消息数、用户身份验证失败等情况: 0 shows the unread counts in the message bar, 101 asks
 * the user to log in again.
 */
class BaseActivityHandler extends BaseHandler {

	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 未读消息数
		case 0:
			// Nothing is shown when both counts are 0 or the dialog does not exist yet.
			if (activity.unreadMessageCount + activity.unreadNoticeCount > 0 && activity.dialog != null) {
				activity.message += "(车友:" + activity.unreadMessageCount + ";" + "提醒:"
						+ activity.unreadNoticeCount + ")";
				activity.dialogMessage.setText(activity.message);
				activity.dialog.show();
				// Resetting the text makes the next message start from the base text, so counts
				// such as 2 and 1 are appended once and not on top of an earlier suffix.
				activity.message = "未读消息";
			}
			break;
		// 需要重新登录的情况
		case MyHandlerSafeInfo.Is101:
			LogUtils.logDebug(activity.TAG, activity.TAG + "MyHandlerSafeInfo.Is101");
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle("警告");
			// Not cancelable, so the only way out is the button that exits the application.
			builder.setCancelable(false);
			builder.setMessage("验证失败，请重新登陆");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					QuadevikApplication.exitApplication(activity.context, true, true);
				}
			}).show();
			break;
		default:
			break;
		}
	}
}
