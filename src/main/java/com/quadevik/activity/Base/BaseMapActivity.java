/*
 * Map screens extend this FragmentActivity for two shared behaviours. The receiver is registered
 * in onResume and unregistered in onPause, so the login-conflict broadcast reaches only a screen
 * in the foreground. The public handler reacts only to Is101, with a non-cancelable prompt whose
 * confirm button exits the application.
 */
package com.quadevik.activity.Base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;

/**
 * 地图页面的基类：页面在前台时监听帐号在异地登录的广播，收到后提示并退出应用（BaseMapDialogClickListener）；
 * handler 收到 101（身份验证失败）时提示重新登录并退出。
 */
public class BaseMapActivity extends FragmentActivity {

	/**
	 * Messages with any other what value are ignored.
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MyHandlerSafeInfo.Is101) {
				new AlertDialog.Builder(BaseMapActivity.this).setTitle("警告").setCancelable(false)
						.setMessage("验证失败，请重新登陆")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								QuadevikApplication.exitApplication(BaseMapActivity.this, true, true);
							}
						}).show();
			}
		}
	};

	private LoginConflictReceiver loginConflictReceiver = null;

	@Override
	protected void onResume() {
		super.onResume();
		// The null check stops a second onResume from registering a second receiver.
		if (loginConflictReceiver == null) {
			loginConflictReceiver = new LoginConflictReceiver(this);
			registerReceiver(loginConflictReceiver, new IntentFilter("com.quadevik.ACTION_MULTBLE_LOGIN"));
		}
	}

	@Override
	protected void onPause() {
		if (loginConflictReceiver != null) {
			unregisterReceiver(loginConflictReceiver);
			// Cleared so the next onResume registers a fresh receiver, which also means a fresh
			// dialog.
			loginConflictReceiver = null;
		}
		super.onPause();
	}

	/**
	 * 帐号在异地登录：弹出不可取消的提示，确定后清除登录信息并退出。
	 */
	static class LoginConflictReceiver extends BroadcastReceiver {
		/**
		 * Built on the first broadcast and then reused, so repeated broadcasts to one receiver do
		 * not stack dialogs.
		 */
		AlertDialog alertDialog = null;
		/**
		 * The dialog is built on the activity passed in, because an AlertDialog needs an activity
		 * window and the receiver's own context is not used for it.
		 */
		final Context context;

		LoginConflictReceiver(Context context) {
			this.context = context;
		}

		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			LogUtils.logDebug("BaseMapActivity", "帐号在异地登录");
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(context).setTitle("警告!")
						.setMessage("帐号在异地登录，请重新登录！")
						.setPositiveButton("确定", new BaseMapDialogClickListener(this)).create();
				alertDialog.setCancelable(false);
			}
			// A repeated broadcast is ignored while the dialog is already showing.
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}
		}
	}
}
