/*
 * View click handler that asks the activity for a fresh verification code by calling
 * resendVerifyCode, with no checks of its own.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
	final ShuRuXinShouJiHaoMaActivity activity;

	RetryClickListener(final ShuRuXinShouJiHaoMaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.resendVerifyCode();
	}
}
