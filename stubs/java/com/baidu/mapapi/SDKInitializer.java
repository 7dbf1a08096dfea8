/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi, v3 generation), which no registry serves.
 * There is no map engine to load, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
