/*
 * Receives a location result, which may be null when locating failed.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;

public interface LocationCallback {
	void onLocationReceived(BDLocation location);
}
