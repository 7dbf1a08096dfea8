/*
 * Handles a click on a first-row region button: it closes the dialog's popup if one exists, stores
 * the button's label in the static selectedBelong and shows that label in the target TextView.
 */
package com.quadevik.activity.carinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 这是选取车辆归属的第一行每次按下按钮，显示出来被选中的字符串
 */
class CarBelongFirstRowClick implements View.OnClickListener {
	
	final CarBelongDialog dialog;
	private final TextView selectedView;
	
	public CarBelongFirstRowClick(CarBelongDialog dialog, TextView selectedView){
		this.dialog = dialog;
		this.selectedView = selectedView;
	}

	@Override
	public void onClick(View v) {
		if (dialog.popupWindow != null) {
			dialog.popupWindow.dismiss();
		}
		
		// v is cast to Button, so this listener must only be set on Buttons, as showBelongDialog
		// does.
		CarBelongDialog.selectedBelong = ((Button)v).getText().toString();
		selectedView.setText(CarBelongDialog.selectedBelong);
	}
	}
