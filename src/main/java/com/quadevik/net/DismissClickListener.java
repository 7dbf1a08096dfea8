/*
 * Closes the update dialog when its negative button is pressed, and no update is chosen.
 */
package com.quadevik.net;

import android.content.DialogInterface;

/**
 * 取消单击事件监听
 * 
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	/**
	 * 
	 *@param 更新请求对象
	 */
	DismissClickListener(AppUpdateChecker o) {
		owner = o;
	}
	final AppUpdateChecker owner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
