/*
 * Shows a non-cancelable warning dialog when a broadcast arrives. The dialog is built once, on the
 * first broadcast, from the context passed to the constructor rather than the one onReceive gets.
 * A ringtone plays before each show. A broadcast that arrives while the dialog is on screen does
 * nothing.
 */
package com.quadevik.BroadcastReceiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadevik.common.log.LogUtils;
import com.quadevik.ringtone.RingtonePlayer;

public class MultiLoginListenerReceiver extends BroadcastReceiver {
	public AlertDialog dialog = null;
	public AlertDialog.Builder dialogBuilder = null;
	/**
	 * Package-private so LoginWarnClickListener can pass it to exitApplication. It must be an
	 * activity context for AlertDialog to display.
	 */
	Context context = null;
	public MultiLoginListenerReceiver(Context context){
		this.context = context;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(dialogBuilder == null){
			LogUtils.logDebug("帐号在异地登录警告!","MultiLoginListenerReceiver帐号在异地登录警告!");
			dialogBuilder = new AlertDialog.Builder(this.context);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setTitle("警告!");
			dialogBuilder.setMessage("帐号在异地登录，您有可能将不再收到聊天信息！如果帐号被盗，请进入《设置》界面，打开《账户设置》，更换密码！");
			dialogBuilder.setPositiveButton("知道了", new LoginWarnClickListener(this));
			dialog = dialogBuilder.create();
			dialog.setCancelable(false);
		}
		if (dialog != null) {
			if (!dialog.isShowing()) {
				// A ringtone failure is only printed, so the dialog is still shown.
				try {
					RingtonePlayer
							.playRingtone(context,"MultiLoginListenerReceiver");
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.show();
			}
		}
	}
}
