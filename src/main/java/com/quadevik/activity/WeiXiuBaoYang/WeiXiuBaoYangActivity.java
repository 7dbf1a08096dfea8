/*
 * Shows service providers as a paged list or as markers on a Baidu map, loaded by network requests
 * that carry the chosen car brand and the logged-in user's id and uuid. onCreate finds the views,
 * builds the adapter, reads the intent extras and only then sends the first page, so a brand
 * passed in the intent is used. loadPage sends a ServiceListTask with a ServiceResponseCallback,
 * and handleServiceResponse turns a reply string into rows: page 1 replaces dataList, later pages
 * append, and page then advances. A brand chosen in onActivityResult, or the shared
 * com.quadevik.ToolUtils.StringUtils2.isVisible flag seen in onResume, resets to page 1 and
 * reloads. refreshMap draws markerList on the map, and initLocation must run before
 * requestLocation.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.XiaLaShuaXin.xlistView.XListView;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationListener;
import com.quadevik.location.LocationStore;
import com.quadevik.location.MapPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the list's XListView listener: onRefresh starts a new location fix and onLoadMore does
 * nothing.
 */
public class WeiXiuBaoYangActivity extends BaseMapActivity implements XListView.IXListViewListener {
	final	String 	logTag = WeiXiuBaoYangActivity.class.getSimpleName();
	Context		context = this;
	
	/**
	 * When true, a brand choice goes through loadByBrand's map request instead of loadPage. It is
	 * also one of the four conditions that must all hold for loadPage to skip a request.
	 */
	boolean	brandFilterEnabled = false;
	
	MapView	mapView = null;
	BaiduMap	baiduMap	;
	
	private Button 	locateButton = null;
	private TextView		titleText;
	private RelativeLayout	brandSelectLayout;
	private TextView	carTypeText;		//类型TextView
	XListView	serviceListView;				//服务商列表	
	
	private RelativeLayout progressLayout;
	
	Button	bottomButton;
	
	/**
	 * Request code that onActivityResult matches for the brand choice.
	 */
	private final	int			brandRequestCode = 100;
	
	/**
	 * Last keyword sent by loadByBrand. It starts at "-1", so the first call with "" or an
	 * ordinary brand differs and sends a request.
	 */
	private String	brandKeyword = "-1";
	/**
	 * Last brand sent by loadPage, with "全部" stored as "". It starts at "-1" for the same reason
	 * as brandKeyword.
	 */
	private String	brandFilter = "-1";
	
	/**
	 * Makes the start-up user check in onResume reload only once.
	 */
	private boolean	firstLoad = true;
	
	String	brandName = "全部";
	private ServiceListController	serviceAdapter = null;//列表适配器	
	
	List<Map<String,Object>>	dataList = null;		//服务商数据列表	
	
	/**
	 * Next page to ask for. handleServiceResponse increments it after each reply with code 0, so
	 * once page 1 has arrived it holds 2.
	 */
	int			page = 1;
	private	final	int	firstPage	= 1;
	
	String	carId;		//车辆ID
	private  String	userId;		//用户ID
	private  String	uuid;		//uuId
	/**
	 * User id captured in initData, before any reload of the login user, for the comparison in
	 * onResume.
	 */
	private  String	initUserId	= "";
	
	private RelativeLayout			emptyLayout = null;	//空视图的父控件
	private RelativeLayout			listLayout = null;		//数据列表的父控件
	
	private ImageView	 			emptyImage = null;		//默认为空的提示图
	private TextView				emptyText = null;		//默认为空的视图中间文字提示
	
	String	carPlate;
	
	private boolean networkAvailable = true;	//是否有网络连接
	private boolean pending = false;			//是否有数据正在请求网络	
	
	MyLocationData myLocationData = null;	//百度地图位置数据
	private MapPopup 					dataCallback = null;
	private LocationClient 				locationClient;					//百度地图定位客户端
	private LocationClientOption 		locationOption = null;			//百度地图定位设置
	public  LocationListener			locationListener = null;		//百度地图监听
	boolean				hasPendingRefresh = false;
	boolean				enabled = true;

	List<Map<String,Object>>	markerList = null;	//地图标记列表	

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wei_xiu_bao_yang);
		
		initViews();		//UI初始化
		initData();			//数据与列表适配器初始化
		initIntentData();			//读取传入参数
		// this first load serves a reload asked for before the screen opened: onResume must not
		// send a second first page, whose answer would be appended as page 2
		com.quadevik.ToolUtils.StringUtils2.isVisible = false;
		loadPage(page, brandName);	//加载数据
		bindListeners();		//绑定点击事件
	}
	
	@Override
	protected void	onActivityResult(int requestCode, int resultCode, Intent intent) {
		Bundle	extras;

		LogUtils.logDebug(logTag, "onActivityResult_requestCode= " + requestCode + ";");
		LogUtils.logDebug(logTag, "onActivityResult_resultCode= " + resultCode + ";");
		LogUtils.logDebug(logTag, "onActivityResult_intent= " + intent + ";");
		
		// The last login user is reloaded and copied into QuadevikApplication, so a request made
		// from this result uses the current user, uuid and car.
		UserInfo info = new UserInfo();
		info.loadLastLoginUser();
		uuid = info.uuid;
		userId = info.userId;
		QuadevikApplication.loginUserId = userId;
		QuadevikApplication.loginUuid = uuid;
		info.clear();
		CarInfoDao carInfoDao = new CarInfoDao();
		carId = carInfoDao.loadCar(userId).getCarId();
		
		switch (requestCode) {
			case brandRequestCode:
				LogUtils.logDebug(logTag, "onActivityResult_requestCode = RequestCode_XuanZePinPai ;");
				if (resultCode == RESULT_OK) {
					extras = intent.getExtras();
					if (extras != null && extras.containsKey("CarBrand")) {
						String	carBrendString;
						carBrendString = extras.getString("CarBrand");
						LogUtils.logDebug(logTag, "onActivityResult_strXuanDeCheXing = " + carBrendString + ";");
						if (!StringUtils2.isNullOrPlaceholder(carBrendString)) {
							carTypeText.setText(carBrendString);
							brandName = carBrendString;
							// Back to page 1, so the reply replaces dataList instead of being
							// appended to it.
							page = firstPage;
							if(brandFilterEnabled) {
								loadByBrand(brandName);
							} else {
								loadPage(page, brandName);
							}
						}
					}
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onResume() {

		super.onResume();

        // With no network checkNetwork shows the empty view, and the
        // map and reload steps are skipped.
        if (checkNetwork()) {
		
			if(null!=mapView){
				mapView.onResume();
			}

			// Same reload as in onActivityResult, so a login change made on another screen is
			// picked up before any request.
			UserInfo info = new UserInfo();
			info.loadLastLoginUser();
			
			uuid = info.uuid;
			userId = info.userId;
			QuadevikApplication.loginUserId = userId;
			QuadevikApplication.loginUuid = uuid;
			info.clear();
			CarInfoDao carInfoDao = new CarInfoDao();
			carId = carInfoDao.loadCar(userId).getCarId();
			
			// Reloads page 1 only when another screen has raised the shared isVisible flag.
			// resetAndReload lowers the flag again, so the reload happens once.
			resetAndReload(com.quadevik.ToolUtils.StringUtils2.isVisible);		//重新加载

			LogUtils.logDebug(logTag, "onResume()_mStrInitUserId =" + initUserId + ";");
			LogUtils.logDebug(logTag, "onResume()_mStrUserId =" + userId + ";");
			
			LogUtils.logDebug(logTag, "onResume()_mIntPage =" + page + "、mStrPinPai = " + brandName + ";");

			// Reloads once when the user id captured at start-up was "12345" and the current login
			// differs from it.
			if ("12345".equals(initUserId) && !initUserId.equals(userId) && firstLoad) {
				firstLoad = false;
				page = firstPage;
				
				if(brandFilterEnabled) {
					loadByBrand(brandName);
				} else {
					loadPage(page, brandName);	//加载数据
				}
			}

        }
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (null != mapView) {
			mapView.onPause();
		}
	}
	
	/** 组件初始化 */
	private void initViews() {
		// Must run first in onCreate, because initData and initIntentData use these views.
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_wei_xiu_bao_yang_ry_empty_show);
		listLayout = (RelativeLayout) findViewById(R.id.activity_wei_xiu_bao_yang_ry_list_show);
		emptyImage = (ImageView)emptyLayout.findViewById(R.id.activity_empty_default_iv_img);
		emptyText = (TextView) emptyLayout.findViewById(R.id.activity_empty_default_tv_text);

		titleText = (TextView) findViewById(R.id.activity_wei_xiu_bao_yang_title_name);
		brandSelectLayout = (RelativeLayout) findViewById(R.id.activity_wei_xiu_bao_yang_xuan_ze_pin_pai_rl);
		carTypeText = (TextView) findViewById(R.id.activity_wei_xiu_bao_yang_lei_xing_textView);
		progressLayout = (RelativeLayout) findViewById(R.id.activity_wei_xiu_bao_yang_rl_progressBar);
		serviceListView = (XListView) findViewById(R.id.activity_wei_xiu_bao_yang_listview_service);
		
		mapView = (MapView) findViewById(R.id.activity_wei_xiu_bao_yang_bmapView);
		locateButton =(Button) findViewById(R.id.activity_wei_xiu_bao_yang_btn_getLocation);
		locateButton.setVisibility(View.INVISIBLE);

		bottomButton = (Button) findViewById(R.id.activity_wei_xiu_bao_yang_bottom_btn);
		baiduMap = mapView.getMap();
		// Turns on the my-location layer that refreshMap later feeds with setMyLocationData.
		baiduMap.setMyLocationEnabled(true);
		MapUtils.hideZoomControls(mapView);
	}
	
	/** 用户信息、数据列表与适配器初始化 */
	private void initData(){
		
		// Reads the cached user from QuadevikApplication. initUserId keeps this first value for
		// the comparison in onResume.
		initUserId = QuadevikApplication.loginUserId;
		userId = QuadevikApplication.loginUserId;
		uuid = QuadevikApplication.loginUuid;
		dataList = new ArrayList<Map<String,Object>>();
		markerList = new ArrayList<Map<String,Object>>();
		
		// The adapter gets a PageLoadHandler for this activity. Its list adapter is attached to
		// serviceListView below.
		serviceAdapter = new ServiceListController();
		serviceAdapter.setPageListener(new PageLoadHandler(this));
		
		// Distances show only when the stored city equals LocationInfo.city. With no "City" key,
		// cityString stays null and distances are hidden.
		Map<String,String> map = LocationStore.getLocationMap();
		String	cityString = null;
		if (map.containsKey("City")) {
			cityString = map.get(LocationStore.CITY_KEY).toString();
		}
		if (cityString != null && cityString.equals(LocationInfo.city)) {
			serviceAdapter.setShowDistance(true);
		} else {
			serviceAdapter.setShowDistance(false);
		}
		serviceListView.setAdapter(serviceAdapter.getAdapter(context));
		serviceListView.setXListViewListener(this);
	}
	
	/********************************************
	 * 读取 Intent 传入的车辆ID、品牌与标题设置
	 * 
	 ****************************************/
	private void initIntentData(){
		
		// Without extras, carId, the title and the brand text keep their earlier values, and
		// brandName stays "全部".
		Bundle extras = getIntent().getExtras();
		if(null != extras){
			carId = extras.getString("carId"); 
			if (extras.containsKey("CarBrand")) {
				brandName = extras.getString("CarBrand");
			} else {
				brandName = "全部";
			}
			// A null or placeholder brand from the intent falls back to "全部".
			if (StringUtils2.isNullOrPlaceholder(brandName)) {
				brandName = "全部";
			} 
			// If the key is present and true, the title changes and the brand picker is hidden. If
			// it is present but false, the layout's title stays. If it is absent, the title
			// becomes "维修保养".
			if (extras.containsKey("isDaoLuJiuYuan")) {
				if (extras.getBoolean("isDaoLuJiuYuan")) {
					titleText.setText("附近服务商");
					brandSelectLayout.setVisibility(View.GONE);
				}
			} else {
				titleText.setText("维修保养");
			}
			carTypeText.setText(brandName);
		}
	}
	/***
	 * 设置界面状态
	 * @param state
	 * 				0 加载中   1 显示列表   2 显示地图
	 */
	void setContentState(int state) {
		// All three panes are hidden first, so states 0, 1 and 2 each show exactly one of them.
		// State 3, and any other value, leaves all three hidden.
		progressLayout.setVisibility(View.GONE);
		serviceListView.setVisibility(View.GONE);
		mapView.setVisibility(View.GONE);
		switch (state) {
		case 0:
			progressLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			serviceListView.setVisibility(View.VISIBLE);
			break;
		case 2:
			mapView.setVisibility(View.VISIBLE);
			break;
		case 3:
			if (brandFilterEnabled || brandFilterEnabled || page != 1) {
				
			} else {
				
			}
			break;
		default:

			break;
		}
	}

	/***
	 * 绑定品牌选择、底部按钮与列表项的点击事件
	 * 
	 */
	private void bindListeners() {

		// Listener objects receive this activity so they can call back into it.
		brandSelectLayout.setOnClickListener(new BrandSelectClickListener(this));
		bottomButton.setOnClickListener(new ViewModeToggleListener(this));
		serviceListView.setOnItemClickListener(new ServiceItemClickListener(this));
	}
	
	void	loadByBrand(String brandNameString) {
		// "全部" becomes an empty keyword. brandKeyword is updated before the network check, and a
		// request goes out only when the keyword changed and a network is present.
		if ("全部".equals(brandNameString))	brandNameString = "";
		if (!brandNameString.equals(brandKeyword)) {
			brandKeyword = brandNameString;
			if(NetWorkUtil.isNetworkAvailable()){
				MapDataTask task = new MapDataTask(this.context, UrlConfig.mobileUrl + UrlConstants.carinfoCompanyMapPath,
						"2.0.0", brandKeyword, userId, uuid);
				task.setLogTag(logTag);
				task.setCallback(new ServiceListCallback(this));
				task.execute("");
			}		
		}
	}
	
	/*** onDestroy */
	@Override
	public void onDestroy() {
		LogUtils.logDebug(logTag, "--------- onDestroy() --------");
		if (null != mapView) {			// MapView销毁
			mapView.onDestroy();
		}
		
		if (null!= locationClient) {	// 关闭定位
			locationClient.stop();
		}
		super.onDestroy();
	}

	private void resetAndReload(boolean isReload) {
		// The flag is lowered before loading, so a later onResume does not reload again.
		if(isReload){
			com.quadevik.ToolUtils.StringUtils2.isVisible = false;
			//重新加载
			page = firstPage;
			loadPage(page, brandName);	//加载数据
		}
	}
		
	/***刷新地图*/
	final  void refreshMap() {
		// Restarts drawing and removes the old markers before new ones are added.
		if (null != mapView) {
			mapView.onResume();
			baiduMap.clear();	//清除地图上的MarKer图标
		}
		
		String strLatitude = null;
		String strLongitude = null;
		
		// Coordinates come from the location saved in LocationStore. They are kept as strings and
		// parsed below.
		Map<String,String> map = LocationStore.getLocationMap();
		if(map.containsKey("Latitude"))
			strLatitude = map.get(LocationStore.LATITUDE_KEY).toString().trim();
		if(map.containsKey("Longitude"))
			strLongitude = map.get(LocationStore.LONGITUDE_KEY).toString().trim();

		double latitude = Double.valueOf(strLatitude);		//纬度
		double longitude = Double.valueOf(strLongitude);	//经度	

		myLocationData = new MyLocationData.Builder()
		    	.latitude(latitude)
		    	.longitude(longitude).build();
		
		LatLng point = new LatLng(latitude,longitude);
		// Moves the my-location dot to the stored point and animates the camera there.
		baiduMap.setMyLocationData(myLocationData);
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.animateMapStatus(status);								//动画
		//显示附近商户标记
		if (markerList != null) {
			// One bitmap is shared by all markers.
			BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.iconmarka);
			for (int i = 0; i < markerList.size(); i++) {
				Map<String,Object> itemMap = new HashMap<String, Object>();
				itemMap = markerList.get(i);
				// Only items with latitude, longitude and companyName get a marker. zIndex follows
				// list position, so item 3 draws above item 0.
				if (itemMap.containsKey("latitude") && itemMap.containsKey("longitude") && itemMap.containsKey("companyName")) {
					Double markerLatitude = Double.valueOf(itemMap.get("latitude").toString());		//纬度
					Double markerLongitude = Double.valueOf(itemMap.get("longitude").toString());	//经度
					LatLng latLngInfo = new LatLng(markerLatitude, markerLongitude);
					OverlayOptions ooA = new MarkerOptions().position(latLngInfo).icon(bdA).zIndex(i).draggable(false);
					baiduMap.addOverlay(ooA);
				}
			}
			// Set once, after all markers exist.
			baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));			//设置地图标记的点击监听
		}
		
		mapView.invalidate();
		//开始定位
		if(null != locationClient)
		   locationClient.start();			
	}
	
	/**
	 * 设置定位结果回调
	 */
	final void requestLocation() {									
		// initLocation must have run first, because locationListener is created only there.
		locationListener.setCallback(new MapLocationListener(this));
	}
	
	/**
	 * 初始化百度监听
	 */
	final void initLocation() {
		
		// Client, listener and option are each created once and then reused on later calls.
		if (null == locationClient) {
			locationClient = new LocationClient(this); 
		}
		
		if (null == locationListener) {
			locationListener = new LocationListener();
		}
		
		if(null == locationOption){
			locationOption = MapUtils.getLocationOption(BaiduLocator.SHORT_INTERVAL); 
		}
		
		locationClient.setLocOption(locationOption);						//设置定位设置项
		locationClient.registerLocationListener(locationListener);			//注册监听函数（注意：每次进入地图时 注册listener）
		locationClient.start();	 											//开始定位
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/***
	 * 请求服务商列表数据，结果由 ResultCallback 处理
	 * @param page 
	 * 		请求第几页
	 * @param brandName
	 * 		车辆品牌名字
	 */
	void loadPage(int page, String brandName) {
		// With no network, checkNetwork shows the empty view and nothing is sent.
		if(checkNetwork()) {
			if ("全部".equals(brandName)) brandName = "";
			// Skips a request only when all four conditions hold: the same brand as last sent,
			// page 1, brandFilterEnabled, and userId "12345". With brandFilterEnabled false, every
			// call made with a network sends a request.
			if (!brandName.equals(this.brandFilter) || 
					page != 1 || 
					!brandFilterEnabled || 
					!"12345".equals(userId)) {
				// page and brandFilter are set before the task runs, so the reply is read against
				// the page that was asked for.
				this.page = page;
				brandFilter = brandName;
				ServiceListTask task = new ServiceListTask(this.context, RequestParams2.apiVersion, this.page + "", brandFilter, 
						UrlConfig.mobileUrl + UrlConstants.carinfoCompanyPath, userId, uuid);
				task.setLogTag(logTag);
				task.setCallback(new ServiceResponseCallback(this));
				task.execute("");
			}
		}
	}
	/***
	 * ResultCallback 调用的方法 - 处理数据
	 * @param resStr
	 */
	final void	handleServiceResponse(String resStr) {
		// A null or placeholder reply counts as a network failure.
		if (StringUtils2.isNullOrPlaceholder(resStr)) {
			showEmpty(R.string.str_request_network_failed,true);
		} else {
			try {
				JSONObject jsObject = new JSONObject(resStr);
				// A reply without a "code" field is treated as a failure too.
				if (!jsObject.has("code")) {
					LogUtils.logDebug(logTag, "数据异常!");
					showEmpty(R.string.str_request_network_failed,true);
				} else {
					int code = jsObject.getInt("code");
					switch (code) {
						case 0:
							JSONArray array = jsObject.optJSONArray("data");
							// For page 2 or later, each object is parsed and appended. For page 1,
							// the whole array replaces dataList and the list pane is shown.
							if (page != firstPage) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject object = array.getJSONObject(i);
									String	innerString = object.toString();
									Map<String, Object> map = JsonUtils.parseJsonObject(innerString.trim());
									dataList.add(map);
								}
							} else {
								dataList.clear();
								String	innerString = array.toString();
								dataList = JsonUtils.parseJsonArray(innerString
										.trim());
								setContentState(1);
							}
							// The adapter receives the page number and the full list, and only
							// then is page advanced. For example, page 1 arrives and page becomes
							// 2.
							serviceAdapter.setData(page, dataList);
							page++;
							break;
						case 106:
							// Code 106 sends MyHandlerSafeInfo.Is101 to the handler and shows the
							// empty-list text.
							handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
							showEmpty(R.string.str_request_list_empty,false);
							break;
						case 315:
							LogUtils.logDebug(logTag, "code = " + code + ",没有要找到服务商!");
							// For codes 315 and 888 and any other code, only a first-page reply
							// changes the screen. A failed later page keeps the rows already
							// shown.
							if (page == firstPage) {
								setContentState(3);
								showEmpty(R.string.str_request_list_empty,false);
							} 
							break;
						case 888:
							LogUtils.logDebug(logTag, "code = " + code + ",后台数据异常");
							if (page == firstPage) {
								setContentState(3);
								showEmpty(R.string.str_request_network_failed,true);
							} 
							break;
						default:
							if (page == firstPage) {
								setContentState(3);
								showEmpty(R.string.str_request_list_empty,false);
							} 
							break;
					}
				}
			} catch (JSONException e) {
				// Malformed JSON shows the network-failure text.
				e.printStackTrace();
				showEmpty(R.string.str_request_network_failed,true);
			}
		}
	}
	/***
	 * 列表回调：无网络时提示，否则重新定位
	 */
	@Override
	public void onRefresh() {
		// Without a network the empty view is shown and the list's onRefreshComplete() is called before
		// returning.
		if(!NetWorkUtil.isNetworkAvailable()){
			showEmpty(R.string.str_request_network_failed,true);
			serviceListView.onRefreshComplete();
			return;
		}

		//重新定位
		new BaiduLocator(context).setCallback(new MyLocationCallback(this));
		
	}

	@Override
	public void onLoadMore() {
		
	}
	public boolean checkNetwork() {
		// Toggles the empty and list layouts and returns the network availability.
		if (!NetWorkUtil.isNetworkAvailable()) {
			showEmpty(R.string.str_request_network_failed,true);
			networkAvailable = false;
		} else {
			networkAvailable = true;
			emptyLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
		}
		return networkAvailable;
	}
	
	/**
	 * 当列表数据为空时显示显示描述文字
	 * @param resid 文字资源文件
	 * @param reload 重新加载
	 */
	public void showEmpty(int resid,boolean reload){
		// Replaces the list layout with the empty layout, using a fixed image and the given text
		// resource.
		emptyLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		emptyImage.setImageResource(R.drawable.empty_default_iv_img1);
		emptyText.setText(resid);
	}


}
