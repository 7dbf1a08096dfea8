/*
 * Records slot 7 as the target, then opens the photo picker anchored on the seventh image, so
 * addPhoto places the result there.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

class PhotoSlot7ClickListener implements View.OnClickListener {
	
	final FaBuDongTaiActivity activity;
    PhotoSlot7ClickListener(FaBuDongTaiActivity activity1)
    {
        super();
        activity = activity1;
    }
	@Override
	public void onClick(View arg0) {
		activity.photoSlot = 7;
		activity.pickPhoto(activity.picImage7);
	}
}// end
