/*
 * A ScrollView that reports its vertical scroll offset to an optional listener on every scroll
 * change and every touch event. When the finger lifts it starts ScrollHandler polling every 5 ms,
 * so the listener keeps getting positions while a fling settles. The handler shares lastScrollY,
 * scrollHandler and the listener with this view.
 */
package com.quadevik.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	int lastScrollY;
	Handler scrollHandler = new ScrollHandler(MyScrollView.this);
	OnScrollListener onScrollListener;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener l) {
		this.onScrollListener = l;
	}

	/**
	 * Making this override public widens access to the View method, which is protected, so outside
	 * code can read the scroll range.
	 */
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScrolled(t);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null) {
			lastScrollY = this.getScrollY();
			onScrollListener.onScrolled(lastScrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
			break;

		}
		return super.onTouchEvent(ev);
	}

	public interface OnScrollListener {
		public void onScrolled(int scrollY);
	}
}
