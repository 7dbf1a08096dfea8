package com.quadevik.activity.carinfo;

import android.view.View;

/**
 * 车辆归属地选择框的取消按钮：关闭弹框
 */
class DismissClickListener implements View.OnClickListener {
	final CarBelongDialog dialog;

	DismissClickListener(CarBelongDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.popupWindow != null) {
			dialog.popupWindow.dismiss();
		}
	}
}
