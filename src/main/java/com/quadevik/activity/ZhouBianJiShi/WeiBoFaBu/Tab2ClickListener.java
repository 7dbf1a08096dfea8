package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

class Tab2ClickListener implements View.OnClickListener {

	final FaBuDongTaiActivity activity;

	Tab2ClickListener(FaBuDongTaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Set the slot before picking, because addPhoto reads it when the result returns.
		activity.photoSlot = 2;
		activity.pickPhoto(activity.picImage2);
	}
}
