/*
 * Handles the plate-city picker click. It closes popups and hides the keyboard if a view has
 * focus. It then opens a CarBelongDialog anchored to the activity's top layout id and passes it
 * cityText, the view whose text the submit listener uses as the plate prefix.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.R;
import com.quadevik.activity.carinfo.CarBelongDialog;

class PlatePickerClickListener implements View.OnClickListener {

	final WeiZhangCheLiangTianJiaNewActivity activity;

	PlatePickerClickListener(WeiZhangCheLiangTianJiaNewActivity activity) {
		this.activity = activity;
	}

	// 选择车牌所属城市
	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE); 
		if (imm.isActive() && activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		CarBelongDialog carBelongDialog = new CarBelongDialog();
		carBelongDialog.showBelongDialog(activity, activity.mContext, R.id.activity_weizhangcheliangtianjia_new_top, activity.cityText);
	}

}
