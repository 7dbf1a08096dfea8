/*
 * Callback pair for a location result and pair for a point result, successes receiving the
 * BDLocation.
 */
package com.quadevik.location;

import com.baidu.location.BDLocation;

public interface MyDBLocationCallBack {
	public void hasMyDBLocation(BDLocation location);

	public void notMyDBLocation();

	public void hasMyDBPoint(BDLocation location);

	public void notMyDBPoint();
}
