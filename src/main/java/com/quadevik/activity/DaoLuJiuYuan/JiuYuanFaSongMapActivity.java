/*
 * Map screen that first centres the Baidu map on the saved coordinates and then runs a
 * short-interval location client whose listener reports fixes to LocationReadyCallback. onCreate
 * must create the client and listener before the callback is attached. The pause, resume and
 * destroy hooks stop and restart the client alongside the MapView lifecycle. The locate button is
 * handled by MapLocateClickListener.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.R;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationListener;

/**
 * 
 * 查看地图
 * 
 */
public class JiuYuanFaSongMapActivity extends BaseMapActivity {

	private String tag = JiuYuanFaSongMapActivity.class.getSimpleName();

	private MapView mapView = null;
	TextView addressView = null;
	private Button locateButton = null;

	/**
	 * These fields are package-visible, so other classes in this package can reach them. This
	 * class itself only sets their initial values.
	 */
	boolean isLocating = false;
	boolean isFollowing = true;

	String addressText = "";

	MyLocationData myLocationData = null;
	private LocationClient locationClient;
	private LocationListener locationListener;
	private LocationClientOption locationOption;
	BaiduMap baiduMap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.logDebug(tag, "onCreate();");
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.show_map);
		initViews();
		moveToSavedLocation();
		// This creates locationClient and locationListener. It must come before setLocationCallback,
		// which sets a callback on the listener.
		startLocating();

		setLocationCallback();
		bindListeners();
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.common_title_tv);
		titleText.setText("查看地图");

		mapView = (MapView) findViewById(R.id.show_map_mapView);
		baiduMap = mapView.getMap();

		addressView = (TextView) findViewById(R.id.show_map_address);

		locateButton = (Button) findViewById(R.id.show_map_btn_getLocation);
	}

	private void moveToSavedLocation() {

		// An empty saved value falls back to 0, so with nothing saved the map centres on 0,0. A
		// non-empty value that is not a number makes Double.valueOf throw NumberFormatException.
		Double jingDu = LocationInfo.latitude.isEmpty() ? 0 : Double.valueOf(LocationInfo.latitude);
		Double weiDu = LocationInfo.longitude.isEmpty() ? 0 : Double.valueOf(LocationInfo.longitude);

		MyLocationData lData = new MyLocationData.Builder()
	    .latitude(jingDu)
	    .longitude(weiDu)
	    .build();

		LatLng latLng = new LatLng(jingDu, weiDu);
		baiduMap.setMyLocationData(lData);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		// These are two separate animations: the first pans to the point, and the second zooms to
		// level 14.
		baiduMap.animateMapStatus(u);
		u = MapStatusUpdateFactory.zoomTo(14);
		baiduMap.animateMapStatus(u);

	}

	private void setLocationCallback() {
		locationListener.setCallback(new LocationReadyCallback(this));
	}

	private void startLocating() {
		baiduMap.setMyLocationEnabled(true);

		locationClient = new LocationClient(this);
		locationListener = new LocationListener();
		locationClient.registerLocationListener(locationListener);
		// BaiduLocator.SHORT_INTERVAL sets the request interval in the option built by MapUtils.
		locationOption = MapUtils.getLocationOption(BaiduLocator.SHORT_INTERVAL);
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}

	private void bindListeners() {

		locateButton.setOnClickListener(new MapLocateClickListener(this));

	}

	@Override
	protected void onPause() {
		LogUtils.logDebug(tag, "onPause();");

		if (mapView != null) {
			mapView.onPause();
		}
		// The client is stopped while the screen is paused, and onResume starts it again. The null
		// check covers a pause before startLocating has run.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		LogUtils.logDebug(tag, "onResume();");

		if (mapView != null) {
			mapView.onResume();
		}
		if (locationClient != null) {
			locationClient.start();
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		LogUtils.logDebug(tag, "onDestroy();");
		if (mapView != null) {
			// The location layer is turned off before the MapView itself is destroyed.
			baiduMap.setMyLocationEnabled(false);
			mapView.onDestroy();
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

}
