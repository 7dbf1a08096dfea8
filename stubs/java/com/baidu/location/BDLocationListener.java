/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location), which no registry serves.
 * LocationClient calls onReceiveLocation with each fix; the stand-in finds no POIs, so onReceivePoi is never called.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	default void onReceivePoi(BDLocation poi) {
	}
}
