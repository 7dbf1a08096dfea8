/*
 * Closes the update dialog and passes the stored update type, where 1 is forced, and the checker's
 * updateUrl to onUpdateChosen.
 */
package com.quadevik.net;

import android.content.DialogInterface;

/**
 * 更新单击事件监听
 * 
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
	UpdateClickListener(AppUpdateChecker o, int type) {
		owner = o;
		updateType = type;
	}
	final AppUpdateChecker owner;
	private final int updateType;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.onUpdateChosen(updateType, owner.updateUrl);
	}
}
