/*
 * Outside-tap handler for WeizhangEditPopup. On a lift it compares the touch point with popView's
 * left, top, right and bottom, read fresh on each event, and closes the popup when the point lies
 * beyond any side.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

class WeizhangEditTouch implements View.OnTouchListener {
	final WeizhangEditPopup popup;

	WeizhangEditTouch(WeizhangEditPopup popup) {
		super();
		this.popup = popup;
	}

	public boolean onTouch(View view, MotionEvent event) {
		int top = this.popup.popView.getTop();
		int bottom = this.popup.popView.getBottom();
		int left = this.popup.popView.getLeft();
		int right = this.popup.popView.getRight();
		// The float coordinates are truncated toward zero, so 99.9 counts as 99.
		int y = (int) event.getY();
		int x = (int) event.getX();
		// Taps on popView's edges count as inside.
		// Returning true consumes every event.
		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& (y < top || y > bottom || x < left || x > right)) {
			this.popup.dismiss();
		}
		return true;
	}
}
