/*
 * Checks a WheelView of eight month labels showing five rows, both through its index setter and
 * through raw touch moves. A listener records every reported old and new index pair. setUp
 * measures and lays the wheel out at 200 by 300, so a drag distance maps to a number of rows. Each
 * test starts from a fresh wheel and an empty change list.
 */
package com.quadevik.shared;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quadevik.wheelview.ArrayWheelAdapter;
import com.quadevik.wheelview.OnWheelChangedListener;
import com.quadevik.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel the date, time and city pickers use: the selection changes by index (wrapping only
 * when cyclic) and by dragging, and every change is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

	private WheelView wheel;
	/**
	 * One {old, new} pair for each reported change, in the order reported.
	 */
	private final List<int[]> changes = new ArrayList<int[]>();

	@Before
	public void setUp() {
		wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new ArrayWheelAdapter<String>(new String[] { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月" }));
		wheel.setVisibleItems(5);
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(new int[] { oldValue, newValue });
			}
		});
		// 5 visible rows of 60 px each.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 200, 300);
	}

	@Test
	public void indexOutsideTheListWrapsOnlyWhenCyclic() {
		wheel.setCurrentItem(2);
		// On a non-cyclic wheel an index past the end is ignored and reports no change.
		wheel.setCurrentItem(9);
		assertEquals(2, wheel.getCurrentItem());

		wheel.setCyclic(true);
		wheel.setCurrentItem(9);
		assertEquals(1, wheel.getCurrentItem());
		wheel.setCurrentItem(-1);
		assertEquals(7, wheel.getCurrentItem());
		// Three reports: to 2, to 1 (9 wraps to 1 over eight items) and to 7 (-1 wraps to the last
		// item).
		assertEquals(3, changes.size());
	}

	@Test
	public void draggingUpMovesToLaterItemsAndStopsAtTheEnd() {
		wheel.setCurrentItem(2);
		changes.clear();

		drag(250, 100); // up by 150 px: two and a half rows
		assertEquals(4, wheel.getCurrentItem());
		assertEquals(2, changes.size());

		// Up by 280 px is more than four and a half rows from index 4, which would pass index 7,
		// so the wheel stops at the last item.
		drag(280, 0); // far past the last row
		assertEquals(7, wheel.getCurrentItem());
	}

	/**
	 * Sends a down, then moves of at most 10 px 20 ms apart until y reaches toY. No up event
	 * follows, so the index read afterwards comes from the moves alone and not from a release.
	 */
	private void drag(float fromY, float toY) {
		long down = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		float y = fromY;
		long t = down;
		while (Math.abs(y - toY) > 0.5f) {
			y += Math.signum(toY - y) * Math.min(10f, Math.abs(toY - y));
			t += 20;
			wheel.onTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
	}
}
