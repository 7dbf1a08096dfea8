/*
 * Helpers for the Baidu location and map SDKs: one builds a preconfigured location request option,
 * the other hides a MapView's zoom buttons.
 */
package com.quadevik.ToolUtils;

import android.view.View;
import android.widget.ZoomControls;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;

public class MapUtils {
	/**
	 * 获取一个含有一般化默认配置的LocationClientOption实例，省去自己设置option太多字段让人觉得麻烦的问题
	 * @param scanSpan 定位的间隔
	 * @return location 返回一个经过初始化的一般化的LocationClientOption实例
	 */
	public static LocationClientOption getLocationOption(int scanSpan) {
		// The option requests GPS, bd09ll coordinates, high-accuracy mode and full address
		// details. scanSpan is passed through unchanged as the interval between fixes.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setScanSpan(scanSpan);
		// 是否需要地址信息，默认为无地址
		option.setIsNeedAddress(true);
		// 设置地址信息，仅设置为详细地址有效
		option.setAddrType("all");
		// 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		return option;
	}

	/**
	 * 隐藏缩放图标
	 * @param mapView
	 */
	public static void hideZoomControls(MapView mapView) {
		View child = null;
		// Only direct children are searched, and the first ZoomControls found is used; if there is
		// none, nothing changes.
		for (int i = 0; i < mapView.getChildCount(); i++) {
			View candidate = mapView.getChildAt(i);
			if (candidate instanceof ZoomControls) {
				child = candidate;
				break;
			}
		}
		if (child != null) {
			// GONE also removes the buttons from layout instead of just making them invisible.
			child.setVisibility(View.GONE);
		}
	}
	
}
