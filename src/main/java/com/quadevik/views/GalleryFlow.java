/*
 * A Gallery whose fling turns into one simulated arrow-key press, so a swipe moves the selection
 * by one item whatever its speed.
 */
package com.quadevik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 横幅广告用的Gallery:一次甩动只翻一页(页面按左右方向键翻页的方式自动轮播)
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context) {
		super(context);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling to the left shows the next page, to the right the previous one.
		int keyCode = velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
		// Gallery's key handling moves the selection by one item; the event argument is passed as
		// null.
		onKeyDown(keyCode, null);
		// super.onFling is not called, so Gallery's own speed-based scrolling does not run.
		return true;
	}
}
