/*
 * Lays its children out in a row, each as wide as the pager, and moves between them by scrolling
 * its own content. A drag scrolls directly, clamped between the first and last page. On release,
 * the finger position and fling speed pick a page, and a Scroller animates there frame by frame
 * through computeScroll. Every scroll change reaches listeners through onScroll;
 * onViewScrollFinished follows each settle and each setCurrentPage jump.
 */
package com.quadevik.pagingScroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal pager: its children stand side by side, one page wide each; a drag or fling settles on a page.
 * Listeners hear every scroll position and the page (from 0) each settle ends on.
 */
public class Pager extends ViewGroup {

	public interface OnScrollListener {
		void onScroll(int scrollX);

		void onViewScrollFinished(int currentPage);
	}

	/**
	 * Fling speed in pixels per second, since velocity is computed with units of 1000. Above it, a
	 * release moves one page whatever the drag distance.
	 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final List<OnScrollListener> listeners = new ArrayList<OnScrollListener>();
	private VelocityTracker velocityTracker;
	private float lastX;
	private int currentPage = 0;
	/**
	 * Set by snapTo and cleared once the scroller finishes, so computeScroll reports the settled
	 * page only once per snap.
	 */
	private boolean settling = false;

	public Pager(Context context) {
		this(context, null);
	}

	public Pager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void addOnScrollListener(OnScrollListener listener) {
		listeners.add(listener);
	}

	/** Shows page (from 0) at once and tells the listeners it is the current one. */
	public void setCurrentPage(int page) {
		// Clamped into 0..childCount-1; with no children, min gives -1 and max lifts it to 0.
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		scrollTo(currentPage * getWidth(), 0);
		for (OnScrollListener l : listeners) {
			l.onViewScrollFinished(currentPage);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Children are measured with the pager's own specs; onLayout then places each one
			// exactly one pager width wide.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// After a size change the scroll is reapplied for the new width; for example, page 2 at
		// width 480 scrolls to 960.
		if (changed) {
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving left gives a positive dx, which scrolls toward later pages.
				int dx = (int) (lastX - event.getX());
				lastX = event.getX();
				// The start of the last page is the upper bound: with 3 children 480 wide, scrollX
				// stays within 0..960.
				int max = Math.max(0, (getChildCount() - 1) * getWidth());
				scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				// The nearest page is chosen by the view's centre: scrollX 700 at width 480 gives
				// (700 + 240) / 480 = 1. A fling overrides this, but only by one page from
				// currentPage, and positive velocity (finger moving right) goes back.
				int page = getWidth() == 0 ? currentPage : (getScrollX() + getWidth() / 2) / getWidth();
				if (velocity > SNAP_VELOCITY && currentPage > 0) {
					page = currentPage - 1;
				} else if (velocity < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
					page = currentPage + 1;
				}
				snapTo(page);
				// The tracker is released after each gesture and obtained again on the next touch
				// event.
				velocityTracker.recycle();
				velocityTracker = null;
				break;
		}
		return true;
	}

	private void snapTo(int page) {
		currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = currentPage * getWidth() - getScrollX();
		// The duration is twice the distance in ms, capped at 600, so 120 px takes 240 ms. With dx
		// 0 the zero-length scroll still ends in onViewScrollFinished.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
		settling = true;
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While animating, each frame scrolls and requests another frame; the first call after the
		// scroller ends fires the finished callback.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (settling) {
			settling = false;
			for (OnScrollListener l : listeners) {
				l.onViewScrollFinished(currentPage);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollListener listener : listeners) {
			listener.onScroll(l);
		}
	}
}
