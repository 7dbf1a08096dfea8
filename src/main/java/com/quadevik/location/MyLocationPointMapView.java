/*
 * Map view that hides the shared bubble pop when a finger lifts and the map itself did not consume
 * the touch. pop is static, so one bubble is shared by every instance and the screen that creates
 * a bubble must set it.
 */
package com.quadevik.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

/**
 * 带气泡的地图:点一下地图就收起页面挂在pop上的气泡
 */
public class MyLocationPointMapView extends MapView {

	/** 当前页面的气泡,由页面在创建气泡后设置 */
	public static PopupOverlay pop = null;

	public MyLocationPointMapView(Context context) {
		super(context);
	}

	public MyLocationPointMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLocationPointMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!super.onTouchEvent(event)) {
			// A tap on the map itself closes the open bubble.
			if (pop != null && event.getAction() == MotionEvent.ACTION_UP) {
				pop.hidePop();
			}
		}
		// Returning true claims every touch, so the event is not passed back up to the parent
		// views.
		return true;
	}
}
