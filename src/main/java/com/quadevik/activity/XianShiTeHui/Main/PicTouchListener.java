/*
 * Touch listener on the pager that asks its parent not to intercept the gesture, then returns
 * false so the pager still handles the event itself.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.view.MotionEvent;
import android.view.View;

class PicTouchListener implements View.OnTouchListener {
	final NewTuPianLiuLanActivity activity;

	PicTouchListener(NewTuPianLiuLanActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
