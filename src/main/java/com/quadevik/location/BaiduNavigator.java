/*
 * Launches Baidu Map navigation from a start point to an end point as soon as it is constructed,
 * labelling the start as the user's own position and the end with the point's name.
 */
package com.quadevik.location;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.quadevik.ToolUtils.ToastUtils;

/**
 * Opens Baidu Map navigation from a start point to an end point.
 *
 */
public class BaiduNavigator {
	private MapPoint start;
	private MapPoint end;
	private Activity activity;
	public final static String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

	public BaiduNavigator(Activity activity, MapPoint start, MapPoint end) {
		this.activity = activity;
		this.start = start;
		this.end = end;
		startNavigation();
	}

	public void startNavigation() {
		// Without a start point a toast reports that locating failed and navigation is skipped;
		// end is not checked.
		if (start == null) {
			ToastUtils.showToast("未能成功定位");
			return;
		}
		LatLng startPoint = new LatLng(start.getLatitude(), start.getLongitude());
		LatLng endPoint = new LatLng(end.getLatitude(), end.getLongitude());
		// 构建 导航参数
		NaviParaOption para = new NaviParaOption().startName("我的位置")
				.startPoint(startPoint).endPoint(endPoint)
				.endName(end.getName());
		// If the Baidu Map app is missing or too old to navigate, the library throws and a toast
		// tells the user instead.
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, activity);
		} catch (BaiduMapAppNotSupportNaviException e) {
			ToastUtils.showToast("您尚未安装百度地图app或app版本过低，不能提供导航服务");
		}
	}
}
