package com.quadevik.location;

import android.view.View;

/**
 * Hides the popup's info window when it is clicked.
 */
class PopupClickListener implements View.OnClickListener {

	final MapPopup owner;

	PopupClickListener( MapPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Hides the map's info window through the owner's baiduMap field.
		owner.baiduMap.hideInfoWindow();
	}
}
