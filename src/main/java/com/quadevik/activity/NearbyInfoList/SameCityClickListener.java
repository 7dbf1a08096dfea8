/*
 * Handles a tap on the popup's same-city label: it sets the title, highlights tab 1, closes the
 * popup, restores the down arrow and reports "同城", which FilterResultCallback maps to infoType 1.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

import com.quadevik.R;

class SameCityClickListener implements View.OnClickListener {
	final FilterPopup popup;

	SameCityClickListener(FilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.titleText.setText("同城");
		popup.selectTab(1);
		popup.popupWindow.dismiss();
		popup.arrowView.setBackgroundResource(R.drawable.title_xiang);
		popup.callback.onResult("同城");
	}
}
