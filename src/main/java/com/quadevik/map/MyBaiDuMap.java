/*
 * Wraps a map view, its controller and a location client. getMySelfLocation sets GPS, bd09ll
 * coordinates and full addresses, registers one listener on first use and starts the client. The
 * next result stops the client, is stored in myLocData and is shown through showMyLocation, which
 * adds the location overlay once and animates the map to that point.
 */
package com.quadevik.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图页的基类:持有地图、控制器和定位客户端;getMySelfLocation定位一次,把我的位置画在地图上并移过去
 */
public class MyBaiDuMap {

	protected MapView mMapView;
	protected MapController mMapController;
	protected LocationClient mLocClient;
	/** 我的位置(定位前为0,0) */
	protected LocationData myLocData = new LocationData();
	private MyLocationOverlay myLocationOverlay;
	private BDLocationListener mLocListener;

	public MyBaiDuMap(MapView mapView, LocationClient locClient) {
		this.mMapView = mapView;
		this.mLocClient = locClient;
		this.mMapController = mapView.getController();
	}

	public void setZoom(float zoom) {
		mMapController.setZoom(zoom);
	}

	public void setBuiltInZoomControls(boolean on) {
		mMapView.setBuiltInZoomControls(on);
	}

	/**
	 * 定位一次:结果写入myLocData,地图上显示我的位置并移到那里
	 */
	public void getMySelfLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		// The listener is registered only once, so repeated calls restart the client without
		// adding duplicate callbacks.
		if (mLocListener == null) {
			mLocListener = new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// Stopping the client before the result is handled makes each call a single
					// fix, and a null result leaves myLocData and the map unchanged.
					mLocClient.stop();
					if (location == null) {
						return;
					}
					myLocData.latitude = location.getLatitude();
					myLocData.longitude = location.getLongitude();
					myLocData.accuracy = location.getRadius();
					showMyLocation();
				}
			};
			mLocClient.registerLocationListener(mLocListener);
		}
		mLocClient.start();
	}

	private void showMyLocation() {
		if (myLocationOverlay == null) {
			myLocationOverlay = new MyLocationOverlay(mMapView);
			mMapView.getOverlays().add(myLocationOverlay);
		}
		myLocationOverlay.setData(myLocData);
		// GeoPoint takes microdegrees, so a latitude of 30.25 becomes 30250000.
		mMapController.animateTo(new GeoPoint((int) (myLocData.latitude * 1E6), (int) (myLocData.longitude * 1E6)));
		mMapView.refresh();
	}
}
