/*
 * Drives a PullToRefreshScrollView with synthetic touch gestures and checks its refresh state.
 * pull sends one down, a run of moves and an up through dispatchTouchEvent, so the view's own
 * touch handling decides whether the header was pulled far enough. A listener counts pull-down
 * refreshes into a field. The checks depend on their order: a short pull first, then a long one,
 * then onPullDownRefreshComplete.
 */
package com.quadevik.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.quadevik.ToolUtils.pullrefresh.PullToRefreshBase;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Pull to refresh: a short pull springs back, a pull past the header starts one refresh and keeps
 * the header open until the page reports it done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

	/**
	 * Counts onPullDownToRefresh calls; JUnit makes a new instance for each test, so it starts at
	 * 0.
	 */
	private int pullDowns;

	@Test
	public void pullPastHeaderRefreshesUntilComplete() {
		PullToRefreshScrollView view = new PullToRefreshScrollView(RuntimeEnvironment.getApplication());
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				pullDowns++;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}
		});

		pull(view, 40); // the header shows only partly
		assertEquals(0, pullDowns);
		assertFalse(view.isPullRefreshing());
		assertEquals(0, view.getScrollY());

		// 400 px means 40 moves from y 20 to 410, well past the header, so exactly one refresh
		// starts and the header stays open with a negative scroll.
		pull(view, 400);
		assertEquals(1, pullDowns);
		assertTrue(view.isPullRefreshing());
		assertTrue(view.getScrollY() < 0);

		view.onPullDownRefreshComplete();
		assertFalse(view.isPullRefreshing());
		assertEquals(0, view.getScrollY());
	}

	private void pull(PullToRefreshScrollView view, float distance) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 10, 0));
		long t = down;
		// Each move is 10 px lower than the last and 20 ms later; for distance 40 that is moves at
		// y 20, 30, 40 and 50, ending 40 px below the down at y 10.
		for (float y = 20; y <= 10 + distance; y += 10) {
			t += 20;
			view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, t + 20, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
	}
}
