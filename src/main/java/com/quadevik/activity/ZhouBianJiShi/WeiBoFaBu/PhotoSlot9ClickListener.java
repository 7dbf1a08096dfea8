/*
 * Records slot 9 as the target, then opens the photo picker anchored on the ninth image, so
 * addPhoto places the result there.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

class PhotoSlot9ClickListener implements View.OnClickListener {
	final FaBuDongTaiActivity activity;
    PhotoSlot9ClickListener(FaBuDongTaiActivity activity1)
    {
        super();
        activity = activity1;
    }
	@Override
	public void onClick(View arg0) {
		activity.photoSlot = 9;
		activity.pickPhoto(activity.picImage9);
	}
}// end
