/*
 * On click, hides the soft keyboard if the input method is active and some view has focus. It then
 * opens a new CarBelongDialog bound to the edit screen's root layout id and regionText.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.R;
import com.quadevik.activity.carinfo.CarBelongDialog;

/**
 * OnClickListener  Hide keyboard and show region dialog
 */
class HideKeyboardClickListener implements View.OnClickListener{
	//外部Activity引用/构造方法
	final CheLiangEditActivity activity;
	
	HideKeyboardClickListener(CheLiangEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			// Without a focused view there is no window token to hide the keyboard from, so that
			// step is skipped.
			if (activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		new CarBelongDialog().showBelongDialog(activity, activity.context, R.id.activity_che_liang_edit, activity.regionText);
	}

}
