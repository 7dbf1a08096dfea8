/*
 * Flips UserRegisterActivity.agreed on each tap and restyles the screen to match. The agree button
 * gets the checked or unchecked icon, and the get-code and register buttons get the c1 or hui
 * background. GetCodeClickListener and RegisterClickListener read the same agreed flag, so this
 * toggle decides whether their taps do anything.
 */
package com.quadevik.activity.user;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;

/** 同意协议按钮的切换 */
class AgreementToggleListener implements View.OnClickListener {
	
	final UserRegisterActivity activity;

	AgreementToggleListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.agreed) {
			activity.agreed = true;
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; without bounds the icon would not show.
			activity.checkedDrawable.setBounds(0, 0, activity.checkedDrawable.getMinimumWidth(), activity.checkedDrawable.getMinimumHeight());
			activity.agreeButton.setCompoundDrawables(activity.checkedDrawable, null, null, null);
			activity.getCodeButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_c1));
			activity.registerButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_c1));
		} else {
			activity.agreed = false;
			activity.uncheckedDrawable.setBounds(0, 0, activity.uncheckedDrawable.getMinimumWidth(), activity.uncheckedDrawable.getMinimumHeight());
			activity.agreeButton.setCompoundDrawables(activity.uncheckedDrawable, null, null, null);
			activity.getCodeButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_hui));
			activity.registerButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_hui));
		}
		
	}
}
