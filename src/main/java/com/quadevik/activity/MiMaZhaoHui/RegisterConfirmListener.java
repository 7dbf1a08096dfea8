/*
 * Positive button of the unregistered-number dialog: it switches the screen into registration
 * mode, requests a code with interfaceName "reset" and changes the title.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.DialogInterface;

class RegisterConfirmListener implements DialogInterface.OnClickListener {
	final PhoneCheckTask parent;

	RegisterConfirmListener(PhoneCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 进入注册界面
		parent.activity.isRegister = true;
		parent.activity.interfaceName = "reset";
		parent.activity.requestResetPassword(parent.activity.phone);
		parent.activity.txtTitle.setText("注册");
	}
}
