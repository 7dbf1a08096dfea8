/*
 * Hides the info window currently shown on the map activity's Baidu map when the attached view is
 * clicked.
 */
package com.quadevik.activity;

import android.view.View;

class HideInfoWindowListener implements View.OnClickListener {

	private final LocationMapActivity activity;

	HideInfoWindowListener(LocationMapActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.baiduMap.hideInfoWindow();
	}

}
