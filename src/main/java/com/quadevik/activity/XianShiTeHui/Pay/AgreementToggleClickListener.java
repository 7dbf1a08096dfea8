/*
 * Flips the activity's autoPay flag on each click and keeps the agreement icon and the confirm
 * button in step with it. When the flag becomes true, the button is enabled and gets the
 * bg_shape_delete_c2 background. When it becomes false, the button is disabled and gets the
 * bg_shape_stroke_hui background.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

class AgreementToggleClickListener implements View.OnClickListener {
	AgreementToggleClickListener(HuoDongPayActivity huodongpayactivity) {
		activity = huodongpayactivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.autoPay) {
			activity.autoPay = false;
			activity.agreeNoIcon.setBounds(0, 0, activity.agreeNoIcon.getMinimumWidth(), activity.agreeNoIcon.getMinimumHeight());
			activity.agreeButton.setBackgroundDrawable(activity.agreeNoIcon);
			activity.sureButton.setEnabled(false);
			activity.sureButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_stroke_hui));
		} else {
			activity.autoPay = true;
			activity.agreeOkIcon.setBounds(0, 0, activity.agreeOkIcon.getMinimumWidth(), activity.agreeOkIcon.getMinimumHeight());
			activity.agreeButton.setBackgroundDrawable(activity.agreeOkIcon);
			activity.sureButton.setEnabled(true);
			activity.sureButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_delete_c2));
		}
		// Clickability follows the new flag value, matching the setEnabled call made in whichever
		// branch ran.
		activity.sureButton.setClickable(activity.autoPay);
	}
	
	final HuoDongPayActivity activity;

}
