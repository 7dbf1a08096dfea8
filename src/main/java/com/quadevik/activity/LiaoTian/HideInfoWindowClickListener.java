package com.quadevik.activity.LiaoTian;

import android.view.View;

/**
 * Tapping the address bubble on the map closes it.
 */
class HideInfoWindowClickListener implements View.OnClickListener {
	final SelectLoactionActivity activity;

	HideInfoWindowClickListener(SelectLoactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.baiduMap.hideInfoWindow();
	}
}
