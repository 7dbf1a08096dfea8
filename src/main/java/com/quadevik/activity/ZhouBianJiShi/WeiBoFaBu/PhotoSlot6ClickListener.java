/*
 * Records slot 6 as the target, then opens the photo picker anchored on the sixth image, so
 * addPhoto places the result there.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

class PhotoSlot6ClickListener implements View.OnClickListener {
	
	final FaBuDongTaiActivity activity;
    PhotoSlot6ClickListener(FaBuDongTaiActivity activity1)
    {
        super();
        activity = activity1;
    }
	@Override
	public void onClick(View arg0) {
		activity.photoSlot = 6;
		activity.pickPhoto(activity.picImage6);
	}
}// end
