/*
 * Handles a click on a second-row region button: it dismisses the dialog's popup when present,
 * then copies the button's text into selectedBelong and the target TextView.
 */
package com.quadevik.activity.carinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 这是车辆选取的归属地的第二行，每次点击按钮，将显示出来所选取的字符串
 */
class CarBelongSecondRowClick implements View.OnClickListener {
	
	final CarBelongDialog dialog;
	private final TextView selectedView;
	
	public CarBelongSecondRowClick(CarBelongDialog dialog, TextView selectedView){
		this.dialog = dialog;
		this.selectedView = selectedView;
	}

	@Override
	public void onClick(View v) {
		if (dialog.popupWindow != null) {
			dialog.popupWindow.dismiss();
		}
		
		// The cast requires v to be a Button; showBelongDialog attaches this listener only to
		// Button children.
		CarBelongDialog.selectedBelong = ((Button)v).getText().toString();
		selectedView.setText(CarBelongDialog.selectedBelong);
	}
	}
