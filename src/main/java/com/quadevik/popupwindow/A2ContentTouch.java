/*
 * Touch listener that closes a CancelPopup when a finger lifts outside popView. The bounds come
 * fresh on each event from popView's left, top, right and bottom, and are compared with the
 * event's x and y truncated to ints.
 */
package com.quadevik.popupwindow;

import android.view.MotionEvent;
import android.view.View;

class A2ContentTouch implements View.OnTouchListener {
	final CancelPopup popup;

	A2ContentTouch(CancelPopup popup) {
		super();
		this.popup = popup;
	}

	public boolean onTouch(View view, MotionEvent event) {
		int top = this.popup.popView.getTop();
		int bottom = this.popup.popView.getBottom();
		int left = this.popup.popView.getLeft();
		int right = this.popup.popView.getRight();
		int y = (int) event.getY();
		int x = (int) event.getX();
		// Only a lift outside popView's bounds dismisses, and every event is consumed.
		if ((event.getAction() == MotionEvent.ACTION_UP)
				&& ((y < top) || (y > bottom) || (x < left) || (x > right)))
			this.popup.dismiss();
		return true;
	}
}
