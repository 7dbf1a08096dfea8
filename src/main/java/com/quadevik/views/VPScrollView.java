/*
 * A ScrollView that lets horizontal gestures pass to its children. From each down event it sums
 * the absolute x and y movement, and it declines to intercept a move once total horizontal
 * movement exceeds vertical.
 */
package com.quadevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VPScrollView extends ScrollView {

	public VPScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VPScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VPScrollView(Context context) {
		super(context);
	}

	private float lastX, lastY, totalDx, totalDy;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDx = totalDy = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX(), y = ev.getY(), dx = Math.abs(x - lastX), dy = Math.abs(y - lastY);
			totalDx += dx;
			totalDy += dy;
			lastX = x;
			lastY = y;
			// Example: moves of (6,2) then (3,5) give totals of 9 and 7, so this move stays with
			// the child.
			if (totalDx>totalDy)
				return false;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
