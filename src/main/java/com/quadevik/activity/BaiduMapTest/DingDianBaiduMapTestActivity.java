/*
 * A map screen that centres on a stored location, marks it with a location overlay, runs keyword
 * searches for places near that point, and reports tapped coordinates. onCreate looks up the
 * views, then builds the search engine, overlay and controller, and only then wires the listeners.
 * The listeners use mMKSearch, mGeoPoint and mMapController, so the init step must come first.
 * Search results come back through MySearchListener, which toasts the outcome and logs each place
 * it finds. Resume, pause and destroy are passed on to the map view, and destroy also shuts down
 * the search engine.
 */
package com.quadevik.activity.BaiduMapTest;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.MyBDLocationOverlay;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MyLocationPointMapView;

import java.util.ArrayList;

/**
 * 
 * 定点百度地图测试

 */
public class DingDianBaiduMapTestActivity extends BaseActivity {
	private Context mContext = this;

	private EditText mEditSearch = null;
	private Button mBtnSearch = null;
	private Button mBtnGetLocation = null;
	private TextView mTvInfo = null;

	private MyLocationPointMapView mMapView = null;

	private MKSearch mMKSearch = null;
	private MySearchListener mMySearchListener = null;
	private LocationData mLocationData = null;
	/**
	 * The single point for both searching and recentring. It is set once in myInitData and is not
	 * updated afterwards.
	 */
	private GeoPoint mGeoPoint = null;
	private MapController mMapController = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_mymap_dingdian);
		myFindView();
		myInitData();
		// Runs last because the click handlers dereference fields that myInitData creates.
		myOnCllick();
	}

	/**
	 * 查找控件
	 */
	private void myFindView() {
		mTvInfo = (TextView) findViewById(R.id.activity_mymap_dingdian_tv_locationInfo);
		mMapView = (MyLocationPointMapView) findViewById(R.id.activity_mymap_dingdian_bmapsView);

		mBtnGetLocation = (Button) findViewById(R.id.activity_mymap_dingdian_getLocation);
		mEditSearch = (EditText) findViewById(R.id.activity_mymap_dingdian_edit_search);
		// Pre-fills the search box so the search button works without typing.
		mEditSearch.setText("洗车");
		mBtnSearch = (Button) findViewById(R.id.activity_mymap_dingdian_btn_search);
	}

	/**
	 * 设置点击事件
	 */
	private void myOnCllick() {
		mBtnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String string = mEditSearch.getText().toString();
				// Searches within radius 5000 around mGeoPoint. The result arrives asynchronously
				// in MySearchListener.onGetPoiResult, not here.
				mMKSearch.poiSearchNearBy(string, mGeoPoint, 5000);
			}
		});

		mBtnGetLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Recentres on the stored point, not a fresh fix, and zooms closer (20) than the
				// initial 14.
				mMapController.setCenter(mGeoPoint);
				mMapController.setZoom(20);
			}
		});

		MKMapTouchListener mapTouchListener = new MKMapTouchListener() {
			// One string shared by all three gesture callbacks, overwritten on each gesture.
			String myStrInfo = "";

			@Override
			public void onMapClick(GeoPoint point) {
				// E6 values are degrees times 1,000,000, e.g. 28500000 means 28.5°.
				myStrInfo = "单击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
				mySetPointInfo(myStrInfo);
			}

			@Override
			public void onMapDoubleClick(GeoPoint point) {
				myStrInfo = "双击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
				mySetPointInfo(myStrInfo);
			}

			@Override
			public void onMapLongClick(GeoPoint point) {
				myStrInfo = "长按、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
				mySetPointInfo(myStrInfo);
			}
		};
		mMapView.regMapTouchListner(mapTouchListener);

	}

	/**
	 * 初始化数据
	 */
	private void myInitData() {
		// 初始化地图搜索模块，注册事件监听
		mMKSearch = new MKSearch();
		mMySearchListener = new MySearchListener();
		// Binds the search engine to the application's map manager and routes every search result
		// to mMySearchListener.
		mMKSearch.init(QuadevikApplication.mBMapMan, mMySearchListener);

		PopupOverlay pop = new PopupOverlay(mMapView, null);
		// Static field, so this popup is shared by every MyLocationPointMapView instance.
		MyLocationPointMapView.pop = pop;

		mLocationData = new LocationData();

		// Parses the stored coordinate strings. A null string throws NullPointerException, and
		// non-numeric text throws NumberFormatException, so a location must already be stored.
		mLocationData.latitude = Double.valueOf(MyBaiduLocationInfo.mStrLatitude);
		mLocationData.longitude = Double.valueOf(MyBaiduLocationInfo.mStrLongitude);

		// Converts degrees to integer microdegrees by truncation, e.g. 28.5 and 121.25 become
		// 28500000 and 121250000.
		mGeoPoint = new GeoPoint((int) (mLocationData.latitude * 1E6), (int) (mLocationData.longitude * 1E6));

		MyBDLocationOverlay mMyBDLocationOverlay = new MyBDLocationOverlay(mMapView, pop, this, "定点", mGeoPoint);
		mMyBDLocationOverlay.setMarker(getResources().getDrawable(R.drawable.iconmarka));
		// 设置定位数据
		mMyBDLocationOverlay.setData(mLocationData);
		mMyBDLocationOverlay.enableCompass();
		// 添加定位图层
		mMapView.getOverlays().add(mMyBDLocationOverlay);
		mMapView.setBuiltInZoomControls(true);
		// 修改定位数据后刷新图层生效
		mMapView.refresh();

		mMapController = mMapView.getController();

		mMapController.setCenter(mGeoPoint);
		// Initial view is centred on the stored point at zoom 14.
		mMapController.setZoom(14);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Guards lifecycle calls in case the view lookup failed.
		if (mMapView != null) {
			mMapView.onResume();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.destroy();
		}
		// Releases the search engine after the map view is destroyed.
		if (mMKSearch != null)
			mMKSearch.destory();
	}

	/**
	 * Only the place-search callback acts on results. Every other callback just logs its name.
	 */
	private class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
			LogUtils.logDebugFor(this, "onGetAddrResult");
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
			LogUtils.logDebugFor(this, "onGetDrivingRouteResult");
		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {
			LogUtils.logDebug("onGetPoiResult", "onGetPoiResult" + MyString.subFromEndToStart(getClass().getName(), ".") + ";");
			LogUtils.logDebugFor(this, "result = " + result + "、type = " + type + "、iError = " + iError + ";");
			// -1 and 0 get toasts, and any other code is ignored with no message.
			switch (iError) {
			case -1:
				ToastUtils.showToast("poi搜索结果 【异常】！");
				break;
			case 0:
				// 成功
				ToastUtils.showToast("poi搜索结果 【成功】！");
				// Only reached on success (0), where every place found is logged with city, name,
				// address, phone and point.
				ArrayList<MKPoiInfo> list = result.getAllPoi();

				for (MKPoiInfo mkPoiInfo : list) {
					LogUtils.logDebugFor(this, "mkPoiInfo[city = " + mkPoiInfo.city + "、" + mkPoiInfo.name + "、" + mkPoiInfo.address + "、"
							+ mkPoiInfo.phoneNum + "、" + mkPoiInfo.pt + "]");
				}

				break;

			default:
				break;
			}
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
			LogUtils.logDebugFor(this, "onGetTransitRouteResult");
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
			LogUtils.logDebugFor(this, "onGetWalkingRouteResult");
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			LogUtils.logDebugFor(this, "onGetBusDetailResult");
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
			LogUtils.logDebugFor(this, "onGetSuggestionResult");
		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {
			LogUtils.logDebugFor(this, "onGetPoiDetailSearchResult");
		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			LogUtils.logDebugFor(this, "onGetShareUrlResult");
		}

	}

	/**
	 * Shows the text briefly as a toast and keeps it in the info view until the next gesture.
	 */
	private void mySetPointInfo(String strInfo) {
		ToastUtils.showToast(strInfo);
		mTvInfo.setText(strInfo);
	}

}
