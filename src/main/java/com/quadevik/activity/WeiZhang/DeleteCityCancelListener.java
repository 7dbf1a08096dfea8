/*
 * Cancel handler for the city-delete popup. It dismisses the popup window and then calls release
 * on the holder, leaving the city list unchanged.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class DeleteCityCancelListener implements View.OnClickListener {

	final com.quadevik.activity.WeiZhang.WeiZhangCheLiangNewJiLuActivity.CityDeletePopup dialogHolder;

	DeleteCityCancelListener(
			com.quadevik.activity.WeiZhang.WeiZhangCheLiangNewJiLuActivity.CityDeletePopup dialogHolder) {
		this.dialogHolder = dialogHolder;
	}
	
	public void onClick(View v) {
		dialogHolder.popupWindow.dismiss();
		dialogHolder.release();

	}
}
