/*
 * Shows a map centred on a company location passed in the launching intent's extras, marks it, and
 * requests a driving route from the device's current position when both are in the same city.
 * onCreate sets up views and listeners, reads coordinates from the extras and the shared
 * LocationInfo, starts the asynchronous route search, then moves the map to the company point and
 * marks it. When a route comes back successfully, onGetDrivingRouteResult draws it, zooms to fit
 * it and opens an info window with the company name. On each resume, the navigation entry is shown
 * only if the app with package com.baidu.BaiduMap is installed at major version 5 or above.
 * Separate listener classes, each given this activity, handle the back button, the navigation
 * entry, the marker, the info window and the dialog buttons.
 */
package com.quadevik.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationInfo;

public class LocationMapActivity extends BaseMapActivity implements
		BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
	private String logTag = LocationMapActivity.class.getSimpleName();

	/* 页面元素 */
	private MapView mapView = null;
	private Button backButton = null;
	private TextView titleView = null;
	private RelativeLayout guideLayout;
	private TextView shopNameView;
	private TextView shopAddressView;

	/* 地图引擎数据 */
	BaiduMap baiduMap = null;// 地图控制器

	/* 接口得到的地理位置数据 */
	String companyName = null;// 公司名称
	private String companyLon = null;// 公司经度坐标
	private String companyLat = null;// 公司纬度坐标
	private String currentLon = null;// 当前位置的经度
	private String currentLat = null;// 当前位置的纬度

	/* 百度地图Sdk */
	private RoutePlanSearch routeSearch = null; // 路线规划相关
	private int selectedRouteIndex = -1;// 路线规划result
	LatLng companyLatLng = null;// 公司位置，百度坐标系
	LatLng currentLatLng = null;// 当前位置，百度坐标系
	private String currentCity;
	private Boolean isBaiduMapInstalled;
	private String baiduMapVersion;
	private String shopCity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views and listeners come first, then readLocationsAndSearchRoute() fills
		// companyLatLng, which showCompanyMarker() needs to place the map and marker.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xichedianmap);
		initViews(); // 初始化控件、控件事件
		bindListeners(); // 绑定点击事件
		readLocationsAndSearchRoute(); // 创建数据实体
		showCompanyMarker(); // 显示页面内容
	}

	// 初始化控件、控件事件
	private void initViews() {
		mapView = (MapView) findViewById(R.id.activity_xichedianmap_bmapView);
		backButton = (Button) findViewById(R.id.activity_xichedianmap_btn_back);
		titleView = (TextView) findViewById(R.id.activity_xichedianmap_title_name);
		guideLayout = (RelativeLayout) findViewById(R.id.map_guide_rl);
		shopNameView = (TextView) findViewById(R.id.shop_name_tv);
		shopAddressView = (TextView) findViewById(R.id.shop_address_tv);
		// 地图初始化
		baiduMap = mapView.getMap();
		// Taps on empty map area reach onMapClick, which closes any open info window.
		baiduMap.setOnMapClickListener(this);

		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
	}

	// 创建数据实体
	@SuppressLint("NewApi")
	private void readLocationsAndSearchRoute() {
		// 普通字段
		Bundle bundle = getIntent().getExtras();
		// Without extras, companyLatLng stays null, and it is later used for both the route end
		// node and the marker position.
		if (bundle != null) {
			companyName = bundle.getString("Company_Name");
			companyLon = bundle.getString("Company_lon");
			companyLat = bundle.getString("Company_lat");
			titleView.setText(bundle.getString("titleName"));
			shopNameView.setText(companyName);
			shopAddressView.setText(bundle.getString("Shop_address", ""));
			if (bundle.containsKey("Shop_city")) {
				shopCity=bundle.getString("Shop_city");
			}
		}
		if ((companyLon != null) && (companyLat != null)) {
			LogUtils.logDebugFor(logTag, "getData()" + "EndPoint:"
					+ "mLon = " + companyLon + "、mLat = " + companyLat);
			// LatLng takes latitude first, so extras Company_lat "31.23" and Company_lon "121.47"
			// become LatLng(31.23, 121.47); a non-numeric string makes Double.valueOf throw
			// NumberFormatException.
			companyLatLng = new LatLng(Double.valueOf(companyLat),
					Double.valueOf(companyLon));
		}
		// The current position comes from static strings on LocationInfo, trimmed before parsing
		// in the same latitude-first order.
		currentLon = LocationInfo.longitude.trim();
		currentLat = LocationInfo.latitude.trim();
		if ((currentLon != null) && (currentLat != null)) {
			currentLatLng = new LatLng(Double.valueOf(currentLat),
					Double.valueOf(currentLon));
		}
		PlanNode stNode = PlanNode.withLocation(currentLatLng);
		PlanNode enNode = PlanNode.withLocation(companyLatLng);
		currentCity = LocationInfo.city;
		// The route is searched only when the intent carried Shop_city equal to the current city;
		// if Shop_city was absent, shopCity is null, equals returns false, and only the marker is
		// shown.
		if (currentCity.equals(shopCity)) {
			// The search runs asynchronously, and its outcome arrives later in
			// onGetDrivingRouteResult on this listener.
			routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode)
					.to(enNode));
		}

	}

	private void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		guideLayout.setOnClickListener(new NaviClickListener(this));
	}

	public void showInstallBaiduMapDialog() {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		build.setTitle("提示");
		build.setPositiveButton("确认", new OpenBaiduMapDialogListener(this));
		build.setNegativeButton("取消", new DismissDialogListener(this));
		build.create().show();
	}

	public void showCompanyInfoWindow() {
		// 将地图移到公司位置
		baiduMap.setMapStatus(MapStatusUpdateFactory
				.newLatLng(companyLatLng));
		TextView locationText = new TextView(this);
		locationText.setBackgroundResource(R.drawable.popup);
		locationText.setTextColor(0xFF000000);
		locationText.setText(" " + companyName + " ");
		InfoWindow mInfoWindow = new InfoWindow(locationText,
				companyLatLng, -47);
		baiduMap.showInfoWindow(mInfoWindow);
		// Tapping the popup text itself is handled separately from map taps, through
		// HideInfoWindowListener.
		locationText.setOnClickListener(new HideInfoWindowListener(this));
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// 错误检查
		if ((result == null) || (result.error != ERRORNO.NO_ERROR)) {
			ToastUtils.showToast("抱歉，未找到结果");
		}
		// A null or ambiguous-address result returns here, while other error codes fall through
		// and are ignored by the NO_ERROR check that follows.
		if ((result == null) || (result.error == ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
			// 无结果，或起终点、途经点地址有岐义
			return;
		}
		if (result.error == ERRORNO.NO_ERROR) {
			selectedRouteIndex = -1;
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			// This overlay replaces the MarkerClickListener set in showCompanyMarker().
			baiduMap.setOnMarkerClickListener(overlay);
			// Only the first proposed route line is drawn, even when the search returns several.
			overlay.setData(result.getRouteLines().get(0));// 设置一条驾车路线方案
			overlay.addToMap();
			overlay.zoomToSpan();
			// Opened after zoomToSpan, it re-centres the map on the company and labels it.
			showCompanyInfoWindow();// 显示公司信息窗
		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	/**
	 * 让地图随生命周期类暂停
	 */
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	/**
	 * 让地图随生命周期继续
	 */
	@Override
	protected void onResume() {
		mapView.onResume();
		// The check runs on every resume, so an app installed from the install dialog shows the
		// navigation entry on return.
		checkBaiduMapApp();
		super.onResume();
	}

	// 已安装5.0及以上版本的百度地图时显示导航入口
	private void checkBaiduMapApp() {
		isBaiduMapInstalled = WebViewActivity.checkAPP(this,
				"com.baidu.BaiduMap");
		if (isBaiduMapInstalled) {
			baiduMapVersion = WebViewActivity.getAppVersion(this,
					"com.baidu.BaiduMap");
			if (baiduMapVersion != null) {
				// Only the major part is compared: "10.25.1" splits to "10", parses to 10.0, and
				// makes the entry visible, while "4.8" gives 4.0 and hides it. A null version
				// leaves visibility unchanged.
				double version = Double.parseDouble(baiduMapVersion.split("\\.")[0]);
				if (version >= 5.0) {
					guideLayout.setVisibility(View.VISIBLE);
				} else {
					guideLayout.setVisibility(View.GONE);
				}
			}
		} else {
			guideLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 让地图随生命周期类销毁
	 */
	@Override
	protected void onDestroy() {
		// The route search is released before the map view, and both are released before the
		// superclass teardown.
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	// 显示页面内容
	private void showCompanyMarker() {
		// 将地图移到公司位置
		MapStatusUpdate u5 = MapStatusUpdateFactory
				.newLatLng(companyLatLng);
		// The move is animated, unlike the immediate setMapStatus used when the info window is
		// shown.
		baiduMap.animateMapStatus(u5);

		// add marker overlay
		BitmapDescriptor bdB = BitmapDescriptorFactory
				.fromResource(R.drawable.iconmarka);
		OverlayOptions ooB = new MarkerOptions().position(companyLatLng)
				.icon(bdB).zIndex(0).draggable(false);
		baiduMap.addOverlay(ooB);

		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

}
