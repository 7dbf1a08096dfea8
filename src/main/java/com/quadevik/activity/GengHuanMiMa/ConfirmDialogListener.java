/*
 * Runs when the user confirms the dialog and, if the network is available, passes the new password
 * and the activity's stored phone to updatePassword.
 */
package com.quadevik.activity.GengHuanMiMa;

import android.content.DialogInterface;

import com.quadevik.NetWorkUtil.NetWorkUtil;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final ConfirmClickListener owner;

	private final String password;

	ConfirmDialogListener(ConfirmClickListener owner, String password) {
		this.owner = owner;
		this.password = password;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (NetWorkUtil.isNetworkAvailable()) {

			// 修改密码
			owner.activity.updatePassword(password, owner.activity.phone);
		}

	}
}
