/*
 * Hands a route from a start point to a target point to the Baidu Map app for turn-by-turn
 * navigation. The constructor starts navigation at once. When the start point is null, it only
 * shows a toast. When the Baidu Map app is missing or too old to navigate,
 * BaiduMapAppNotSupportNaviException is caught and reported with a toast.
 */
package com.quadevik.activity.BaiduGuide;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;

public class BaiduGuide {

	public final static String BaiduPackageName = "com.baidu.BaiduMap";
	private DestinationPoint me;
	private Activity context;
	private DestinationPoint aim;

	public BaiduGuide(Activity context, DestinationPoint me, DestinationPoint aim) {
		this.context = context;
		this.aim = aim;
		this.me = me;
		// Creating an instance already launches navigation, and calling startNavi again launches
		// it once more.
		startNavi();
	}

	public void startNavi() {
		if (me == null) {
			ToastUtils.showToast("未能成功定位");
		} else {
			// 构建 导航参数
			GeoPoint pt1 = new GeoPoint(me.getmLat(),me.getmLon());
			// aim is not null-checked, so it must be non-null whenever me is non-null.
			GeoPoint pt2 = new GeoPoint(aim.getmLat(),aim.getmLon());
			NaviPara para = new NaviPara();
			para.startPoint = pt1;
			para.startName = "我的位置";
			para.endPoint = pt2;
			para.endName = aim.getDesName();
			try {
				// Opens the external Baidu Map app with these parameters, using the Activity to
				// start it.
				BaiduMapNavigation.openBaiduMapNavi(para, context);
			} catch (BaiduMapAppNotSupportNaviException e) {
				ToastUtils.showToast("您尚未安装百度地图app或app版本过低，不能提供导航服务");
			}
		}

	}

}
