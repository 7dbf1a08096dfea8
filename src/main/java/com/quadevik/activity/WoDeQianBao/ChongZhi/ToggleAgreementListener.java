/*
 * Flips activity.agreeFlag on each tap, starting from true, and shows the matching icon as the
 * agree button's background, sized to the drawable's minimum width and height. The Alipay button
 * then becomes clickable only while the flag is true.
 */
package com.quadevik.activity.WoDeQianBao.ChongZhi;

import android.view.View;

class ToggleAgreementListener implements View.OnClickListener {
	final ChongZhiActivity activity;

	ToggleAgreementListener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.agreeFlag) {
			activity.agreeFlag = false;
			activity.disagreeDrawable.setBounds(0, 0, activity.disagreeDrawable.getMinimumWidth(), activity.disagreeDrawable.getMinimumHeight());
			activity.agreeButton.setBackgroundDrawable(activity.disagreeDrawable);
		} else {
			activity.agreeFlag = true;
			activity.agreeDrawable.setBounds(0, 0, activity.agreeDrawable.getMinimumWidth(), activity.agreeDrawable.getMinimumHeight());
			activity.agreeButton.setBackgroundDrawable(activity.agreeDrawable);
		}
		activity.alipayButton.setClickable(activity.agreeFlag);
	}
}
