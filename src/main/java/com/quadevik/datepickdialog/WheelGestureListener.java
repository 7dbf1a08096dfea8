/*
 * Turns touch gestures into wheel movement: a drag scrolls the wheel directly, a fling hands a
 * velocity to the wheel's scroller and starts the message loop that animates it, and a touch while
 * scrolling stops it.
 */
package com.quadevik.datepickdialog;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势滚动滚轮侦听器
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;
	
	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (wheel.isScrolling) {// 如果滚动，强制停止
			wheel.scroller.forceFinished(true);
			wheel.stopScrolling();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		wheel.startScrolling();
		// GestureDetector reports distance as previous minus current position, so the sign is
		// flipped to follow the finger.
		WheelView.scrollBy(wheel, (int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Absolute pixel position, e.g. item 3 at 40 px height with offset 5 gives 125; the
		// message handler measures each step from here.
		wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight()
				+ wheel.scrollOffset;
		int maxY = wheel.cyclic ? 0x7FFFFFFF : wheel.adapter.getItemCount()
				* wheel.getItemHeight();
		int minY = wheel.cyclic ? -maxY : 0;
		wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0,
				0, minY, maxY);
		WheelView.sendScrollMessage(wheel, 0);
		return true;
	}
}
