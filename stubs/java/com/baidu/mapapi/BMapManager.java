/*
 * Stand-in for the Baidu map SDK's BMapManager (com.baidu.mapapi, v2 generation), which no registry serves.
 * There is no engine to run and no key to check: init reports the key as accepted (permission state 0).
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(0);
		}
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}
}
