package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.view.View;

import com.quadevik.location.LocationInfo;

class ReloadClickListener implements View.OnClickListener {
	final HuoDongDiTuMoShiActivity activity;
	
	ReloadClickListener(HuoDongDiTuMoShiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Relocates only when the activity's city equals the located city.
		// Otherwise the click does nothing.
		if (activity.city.equals(LocationInfo.city)) {
			activity.relocate();
		}
	}
}
