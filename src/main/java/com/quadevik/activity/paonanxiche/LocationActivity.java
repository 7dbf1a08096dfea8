/*
 * Lets the user pick an address on a map and hands it back to the calling screen. onCreate builds
 * the views and search clients, then starts location updates, the sensor and the map listeners,
 * then sets the zoom; each helper listener class is given this activity. Reverse-geocode answers
 * place one marker with an info window and fill the shared LocationModel, and tapping that
 * window's text returns the model as the result. Keyword results and stored history both fill
 * historyList, which backs the list adapter; a search press while entries are listed takes the
 * first one, saves it to history and moves the map there.
 */
package com.quadevik.activity.paonanxiche;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.paonanxiche.base.BaseFragmentActivity;
import com.quadevik.activity.paonanxiche.location.HisLocAdapter;
import com.quadevik.activity.paonanxiche.location.HisLocDao;
import com.quadevik.activity.paonanxiche.location.HisLocDaoModel;
import com.quadevik.activity.paonanxiche.location.LocationModel;
import com.quadevik.activity.paonanxiche.location.ShakeDetector;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 地址选择界面
 *
 */
public class LocationActivity extends BaseFragmentActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

	/**
	 * Used both as the POI search page capacity and as the size of the history page, so either
	 * list shows at most six rows.
	 */
	private static final int PAGE_SIZE = 6;

	// 地址检索
	GeoCoder geoCoder;

	// 当前地点位置
	double latitude;
	double longitude;
	float accuracy; // 定位精度
	private BitmapDescriptor markerIcon;

	private View infoWindowView;
	MapView mapView;
	BaiduMap baiduMap;
	private Marker marker;

	// 定位相关
	private ShakeDetector orientationDetector;
	boolean firstLocate = true;
	MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;


	EditText searchEdit;
	private ListView placeListView;
	private ImageButton locateCurrentButton; // 定位button
	private TextView clearSearchButton; // 清空

	private PoiSearch poiSearch; // poi检索

	private HisLocAdapter placeAdapter;
	List<HisLocDaoModel> historyList;


	private TextView infoAddressView;
	LinearLayout deleteIconLayout;
	LocationModel locationModel = null;
	int direction;
	String city;

	/**
	 * Cleared whenever a reverse-geocode answer arrives, whether it succeeded or failed.
	 */
	boolean geoPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order below matters: initWindow creates the views and locationModel that
		// initApplication immediately uses (setLocStartTime, listener wiring), so swapping the two
		// calls would hit null fields.
		super.onCreate(savedInstanceState);
		initWindow();
		initApplication();
		initMap();
	}

	protected void initWindow() {
		setContentView(R.layout.location_page_layout);

		TextView title = (TextView) findViewById(R.id.common_title_back_tv);
		title.setText(QuadevikApplication.getInstance().getResources()
				.getString(R.string.location_pg_title));
		
		mapView = (MapView) findViewById(R.id.location_pg_mapView);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
	
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		infoWindowView = getLayoutInflater().inflate(
				R.layout.location_info_view_layout, null); 
		infoAddressView = (TextView) infoWindowView
				.findViewById(R.id.location_info); 
		
		// 反地址解析类
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		searchEdit = (EditText) findViewById(R.id.location_pg_search_et); 
		locateCurrentButton = (ImageButton) findViewById(R.id.locate_current_btn);
		deleteIconLayout = (LinearLayout) findViewById(R.id.location_pg_delete_icon_ll);
		clearSearchButton = (TextView) findViewById(R.id.btn_clear_search_btn); 

		placeListView = (ListView) findViewById(R.id.location_pg_search_place_listView);

		// 历史列表
		historyList = new ArrayList<HisLocDaoModel>();
		// The adapter is built over this exact list instance; later code only clears and refills
		// historyList, so replacing the reference instead would leave the adapter showing a stale
		// list.
		placeAdapter = new HisLocAdapter(QuadevikApplication.getInstance(), historyList,
				R.layout.baidu_place_adapter_layout);
		placeListView.setAdapter(placeAdapter);

		// poi检索
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		locationModel = new LocationModel();

		searchTextView = (TextView) findViewById(R.id.search_tv);
		searchTextView.setOnClickListener(this);

	}

	protected void initApplication() {


		// 记录定位开始时间
		locationModel.setLocStartTime(DateUtils.nowTimestamp());

		// 获取定位信号,并进行回调
		startLocation();

		// 传感器监听
		initSensor();

		// 监听拖拽地图
		initMapListeners();

		locateCurrentButton.setOnClickListener(new LocateClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));
		placeListView
				.setOnItemClickListener(new HistoryItemClickListener(this));
		infoAddressView.setOnClickListener(this);

		ImageView closeBtn = (ImageView) findViewById(R.id.common_title_back_btn);
		if (closeBtn != null) {
			closeBtn.setOnClickListener(new CloseClickListener(this));
		}
	}

	/**
	 * 刷新并隐藏地点列表
	 */
	final void hidePlaceList() {
		// Notifies before hiding so the adapter matches a list that callers may have just cleared
		// or changed.
		placeAdapter.notifyDataSetChanged();
		placeListView.setVisibility(View.GONE);
	}

	/**
	 * 搜索服务
	 */
	final void searchPlaces() {
		// 执行搜索
		String keyword = StringUtils2.trimOrEmpty(searchEdit.getText()
				.toString());
		PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
		citySearchOption.city(city);
		citySearchOption.keyword(keyword);
		// Page 0 with PAGE_SIZE capacity asks for only the first six matches in the current city.
		citySearchOption.pageNum(0);
		citySearchOption.pageCapacity(PAGE_SIZE);
		poiSearch.searchInCity(citySearchOption);
	}

	// 加载历史数据
	final void loadHistory() {
		// Page 1 of the stored history, at most PAGE_SIZE entries, is copied element by element
		// into historyList so the adapter keeps its backing list.
		List<HisLocDaoModel> son = HisLocDao.getInstance(
				QuadevikApplication.getInstance()).findByPage(1, PAGE_SIZE);
		historyList.clear();
		for (HisLocDaoModel l : son) {
			historyList.add(l);
		}
		// An empty history hides the list rather than showing an empty panel.
		if (!historyList.isEmpty()) {
			placeListView.setVisibility(View.VISIBLE);
			placeAdapter.notifyDataSetChanged();
		} else {
			hidePlaceList();
		}
	}

	/**
	 * 监听地图拖拽事件
	 */
	private void initMapListeners() {
		// 设置百度监听回调方法
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

		// 设置地图的点击事件
		baiduMap.setOnMapClickListener(new MapClickListener(this));

	}

	/**
	 * 设置传感器监听
	 */
	private void initSensor() {
		orientationDetector = new ShakeDetector(this.getApplicationContext());
		orientationDetector.setListener(new OrientationUpdateCallback(this));
	}

	/**
	 * 初始化地图的方法
	 */
	protected void initMap() {
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.car_position_icon);
		// 放大比例
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14);
		// Animates to zoom level 14; markerIcon is loaded here because the reverse-geocode handler
		// draws every marker with it.
		baiduMap.animateMapStatus(u);
	}

	/**
	 * 获取定位信号,并进行回调
	 */
	private void startLocation() {
		QuadevikApplication.getInstance().startLocation(null,
				new LocationCallback(this));
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		baiduMap.setMyLocationEnabled(false);
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		if (markerIcon != null) {
			markerIcon.recycle();
			markerIcon = null;
		}
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The map view needs the activity's resume and pause forwarded to it, so these calls
		// follow the super calls.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在Activity执行onPause时调用mapView.onPause()
		mapView.onPause();
	}

	/**
	 * 监听正地址解析,未使用
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	/**
	 * 监听反地址解析
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Cleared first so success and failure alike end the pending state.
		geoPending = false;
		if (result != null
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
			// 获取地址成功

			locationModel.setLocStatus("0");

			// Clearing all overlays and removing the old marker keeps exactly one marker on the
			// map, the latest geocoded point.
			baiduMap.clear(); // 先地图清除所有marker
			if (marker != null) { // 判断当前是否包含marker 如果是后清除
				marker.remove();
			}
			// 在地图上添加marker
			MarkerOptions mOption = new MarkerOptions()
					.position(result.getLocation()).draggable(false)
					.icon(markerIcon).zIndex(5);
			marker = (Marker) baiduMap.addOverlay(mOption); // 在地图上添加marker

			// 将文字设置进布局中
			infoAddressView.setText(result.getAddress());

			// 在地图上显示infoWindow，显示在marker上方
			InfoWindow window = new InfoWindow(infoWindowView,
					result.getLocation(), -47);
			// The info window holds infoAddressView, whose click returns locationModel through
			// onClick.
			baiduMap.showInfoWindow(window); // 显示窗口
			// 获取地址详细信息

			// 判断地图实体是否为空
			if (result.getAddressDetail() != null) {
				// Missing address detail stores empty strings instead of keeping the province,
				// city and district of an earlier point.
				locationModel.setProvinceName(result.getAddressDetail().province);
				locationModel.setCityName(result.getAddressDetail().city);
				locationModel.setAreaName(result.getAddressDetail().district);
			} else {
				locationModel.setProvinceName("");
				locationModel.setCityName("");
				locationModel.setAreaName("");
			}
			locationModel.setLocEndTime(DateUtils.nowTimestamp());

			locationModel.setAddress(result.getAddress());
			// 当前坐标
			locationModel.setCarLongitude(result.getLocation().longitude + "");
			// Coordinates are stored as decimal strings by string concatenation, for example
			// 31.2304 becomes "31.2304".
			locationModel.setCarLatitude(result.getLocation().latitude + "");
		}
		// 获取地址失败
		else {
			// On failure only the status changes to "1"; address and coordinates keep whatever the
			// last successful answer wrote.
			locationModel.setLocStatus("1");
		}
	}

	/**
	 * 处理搜索失败结果
	 *
	 * @param result
	 */
	private void onPoiSearchFailed(PoiResult result) {
		// Emptying the list means a following search press finds no entry to take and runs a new
		// keyword search instead.
		historyList.clear();
		placeListView.setVisibility(View.GONE);
		ToastUtils.showToast("搜索失败");
	}

	/**
	 * 处理搜索成功结果
	 */
	private void onPoiSearchSucceeded(PoiResult result) {

		historyList.clear();

		List<PoiInfo> res = result.getAllPoi();

		// A null POI list is treated as empty, so the loop is skipped and the list is hidden
		// below.
		for (PoiInfo p : res != null ? res : new ArrayList<PoiInfo>()) {
			HisLocDaoModel model = new HisLocDaoModel();
			model.setUid(p.uid);
			model.setName(p.name);
			model.setCreateTime(new Date());

			// A POI without a location leaves the model's latitude and longitude unset; selecting
			// it later centres the map on those unset values.
			if (p.location != null) {
				model.setLatitude(p.location.latitude);
				model.setLongtitude(p.location.longitude);
			}

			model.setAddress(p.address);
			historyList.add(model);
		}

		if (res == null || res.isEmpty()) {
			hidePlaceList();
		} else {
			// 显示
			placeListView.setVisibility(View.VISIBLE);
			placeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 地点搜索回调
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Any error code other than NO_ERROR, including no results, goes to the failure path with
		// its "搜索失败" toast.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			onPoiSearchSucceeded(result);
		} else {
			onPoiSearchFailed(result);
		}
	}

	/**
	 * POI详情检索
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Detail results are only logged; nothing in this activity reacts to them otherwise.
		LogUtils.logInfo(getClass().getSimpleName(), "---onGetPoiDetailResult---"
				+ result.getName());
		LogUtils.logInfo(getClass().getSimpleName(), "---onGetPoiDetailResult---"
				+ result.getAddress());
		LogUtils.logInfo(getClass().getSimpleName(), "---onGetPoiDetailResult---"
				+ result.getLocation().longitude);
		LogUtils.logInfo(getClass().getSimpleName(), "---onGetPoiDetailResult---"
				+ result.getLocation().latitude);
	}

	/**
	 * 点击按钮的监听事件
	 */
	@Override
	public void onClick(View view) {
		// Only two views route clicks here: the info window address text confirms the choice, and
		// the search text runs the same search as the keyboard.
		switch (view.getId()) {
		case R.id.location_info:
			returnLocation();
			break;
		case R.id.search_tv:
			search();
			break;
		}
	}

	/**
	 * 搜索按钮
	 */
	private TextView searchTextView;

	/*
	 * 监听键盘
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 虚拟键盘监听
		if ((event.getKeyCode()) == KeyEvent.KEYCODE_SEARCH
				|| (event.getKeyCode()) == KeyEvent.KEYCODE_ENTER) {
			// Both the search and enter keys are consumed here and never reach the focused view;
			// search() runs once per key press, on key up.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				search();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * 搜索事件
	 */
	private void search() {

		// 关键字搜索
		// An empty box with the history list shown still takes the first history entry.
		if (StringUtils2.trimOrEmpty(searchEdit.getText().toString()).length() == 0
				&& (historyList == null || historyList.isEmpty())) {
			// The toast shows only when the trimmed box is empty and no entries are listed.
			ToastUtils.showToast("请输入搜索内容");
		} else {
			// 列表有数据时取第一项
			if (historyList != null && historyList.size() > 0) {

				// The first listed entry wins whatever the box holds. Example: typing a keyword
				// and pressing search fills the list with up to six POIs; pressing search again
				// takes the top POI instead of searching again.
				HisLocDaoModel daoModel = historyList.get(0);
				// A fresh creation time is set before saving so the stored history entry is
				// stamped with the moment it was picked.
				daoModel.setCreateTime(new Date());

				// 插入数据库
				HisLocDao.getInstance(QuadevikApplication.getInstance())
						.save(daoModel);

				// 在地图上显示定位结果
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(new LatLng(daoModel.getLatitude(), daoModel
								.getLongtitude()));
				// Only the camera moves here; the marker and locationModel change only when a
				// reverse-geocode answer arrives.
				baiduMap.animateMapStatus(mapStatusUpdate);

				hidePlaceList();

			} else {
				// Reached only with non-empty text and an empty list; results come back
				// asynchronously through onGetPoiResult.
				searchPlaces();
			}
		}
	}

	/**
	 * 选择了确定按钮
	 */
	private void returnLocation() {
		Intent intent = new Intent();
		// The whole LocationModel goes back under the key "locationmodel", carrying the status,
		// address and coordinates from the last reverse-geocode answer.
		intent.putExtra("locationmodel", locationModel);
		setResult(RESULT_OK, intent);
		this.finish();
	}
}
