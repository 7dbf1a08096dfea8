/*
 * Stand-in for the Baidu map SDK's BaiduMapNavigation (com.baidu.mapapi.navi), which no registry serves.
 * Navigation hands off to the Baidu Maps app, which a device here doesn't have, so it always throws the SDK's
 * not-installed exception, which the callers handle.
 */
package com.baidu.mapapi.navi;

import android.app.Activity;

public class BaiduMapNavigation {

	public static void openBaiduMapNavi(NaviPara para, Activity activity) throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("Baidu Maps app not installed");
	}

	public static void openBaiduMapNavi(NaviParaOption option, Activity activity)
			throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("Baidu Maps app not installed");
	}
}
