/*
 * Closes the filter popup when its blank area is tapped, restores the down arrow icon and passes
 * an empty string to the popup's callback.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

import com.quadevik.R;

class EmptyAreaClickListener implements View.OnClickListener {
	final FilterPopup popup;

	EmptyAreaClickListener(FilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.arrowView.setBackgroundResource(R.drawable.title_xiang);
		popup.popupWindow.dismiss();
		popup.callback.onResult("");
	}
}
