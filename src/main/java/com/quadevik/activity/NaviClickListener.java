/*
 * Starts Baidu Map app navigation from the activity's current position to the company position,
 * and falls back to an install prompt when the SDK refuses.
 */
package com.quadevik.activity;

import android.view.View;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

class NaviClickListener implements View.OnClickListener {

	private final LocationMapActivity activity;

	NaviClickListener(LocationMapActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		NaviParaOption mNaviParaOption = new NaviParaOption().startPoint(activity.currentLatLng).endPoint(activity.companyLatLng)
				.startName("我的位置").endName(activity.companyName);
		try {
			BaiduMapNavigation.openBaiduMapNavi(mNaviParaOption, activity);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			activity.showInstallBaiduMapDialog();
		}
	}

}
