/*
 * Shows the shops of one activity on a map. Creation binds the views, reads the activity id, name,
 * city and service type from the intent, and puts the stored position on the map. Once a position
 * is known, it centres and zooms there and posts a shop search in which the service type decides
 * whether the activity id is sent. showShops draws one marker per returned shop and records that
 * shop's details in overlayItems. Long presses, marker taps, the tip icon and the location bar are
 * handled by separate listener objects, and going back returns the car type as the result.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.CarWashTypePopup;
import com.quadevik.activity.XianShiTeHui.LieBiao.BrandCodeMap;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dto.newactivity.requestDto.ActivityShopMapRequestDto;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动地图模式
 */
public class HuoDongDiTuMoShiActivity extends BaseActivity {

	private TextView titleView;
	private RelativeLayout chooseLayout;
	private MapView mapView;
	RelativeLayout tipLayout;
	private ImageView tipIcon;

	private RelativeLayout locationBar;

	private ImageView refreshIcon;
	private TextView locationText;

	String tag = HuoDongDiTuMoShiActivity.class.getSimpleName();

	/**
	 * Taken from mapView in initViews; null before that.
	 */
	BaiduMap baiduMap = null;

	/**
	 * 车辆品牌
	 */
	private CarWashTypePopup carTypePopup = null;
	/**
	 * Returned as the chexing extra on back and mapped to a brand code for each marker; it starts
	 * empty.
	 */
	private String carType = "";

	/**
	 * 地理数据
	 */
	private MyLocationData myLocation = null;

	/**
	 * 定位城市
	 */
	String city = "";

	/**
	 * 活动ID
	 */
	private int activityId = -1;
	/**
	 * 0 makes searchShops send activityId as the activity type; any other value sends -1.
	 */
	int serviceType = 0;
	/**
	 * 活动标题
	 */
	private String activityName = "";

	/**
	 * Rebuilt by addMarkers; entry i describes the marker added with zIndex i.
	 */
	ArrayList<MyHuoDongOverLayItem> overlayItems = null;
	/**
	 * Replaced with an empty list on each search.
	 */
	List<Map<String, Object>> mapDataList = new ArrayList<Map<String, Object>>();

	/**
	 * Order matters. initViews binds the views and map used by the later steps, and
	 * readIntentExtras sets city, serviceType and activityId before initMapLocation requests shops.
	 */
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_huo_dong_di_tu_mo_shi);
		initViews();
		readIntentExtras();
		initMapLocation();
		bindListeners();
	}

	/**
	 * Must run after initViews because it writes titleView. Missing extras keep the field defaults
	 * (-1, empty, empty, 0), so without a name extra the title is set to an empty string.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent.hasExtra("id"))
			activityId = intent.getIntExtra("id", -1);
		if (intent.hasExtra("name"))
			activityName = intent.getStringExtra("name");
		titleView.setText(activityName);
		if (intent.hasExtra("city"))
			city = intent.getStringExtra("city");
		if (intent.hasExtra("serviceType"))
			serviceType = intent.getIntExtra("serviceType", 0);
	}

	/**
	 * Looks up each view and makes the choose bar's background mostly transparent (alpha 55 of
	 * 255). It also calls MapUtils.hideZoomControls on the map view and turns on the map's
	 * location layer.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.common_title_tv);
		chooseLayout = (RelativeLayout) findViewById(R.id.activity_huo_dong_di_tu_mo_shi_rl_choose);
		chooseLayout.getBackground().setAlpha(55);
		mapView = (MapView) findViewById(R.id.activity_huo_dong_di_tu_mo_shi_baidu_mapView);
		tipLayout = (RelativeLayout) findViewById(R.id.activity_huo_dong_di_tu_mo_shi_rl_ti_shi);
		tipIcon = (ImageView) findViewById(R.id.activity_huo_dong_di_tu_mo_shi_iv_ti_shi);
		locationBar = (RelativeLayout) findViewById(R.id.activity_huo_dong_di_tu_mo_shi_bottom_rl);
		locationText = (TextView) findViewById(R.id.activity_huo_dong_di_tu_mo_shi_bottom_rl_location_textView);
		refreshIcon = (ImageView) findViewById(R.id.activity_huo_dong_di_tu_mo_shi_bottom_rl_shua_xin_imgaeView);
		MapUtils.hideZoomControls(mapView);

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
	}

	/**
	 * 方法描述：返回键按下
	 * 
	 * @param keyCode
	 *            表示按下的键盘值
	 * @param event
	 *            表示点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the car-type popup open, back only dismisses the popup and then falls through
			// to super.onKeyDown.
			if (carTypePopup != null && carTypePopup.popupWindow.isShowing()) {
				carTypePopup.popupWindow.dismiss();
			} else {
				// 点击返回之前将车型信息返回
				Intent intent = new Intent();
				intent.putExtra("chexing", carType);
				setResult(RESULT_OK, intent);

				// Returning true marks the key as consumed, so the base handling does not also
				// run.
				this.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void bindListeners() {
		tipIcon.setOnClickListener(new HideInfoClickListener(this));
		locationBar.setOnClickListener(new ReloadClickListener(this));
	}

	/**
	 * Shows progress text first. If the network is up it starts a locator with a
	 * MapLocationCallback; otherwise it shows a toast and replaces the text with a failure
	 * message.
	 */
	final void relocate() {

		locationText.setText("重新定位中...");

		if (NetWorkUtil.isNetworkAvailable()) {
			BaiduLocator location = new BaiduLocator(context);
			location.setCallback(new MapLocationCallback(this));
		} else {
			ToastUtils.showToastResId(R.string.NetWorkException);
			locationText.setText("网络异常，重新定位失败...");
		}
	}

	/**
	 * 方法描述：如果是第一次进入该页面，向服务端请求该服务商数据
	 */
	private void initMapLocation() {
		// 显示当前位置
		updateLocation(false);

		// 设置地图中心
		setupMap(true);
	}

	/**
	 * Empty stored coordinates only show the failure text. Non-empty ones must be numeric, since
	 * Double.valueOf throws otherwise. The location marker uses the stored values, but the camera centres on
	 * LocationInfo.
	 */
	void updateLocation(boolean override) {
		Map<String, String> locationMap = LocationStore.getLocationMap();
		if (StringUtils2.isEmpty(locationMap.get(LocationStore.LATITUDE_KEY)) || StringUtils2.isEmpty(locationMap.get(LocationStore.LONGITUDE_KEY))) {
			LogUtils.logDebug(tag, "定位失败！");
			locationText.setText("定位失败！");
			return;
		}
		Double latitude = Double.valueOf(locationMap.get(LocationStore.LATITUDE_KEY));
		Double longitude = Double.valueOf(locationMap.get(LocationStore.LONGITUDE_KEY));
		myLocation = new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();

		baiduMap.setMyLocationData(myLocation);

		// LocationInfo.latitude and longitude must also parse as numbers.
		LatLng ll = new LatLng(Double.valueOf(LocationInfo.latitude), Double.valueOf(LocationInfo.longitude));

		LogUtils.logInfo(tag, "MyBaiduLocationInfo.mStrLatitude:" + LocationInfo.latitude + "___MyBaiduLocationInfo.mStrLongitude:"
				+ LocationInfo.longitude);

		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		baiduMap.animateMapStatus(u);

		// The short address is shown first. It is replaced when the city is not the default one: a
		// city X shows X市政府 and the refresh icon is hidden.
		locationText.setText(getShortAddress());
		if (!city.equals(LocationInfo.DEFAULT_CITY)) {
			refreshIcon.setVisibility(View.INVISIBLE);
			locationText.setText(new StringBuilder(String.valueOf(city)).append("市政府").toString());
		}
	}

	/**
	 * Falls back to 定位失败 when no address is known, and drops everything up to and including the
	 * first 省, so X省Y市Z区 becomes Y市Z区.
	 */
	private String getShortAddress() {
		String tmpAddress = LocationInfo.address;
		if (StringUtils2.isNullOrPlaceholder(tmpAddress)) {
			tmpAddress = "定位失败";
		}
		if (tmpAddress.contains("省")) {
			tmpAddress = tmpAddress.substring(tmpAddress.indexOf("省") + 1, tmpAddress.length());
			LogUtils.logDebugFor(this, "截取地址：" + tmpAddress);
		}
		return tmpAddress;
	}

	/**
	 * Does nothing until myLocation is set. Centres the map, zooms to 12, then searches. With showInfo
	 * false and a non-default city, the stored coordinates are used for the search.
	 */
	void setupMap(boolean showInfo) {
		if (myLocation == null) {
			return;
		}
		// Location layer in normal mode, with direction enabled and the default marker.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		baiduMap.setMyLocationData(myLocation);

		// 定中心
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(myLocation.latitude, myLocation.longitude));
		baiduMap.animateMapStatus(mapStatusUpdate);

		// 设级别
		mapStatusUpdate = MapStatusUpdateFactory.zoomTo(12f);
		baiduMap.animateMapStatus(mapStatusUpdate);
		// With showInfo true it searches around myLocation. With false and a non-default city it
		// searches around the stored coordinates instead, passed as the stored strings.
		if (showInfo) {
			this.searchShops(myLocation.latitude + "", myLocation.longitude + "");
		} else {
			if (!city.equals(LocationInfo.DEFAULT_CITY)) {
				Map<String, String> locationMap = LocationStore.getLocationMap();
				this.searchShops(locationMap.get(LocationStore.LATITUDE_KEY), locationMap.get(LocationStore.LONGITUDE_KEY));
			} else {
				this.searchShops(myLocation.latitude + "", myLocation.longitude + "");
			}

			// Long press is bound only on this path here; showShops binds it as well.
			this.bindMapLongClick();

			// notify needs the monitor of mapView, hence the synchronized block; it wakes one
			// thread waiting on mapView, if there is one.
			synchronized (mapView) {
				mapView.notify();
			}
		}
	}

	private void bindMapLongClick() {
		baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
	}

	/**
	 * Replaces myLocation and reruns the search around it; the location layer and camera are not
	 * moved here.
	 */
	void setMapCenter(Double latitude, Double longitude) {
		myLocation = new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();

		LogUtils.logDebugFor(this, "mySetMapCenter()_mStrCity = " + city + ";");
		this.searchShops(myLocation.latitude + "", myLocation.longitude + "");
	}

	/**
	 * 方法描述：重新连接网络获取附近的服务商
	 */
	private void searchShops(String latitude, String longitude) {
		// The list is reset and map overlays are cleared before the network check, so with no
		// network the map is left without markers.
		this.mapDataList = new ArrayList<Map<String, Object>>();
		this.baiduMap.clear();
		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			ActivityShopMapRequestDto requestDto = new ActivityShopMapRequestDto();
			requestDto.setActivityCity(city);
			// Car type is always sent empty and only the activity type depends on serviceType:
			// serviceType 0 with activityId 12 sends 12, while serviceType 3 sends -1.
			if (serviceType == 0) {
				requestDto.setActivityType((long) activityId);
				requestDto.setCarType("");
			} else {
				requestDto.setActivityType(-1l);
				requestDto.setCarType("");
			}

			requestDto.setServiceType(serviceType);
			requestDto.setLatitude(latitude);
			requestDto.setLongitude(longitude);

			new ShopMapCallback(this).post(context, requestDto);
		}

	}

	/**
	 * Draws markers for a non-empty list, rebuilding the views first if mapView is null, and shows
	 * a toast for an empty list. Long press is rebound in both cases.
	 */
	void showShops(List<Map<String, Object>> myListData) {
		LogUtils.logDebug(tag, "myListData.size() = " + myListData.size() + ";");

		if (myListData != null && myListData.size() > 0) {
			if (mapView == null) {
				initViews();
			}
			addMarkers(myListData);
		} else {
			ToastUtils.showToast("非常抱歉，还没有该区域的服务商信息!");
		}

		this.bindMapLongClick();
	}

	/**
	 * True only if the map view and every ancestor are visible.
	 */
	public boolean isMapShown() {
		return mapView.isShown();
	}

	@Override
	protected void onResume() {
		// Each map view lifecycle call mirrors the activity's and is guarded against a null
		// mapView.
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	/**
	 * No state is saved or restored, and neither override calls the base method.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	/**
	 * Rebuilds overlayItems and adds one non-draggable marker per shop, all with the same icon and
	 * each with zIndex equal to its index. Each map needs latitude, longitude, shopId, distence,
	 * shopName and popularity: a missing key throws NullPointerException, and a non-numeric
	 * coordinate throws NumberFormatException.
	 */
	private void addMarkers(List<Map<String, Object>> resultList) {
		Map<String, Object> hs = new HashMap<String, Object>();
		LatLng point = new LatLng(39.963175, 116.400244);
		BitmapDescriptor item3Bitmap = BitmapDescriptorFactory.fromResource(R.drawable.iconmarka);
		if (overlayItems == null) {
			overlayItems = new ArrayList<MyHuoDongOverLayItem>();
		}
		overlayItems.clear();
		for (int i = 0; i < resultList.size(); i++) {
			hs = resultList.get(i);
			Double lat = Double.valueOf(hs.get("latitude").toString());
			Double log = Double.valueOf(hs.get("longitude").toString());
			point = new LatLng(lat, log);

			// Titles run 覆盖物1, 覆盖物2 and so on, from index i + 1.
			MyHuoDongOverLayItem item = new MyHuoDongOverLayItem("覆盖物" + (i + 1), "");
			item.setmStrShopId(hs.get("shopId").toString());
			item.setmDistance(hs.get("distence").toString());
			item.setmStrShopName(hs.get("shopName").toString());
			item.setmStrPopularity(hs.get("popularity").toString());
			item.setHuoDongBianHao(activityId + "");
			item.setCarBianHao(BrandCodeMap.getBrandCode(carType));
			overlayItems.add(item);
			MarkerOptions ooA = new MarkerOptions().position(point).icon(item3Bitmap).zIndex(i).draggable(false);
			baiduMap.addOverlay(ooA);
		}
		// One click listener serves all markers and is set after they are added.
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

}
