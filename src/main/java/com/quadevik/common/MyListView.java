/*
 * Each touch event goes raw to the listener first, then through a GestureDetector. When the
 * detector reports a mostly horizontal scroll or fling, the distance or velocity is passed on and
 * the event is consumed; otherwise ListView handles it. With no listener set, the detector never
 * consumes anything.
 */
package com.quadevik.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 能把横向滑动交给页面的列表(城市选择页靠它把右侧面板拖开/拖回),纵向滚动照常
 */
public class MyListView extends ListView {

	/**
	 * 横向手势:onListScroll为本次移动的横向距离,onListFling为横向速度,onListTouch收到每个触摸事件
	 */
	public interface MyListViewFling {
		void onListScroll(float distanceX);

		void onListFling(float velocityX);

		void onListTouch(MotionEvent event);
	}

	private MyListViewFling listViewFling;
	private final GestureDetector gestureDetector;

	public MyListView(Context context) {
		this(context, null);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Only mostly horizontal moves go to the page.
				if (listViewFling != null && Math.abs(distanceX) > Math.abs(distanceY)) {
					// distanceX is the previous x minus the current x, so it is positive while the
					// finger moves left; for example, dx 12 and dy 5 go to the page, while dx 5
					// and dy 12 scroll the list.
					listViewFling.onListScroll(distanceX);
					return true;
				}
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (listViewFling != null && Math.abs(velocityX) > Math.abs(velocityY)) {
					listViewFling.onListFling(velocityX);
					return true;
				}
				return false;
			}
		});
	}

	public void setMyListViewFling(MyListViewFling listViewFling) {
		this.listViewFling = listViewFling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listViewFling != null) {
			listViewFling.onListTouch(event);
		}
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
