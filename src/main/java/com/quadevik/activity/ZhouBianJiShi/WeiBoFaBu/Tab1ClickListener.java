package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

class Tab1ClickListener implements View.OnClickListener {

	final FaBuDongTaiActivity activity;

	Tab1ClickListener(FaBuDongTaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Set the slot before picking, because addPhoto reads it when the result returns.
		activity.photoSlot = 1;
		activity.pickPhoto(activity.picImage1);
	}
}
