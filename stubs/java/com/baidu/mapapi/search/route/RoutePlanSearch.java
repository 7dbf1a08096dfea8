/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch (com.baidu.mapapi.search.route, v3 generation), which no
 * registry serves. A driving route is the straight leg between its two nodes, with its length by plain geometry;
 * a node without a location makes the route ambiguous (AMBIGUOUS_ROURE_ADDR). The answer goes to the listener on
 * the main thread.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.Places;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
		if (option.from != null && option.from.location != null && option.to != null && option.to.location != null) {
			LatLng a = option.from.location;
			LatLng b = option.to.location;
			int metres = (int) Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
			lines.add(new DrivingRouteLine(Arrays.asList(a, b), metres));
		}
		final DrivingRouteResult result = new DrivingRouteResult(lines);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
