/*
 * Draws a list of marker points on the map and can route by car to the first one. The constructor
 * creates one popup and publishes it as MyLocationPointMapView.pop. create then adds one
 * MyBDLocationOverlay per usable entry, and tapping a marker passes that popup, the entry's
 * address, its point and its index to the callback. drivingSearch starts a MyMKSearch whose result
 * replaces every overlay with the route.
 */
package com.quadevik.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.MyLocationPointMapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHongDianMap extends MyBaiDuMap{
	/**
	 *	用于标记日志所属的类 
	 */
	private String TAG = "HongDianMap";
	/**
	 * 用于放入封装好的数据
	 */
	private List<Map<String, Object>> mDateList = null;
	/**
	 * 用于封装添加到地图上的图标的类
	 */
	private MyBDLocationOverlay myLocationOlay = null;
	/**
	 * 自定义pop
	 */
	private PopupOverlay pop = null;
	/**
	 * 添加到Overlay的图标
	 */
	private Drawable marker = null;
	/**
	 * 自定义接口MyHongDianCallBcak引用
	 */
	private MyHongDianCallBcak hongDianCallBcak = null;
	
	/***
	 * 用于搜索路线的类
	 */
	private MyMKSearch myMKSearch = null;
	
	public MyHongDianMap(MapView mMapView, LocationClient mLocClient) {
		super(mMapView, mLocClient);
		setMyPop();
	}
	
	/**
	 * 封装数据，以及操作视图的数据
	 * */
	public void create(List<Map<String, Object>> dateList, Drawable DrawableMarker, MyHongDianCallBcak myHongDianCallBcak) {
		// Markers appear only after create is called. A second call adds new overlays without
		// removing the earlier ones.
		mDateList = dateList;
		marker = DrawableMarker;
		hongDianCallBcak = myHongDianCallBcak;
		setHongDianDate();
	}
	
	/**
	 * 驾车搜索路线
	 */
	public void drivingSearch(Context context, final Activity activity, BMapManager bMapManager) {
		// Needs at least one entry: the first entry is the destination and the inherited myLocData
		// is the start, both cast to E6 integers.
		if (mDateList != null && mDateList.size() > 0) {
			myMKSearch = new MyMKSearch(context, bMapManager);
			double endLatitude = Double.valueOf(mDateList.get(0).get("Latitude").toString());
			double endLongtide = Double.valueOf(mDateList.get(0).get("Longitude").toString());
			myMKSearch.drivingSearch(
					new GeoPoint((int) (myLocData.latitude * 1E6),(int)(myLocData.longitude * 1E6)),
					new GeoPoint((int) (endLatitude * 1E6),(int)(endLongtide * 1E6)));
			
			myMKSearch.setMyMKSearchCallBack(new MyMKSearch.MyMKSearchCallBack() {
				@Override
				public void callBack(Object object) {
					// The first route of the first plan is drawn. Clearing the overlays first also
					// removes the markers.
					MKDrivingRouteResult res = (MKDrivingRouteResult)object;
					RouteOverlay routeOverlay = new RouteOverlay(activity, mMapView);
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					mMapView.getOverlays().clear();
					mMapView.getOverlays().add(routeOverlay);
					mMapView.refresh();
					//使用zoomToSpan()缩放地图，使路线能完全显示在地图上
					mMapController.zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
					//移动到导航起点
					mMapController.animateTo(res.getStart().pt);
					
					// The search is destroyed after its first result, so each drivingSearch call
					// builds a new MyMKSearch.
					myMKSearch.destory();
				}
			});
			
		}
	}
	
	/**
	 * 设置自定义pop
	 * */
	private void setMyPop() {
		pop = new PopupOverlay(mMapView,new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				LogUtils.logDebug(TAG, "clickapoapo");
			}
		});
		// location.MyItemizedOverlay instances built after this point read this popup.
		MyLocationPointMapView.pop = pop;
	}
	
	/**
	 * 设置添加到Overlay图标上的数据，以及设置Overlay数据
	 * */
	private void setHongDianDate() {
		if (mDateList != null && mDateList.size() > 0) {
			LocationData tempLocData = new LocationData();
			for(int i=0; i<mDateList.size(); i++){
				Map<String, Object> tempMap = new HashMap<String, Object>();
				tempMap = mDateList.get(i);
				
				//添加位置信息
				if (tempMap.containsKey("Latitude") && tempMap.containsKey("Longitude")) {				
					// Entries lacking Latitude or Longitude are skipped. Present values go through
					// toString and Double.valueOf, so a non-numeric value throws
					// NumberFormatException.
					tempLocData.latitude = Double.valueOf(tempMap.get("Latitude").toString());
					tempLocData.longitude = Double.valueOf(tempMap.get("Longitude").toString());
					// Degrees become E6 integers by truncation: 31.2455819 gives 31245581, where
					// the rounding in MySetMyBaiduLocationInfo gives 31245582.
					final GeoPoint tempGeoPoint = new GeoPoint((int)(tempLocData.latitude * 1E6),(int)(tempLocData.longitude * 1E6));
					// 自定义气泡内容覆盖物
					myLocationOlay = new MyBDLocationOverlay(mMapView, tempMap.get("AddrStr").toString(), tempGeoPoint, i){

						@Override
						public void touchPop(String strLocationInfo, GeoPoint geoPoint, int position) {
							// Every marker shares the popup from setMyPop. The index is the
							// entry's position in the list given to create, and AddrStr must be
							// present because toString is called on it.
							hongDianCallBcak.callBak(pop, strLocationInfo, geoPoint, position);
						}}
;
					//设置图标
					myLocationOlay.setMarker(marker);
					// 设置定位数据
					myLocationOlay.setData(tempLocData);
					// 启用指南针
					myLocationOlay.enableCompass();
					// Each usable entry adds its own overlay; the myLocationOlay field keeps only
					// the last one.
					mMapView.getOverlays().add(myLocationOlay);
				}
			}
		}
		mMapView.refresh();
	}

	/**
	 * 自定义回调接口，用于返回点击的泡泡数据
	 */
	public interface MyHongDianCallBcak{
		void callBak(PopupOverlay pop, String strLocationInfo, GeoPoint geoPoint, int position);
	}
}
