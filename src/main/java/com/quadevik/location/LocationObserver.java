/*
 * Listener for a location request's start, stop, location result and POI result.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;

/**
 * Observer for location
 * 
 */
public interface LocationObserver {
	void onStart();

	void onLocationReceived(BDLocation location);

	void onStop();

	void onPoiReceived(BDLocation location);
}
