package com.quadevik.activity.XianShiTeHui.Pay;

import android.content.DialogInterface;

import com.quadevik.common.log.LogUtils;
import com.quadevik.dialog.EditTextDialog;

/**
 * Confirm listener for the password EditTextDialog. The typed text goes to submitPassword
 * unchanged, with no trimming or empty check here.
 */
class PasswordInputConfirmListener implements EditTextDialog.TextConfirmListener {

	PasswordInputConfirmListener(HuoDongPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	@Override
	public void onClick(String inputText, DialogInterface dialog, int which) {
		// the entered text is the payment password, so it is not written to the log
		LogUtils.logDebugFor(this, "输入的内容：" + "***" + ";");
		activity.submitPassword(inputText);
	}
	
	final HuoDongPayActivity activity;

}
