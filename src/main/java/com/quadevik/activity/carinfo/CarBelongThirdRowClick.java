/*
 * Handles clicks on third- and fourth-row region buttons: it closes the popup if set, records the
 * button label in the static selectedBelong and displays it in the target TextView.
 */
package com.quadevik.activity.carinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 这是车辆选取的归属地的第三行，每次点击按钮，将显示出来所选取的字符串
 */
class CarBelongThirdRowClick implements View.OnClickListener {
	
	final CarBelongDialog dialog;
	private final TextView selectedView;
	
	public CarBelongThirdRowClick(CarBelongDialog dialog, TextView selectedView){
		this.dialog = dialog;
		this.selectedView = selectedView;
	}

	@Override
	public void onClick(View v) {
		if (dialog.popupWindow != null) {
			dialog.popupWindow.dismiss();
		}
		
		// selectedBelong is shared across all instances, so the latest click from any row
		// overwrites it.
		CarBelongDialog.selectedBelong = ((Button)v).getText().toString();
		selectedView.setText(CarBelongDialog.selectedBelong);
	}
	}
