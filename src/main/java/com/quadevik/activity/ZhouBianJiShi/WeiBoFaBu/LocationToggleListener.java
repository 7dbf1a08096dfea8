/*
 * Toggles whether a post hides its location, flipping the activity's isNoAddress flag and updating
 * the label to match.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

/**
 * 所在地位置开关：显示城市时点一下隐藏（发布时不带地址），再点一下又显示。
 */
class LocationToggleListener implements View.OnClickListener {

	final FaBuDongTaiActivity activity;

	LocationToggleListener(FaBuDongTaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The flag flips before the text is set, so the label shows the new state; a null city
		// shows as 我在null.
		activity.isNoAddress = !activity.isNoAddress;
		if (activity.isNoAddress) {
			activity.locationAddress.setText("隐藏地理位置");
		} else {
			activity.locationAddress.setText("我在" + activity.city);
		}
	}
}
