package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

class Tab4ClickListener implements View.OnClickListener {

	final FaBuDongTaiActivity activity;

	Tab4ClickListener(FaBuDongTaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Set the slot before picking, because addPhoto reads it when the result returns.
		activity.photoSlot = 4;
		activity.pickPhoto(activity.picImage4);
	}
}
