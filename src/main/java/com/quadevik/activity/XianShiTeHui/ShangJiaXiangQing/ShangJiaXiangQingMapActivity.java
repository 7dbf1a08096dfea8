/*
 * Shows a shop on a Baidu map next to the user's own position, and draws a driving route between
 * them when both are in the same city. onCreate wires the views and reads the shop name,
 * coordinates and city from the launching Intent. It takes the user's position from static
 * MyBaiduLocationInfo fields, builds the overlays and the search listener, and starts periodic
 * location updates. onResume restarts the shared map manager and the location client, then issues
 * the driving search; its callback replaces every overlay with the route, and onPause and
 * onDestroy stop everything again. A navigation button is shown only when the Baidu Map app is
 * installed with major version 5 or higher.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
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
import com.quadevik.activity.BaiduGuide.BaiduGuide;
import com.quadevik.activity.BaiduGuide.DestinationPoint;
import com.quadevik.activity.Base.BaseMapActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.BMapUtil;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBDLocationListener;
import com.quadevik.location.MyBDLocationOverlay;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MyDBLocationCallBack;
import com.quadevik.location.MyItemizedOverlay;
import com.quadevik.location.MyLocationPointMapView;

/*************************************************
 * 限时特惠商家信息地图显示
 */
public class ShangJiaXiangQingMapActivity extends BaseMapActivity {
	private String PAGETAG = "ShangJiaXiangQingMapActivity";
	// 地图搜索
	private MKSearch mSearch = null;
	// 返回
	private Button	mBtnBack = null;
	// 服务商名称
	private String	mShopName = null;
	// 服务商市
	private String mShopCity = null;
	// 自己所在位置经度
	private String mSelfLon = null;
	// 自己所在位置纬度
	private String mSelfLat = null;
	// 服务商所在位置经度
	private String mShop_Lon = null;
	// 服务商所在位置纬度
	private String mShop_Lat = null;
	// 自己位置节点
	private MKPlanNode	mStartNodeMySelf = new MKPlanNode();
	// 服务商位置节点
	private MKPlanNode	mEndNodeFuWuShang = new MKPlanNode();
	//定位图层
    private MyBDLocationOverlay mMyBDLocationOverlay = null;
	// 地图定位对象
    private LocationData locData = null;
	// 定位参数设置
    private LocationClientOption mLocationClientOption = null;
    /**
     * Created and started in mySetLocationClientOption, stopped in onPause and onDestroy, and
     * started again in onResume.
     */
    private LocationClient mLocClient;
    /**
     * Registered with mLocClient; myGetLocationPoint gives it the callback that updates the
     * location overlay.
     */
    public MyBDLocationListener mMyLocationListenner = null; 
    /**
     * The user's city, copied from MyBaiduLocationInfo in getData; onResume compares it with
     * mShopCity to decide whether to search for a driving route.
     */
    private String mStrCity;
	//弹出泡泡图层，浏览网点时使用
	private PopupOverlay   pop  = null;
	// 地图显示视图
	private MyLocationPointMapView mMapView = null;
	// 地图控制器
	private MapController mMapController = null;
	// 地图显示视图，上显示当前位置的名称
	private String mStrLocationInfo = "";
	// 服务商名称所在标示覆盖物对象
	private MyItemizedOverlay mOverlay = null;
	// 设置初始、中间、终点图层PopupOverlay时用到的弹框对象，即显示给用户的图片信息
    private TextView		popupText =null;
    //弹出的泡泡中的内容View
    private View 				viewCache =null;
    /**后台传递title名称**/
    private TextView mTitle=null;
    /**导航**/
    private TextView mGuideBt;
    /**判断是否有百度地图**/
    private Boolean isBaiduMapExists;
    /**判断百度的版本号**/
    private String baiduVersion;
	
	/*************************************************
	 * onCreate开始执行
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The call order below matters. Views must be found before getData writes to mTitle and
		// mGuideBt, and getData must fill both route nodes before myInit centres the map and
		// places overlays on them. mySetLocationClientOption must also create mMyLocationListenner
		// before myGetLocationPoint attaches a callback to it.
		setContentView(R.layout.activity_shang_jia_xiang_qing_map);
		
		// 调用初始化函数
		myFindView();
		// 绑定点击事件处理函数
		myOnClick();
		// 得到后台传递过来的数据
		getData();
		// 初始化地图，开始
		myInit();
		// 定位参数设置
		mySetLocationClientOption();
		// 定位
		myGetLocationPoint();
	}
	
	/*************************************************
	 * 初始化
	 */
	private void myFindView() {
		// 地图显示视图
		mMapView = (MyLocationPointMapView) findViewById(R.id.activity_shang_jia_xiang_qing_map_bmapView);
		// 返回
		mBtnBack = (Button) findViewById(R.id.activity_shang_jia_xiang_qing_map_btn_back);
		/**导航*/
		mGuideBt=(TextView) findViewById(R.id.activity_shang_jia_xiang_qing_map_guide);
		/**标题*/
		mTitle=(TextView) findViewById(R.id.activity_shang_jia_xiang_qing_map_title_name);
	}
	
	/**************************************************
	 * 得到后台传递过来的数据
	 */
	private void getData() {
		// 得到跳转信息
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras the shop name and coordinates stay null and the shop node gets no point.
		if(bundle != null) {
			// 服务商名称
			mShopName = bundle.getString("Shop_Name");
			// 服务商经度
			mShop_Lon = bundle.getString("Shop_lon");
			// 服务商纬度
			mShop_Lat = bundle.getString("Shop_lat");
			// Title and city are optional keys. Without a title the laid-out text is kept; without
			// a city mShopCity stays null, so the same-city test in onResume is false and no route
			// is searched.
			if (bundle.containsKey("Title")) {
				mTitle.setText(bundle.getString("Title"));
			}
			// 服务商市
			if (bundle.containsKey("Shop_city")) {
				mShopCity = bundle.getString("Shop_city");
			}
		}
		
		// 设置经纬度节点信息
		if(mShop_Lon != null && mShop_Lat != null) {
			// Coordinates arrive as decimal-degree strings, while GeoPoint takes integer
			// micro-degrees with latitude first. For example "39.915" becomes 39915000, and the
			// cast drops anything past six decimals.
			LogUtils.logDebug(PAGETAG, "getData()EndPoint:mLon = " + mShop_Lon + "、mLat = " + mShop_Lat);
			// 构造GeoPoint对象
			GeoPoint	ptGeoEnd = new GeoPoint((int) (Double.valueOf(mShop_Lat) * 1E6),
					(int) (Double.valueOf(mShop_Lon) * 1E6));
			// 为服务商位置设置经纬度
			mEndNodeFuWuShang.pt = ptGeoEnd;
		}

		// The start point is read once from static MyBaiduLocationInfo fields, not from this
		// screen's location client, whose later fixes only move the location overlay.
		// Double.valueOf below needs these strings to be parseable numbers.
		mSelfLon = MyBaiduLocationInfo.mStrLongitude;
		mSelfLat = MyBaiduLocationInfo.mStrLatitude;
		mStrCity = MyBaiduLocationInfo.mStrCity;

		// 构造GeoPoint对象
		GeoPoint	ptGeoStart = new GeoPoint((int) (Double.valueOf(mSelfLat) * 1E6),
				(int) (Double.valueOf(mSelfLon) * 1E6));
		// 为自己位置设置经纬度
		mStartNodeMySelf.pt = ptGeoStart;
		//是否安装百度
		isBaiduMapExists=WebViewActivity.checkAPP(ShangJiaXiangQingMapActivity.this, "com.baidu.BaiduMap");
		if(isBaiduMapExists){
			//获取版本号
			baiduVersion=WebViewActivity.getAppVersion(ShangJiaXiangQingMapActivity.this, "com.baidu.BaiduMap");
			// Only the part before the first dot is compared: "5.2.1" gives 5.0 and shows the
			// button, "4.9" gives 4.0 and hides it.
			String ss[]=baiduVersion.split("\\.");
			//5.0以上才执行
			if(Double.parseDouble(ss[0])>=5.0){
				mGuideBt.setVisibility(Button.VISIBLE);
			}else{
				mGuideBt.setVisibility(Button.INVISIBLE);
			}
		}else{
			mGuideBt.setVisibility(Button.INVISIBLE);
		}
	}
	
	/*************************************************
	 * 绑定点击事件处理函数
	 */	
	private void myOnClick() {
		// 返回
		mBtnBack.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/**获取导航*/
		mGuideBt.setOnClickListener(new android.view.View.OnClickListener() {
			// Passes the stored user coordinates and the shop's Intent coordinates, both as
			// strings, to BaiduGuide; the instance is not kept after construction.
			@Override
			public void onClick(View v) {
				// 我的位置
				DestinationPoint myPoint = new DestinationPoint(mSelfLat, mSelfLon, "我的位置");
				//要到达的服务商位置
				DestinationPoint aimPoint = new DestinationPoint(mShop_Lat, mShop_Lon, mShopName);
				//跳转百度进行导航
				new BaiduGuide(ShangJiaXiangQingMapActivity.this, myPoint, aimPoint);
			}
		});
	}
	
	/*************************************************
	 * 初始化地图，开始
	 */
	private void myInit() {
		// 得到视图控制器并初始化视图控制器
		mMapController = mMapView.getController();
		// 设置地图上确定点
		mMapController.setCenter(mEndNodeFuWuShang.pt);
		// 设置缩放级别
		mMapController.setZoom(14);
		// 启用点击
		mMapController.enableClick(true);
		
		// 设置视图，不显示缩放控件
		mMapView.setBuiltInZoomControls(false);
		
		// 定位相关
        locData = new LocationData();
		// 弹出泡泡图层，点击图标使用
		pop = new PopupOverlay(mMapView, new PopupClickListener(){
		
			@Override
			public void onClickedPopup(int index) {
				LogUtils.logDebug(PAGETAG, "clickapoapo");
			}
		});
		// Publishes this popup layer through a static field of MyLocationPointMapView. onDestroy
		// clears that field only while it still refers to this activity's layer, so a layer set by
		// a newer screen is left in place.
		MyLocationPointMapView.pop = pop;

		// 地图显示上面显示的定位覆盖层
		mMyBDLocationOverlay = new MyBDLocationOverlay(mMapView, pop, this, mStrLocationInfo, mStartNodeMySelf.pt);
		// 设置定位上的地图图标
		mMyBDLocationOverlay.setData(locData);
		// 将定位覆盖层添加到地图上
		mMapView.getOverlays().add(mMyBDLocationOverlay);
		// 使指南针有效
		mMyBDLocationOverlay.enableCompass();
		// 刷新地图视图
		mMapView.refresh();
		
		// 设置覆盖物，服务商出现的标示
        mOverlay = new MyItemizedOverlay(getResources().getDrawable(R.drawable.iconmarka), mMapView,
        		this, mShopName, mEndNodeFuWuShang.pt);
        // 实例化叠加项
        OverlayItem item1 = new OverlayItem(mEndNodeFuWuShang.pt, "", "");
        // 添加覆盖项
        mOverlay.addItem(item1);
        // 将浮层图标数据添加到地图视图。
        mMapView.getOverlays().add(mOverlay);
        
		// 初始化地图搜索
		mSearch = new MKSearch();
		// 初始化地图管理
		mSearch.init(QuadevikApplication.mBMapMan, new MKSearchListener() {
			
			// Most callbacks only refresh the map. Transit and walking results are ignored,
			// because this screen only ever calls drivingSearch.
			@Override
			public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {
				mMapView.refresh();
			}
			
			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
				mMapView.refresh();
			}
			
			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
				mMapView.refresh();
			}
			
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			}
			
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int arg1) {
			}
			
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				mMapView.refresh();
			}
			
			@Override
			public void onGetPoiResult(MKPoiResult res, int arg1, int arg2) {
				LogUtils.logDebug("onGetPoiResult", "onGetPoiResult"
						+ MyString.subFromEndToStart(getClass().getName(), ".") + ";");
				mMapView.refresh();
			}
			
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
				// Success needs error code 0 and a non-null result; the first route of the first
				// plan is drawn, and anything else shows a toast.
				if (error == 0 && res != null) {
					RouteOverlay routeOverlay = new RouteOverlay(ShangJiaXiangQingMapActivity.this, mMapView);
					// Clearing all overlays also removes the location overlay and the shop marker.
					// Later location fixes still update mMyBDLocationOverlay, but it is no longer
					// on the map.
					routeOverlay.setData(res.getPlan(0).getRoute(0));
					// 清除其他图层
					mMapView.getOverlays().clear();
					// 添加路线图层
					mMapView.getOverlays().add(routeOverlay);
					// 执行刷新使生效
					mMapView.invalidate();
					// 使地图移动到终点
					mMapView.getController().animateTo(res.getEnd().pt);
					mMapView.refresh();
					// Shows the shop name bubble at the shop node after the map has been animated
					// to the route's end.
					popupShowZhongDian();
				}
				else {
					ToastUtils.showToast("抱歉，未找到结果");
				}
			}
			
			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
				mMapView.refresh();
			}
		});
		
	    //注册事件
	    mMapView.regMapTouchListner(new MKMapTouchListener(){
	    	// 地图坐标信息
			   String myStrInfo = "";
			@Override
			public void onMapClick(GeoPoint point) {
			    // E6 values are divided back to degrees, for example 39915000 becomes 39.915, so
			    // they can be compared with the string coordinates. A tap within 0.2 degrees of a
			    // point on both axes counts as near it; when both points are near, both bubbles
			    // are requested, the shop's last.
			    double mDouLon = (double) point.getLongitudeE6() / 1000000;
			    double mDouLat = (double) point.getLatitudeE6() / 1000000;
			    // 点击位置靠近起点时显示起点泡泡
			    if((Math.abs(Double.valueOf(mSelfLat) - mDouLat)) < 0.2 && 
			    		(Math.abs(Double.valueOf(mSelfLon) - mDouLon)) < 0.2) {
				    popupShowQiDian();
			    }
			    
			    // 点击位置靠近服务商时显示服务商泡泡
			    if(mShop_Lat != null && mShop_Lon != null && (Math.abs(Double.valueOf(mShop_Lat) - mDouLat)) < 0.2 && 
			    		(Math.abs(Double.valueOf(mShop_Lon) - mDouLon)) < 0.2) {
				    popupShowZhongDian();
			    }
			    
			    // myStrInfo is a field of this listener shared by all three handlers, and it only
			    // feeds debug logging.
			    myStrInfo = "单击、point.getLatitudeE6() = " + point.getLatitudeE6()
			    		+ "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
			    LogUtils.logDebug(PAGETAG, myStrInfo);
			}
			
			@Override
			public void onMapDoubleClick(GeoPoint point) {
				myStrInfo = "双击、point.getLatitudeE6() = " + point.getLatitudeE6() +
			    		"、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
				LogUtils.logDebug(PAGETAG, myStrInfo);
			}
			
			@Override
			public void onMapLongClick(GeoPoint point) {
				// A null point is ignored; otherwise the text is only stored, never logged.
				if (point != null) {
					myStrInfo = "长按、point.getLatitudeE6() = " + point.getLatitudeE6() +
				    		"、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
				}
			}
			});
	}
	
	/*************************************************
	 * 显示起点信息泡泡
	 */
	private void popupShowQiDian() {
	    // A new bubble view is inflated on each call and turned into a bitmap. The last argument
	    // to showPopup is 7 here and 8 for the shop bubble.
	    viewCache = getLayoutInflater().inflate(R.layout.map_pop_item, null);
	    popupText = (TextView) viewCache.findViewById(R.id.fourSnameText); 
	  //设置气泡背景
	    popupText.setBackgroundResource(R.drawable.popup);
	    // 信息显示
	    popupText.setText("Hello的位置");
	    pop.showPopup(BMapUtil.getBitmapFromView(popupText),mStartNodeMySelf.pt,7);
	}
	
	/*************************************************
	 * 显示服务商信息泡泡
	 */
	private void popupShowZhongDian() {
	    // Same steps as popupShowQiDian but with another layout, showing mShopName at the shop
	    // node; viewCache and popupText are overwritten each time.
	    viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
	    popupText = (TextView) viewCache.findViewById(R.id.textcache); 
	  //设置气泡背景
	    popupText.setBackgroundResource(R.drawable.popup);
	    // 信息显示
	    popupText.setText(mShopName);
	    pop.showPopup(BMapUtil.getBitmapFromView(popupText),mEndNodeFuWuShang.pt,8);
	}
	
	/*************************************************
	 * 定位
	 */
	private void myGetLocationPoint() {
		// Must run after mySetLocationClientOption, which creates mMyLocationListenner. Only
		// hasMyDBLocation acts; the other three callbacks are empty.
		mMyLocationListenner.setMyDBLocationCallBack(new MyDBLocationCallBack() {
			
			@Override
			public void notMyDBPoint() {
				
			}
			
			@Override
			public void notMyDBLocation() {
				
			}
			
			@Override
			public void hasMyDBPoint(BDLocation poiLocation) {
			}
			
			@Override
			public void hasMyDBLocation(BDLocation location) {
				// Each fix overwrites the one LocationData instance handed to the overlay in
				// myInit, then sets it again and refreshes so the overlay redraws.
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// 如果不显示定位精度圈，将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// 更新定位数据
				mMyBDLocationOverlay.setData(locData);
				// 更新图层数据执行刷新后生效
				mMapView.refresh();
				
				StringBuffer sb = new StringBuffer(256);
				sb.append("time : ");
				sb.append(location.getTime());
				sb.append("\nerror code : ");
				sb.append(location.getLocType());
				sb.append("\nlatitude : ");
				sb.append(location.getLatitude());
				sb.append("\nlontitude : ");
				sb.append(location.getLongitude());
				sb.append("\nradius : ");
				sb.append(location.getRadius());
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					sb.append("\nspeed : ");
					sb.append(location.getSpeed());
					sb.append("\nsatellite : ");
					sb.append(location.getSatelliteNumber());
				}
				else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					sb.append("\naddr : ");
					sb.append(location.getAddrStr());
				}
				
				// 地图显示视图，上显示当前位置的名称
				mStrLocationInfo = location.getAddrStr();
			}
		});
	}

	/*************************************************
	 * 定位参数设置
	 */
	private void mySetLocationClientOption() {
		//定位客户端初始化
        mLocClient = new LocationClient(this);
        mMyLocationListenner = new MyBDLocationListener();
        // Fixes are requested in bd09ll, Baidu's latitude/longitude system, with full address
        // text. The scan span makes requests repeat at the interval taken from GetBaiduLocation.
        mLocationClientOption = new LocationClientOption();
        // 打开gps
        mLocationClientOption.setOpenGps(true);
        // 设置坐标类型
        mLocationClientOption.setCoorType("bd09ll");
		// 地址格式
        mLocationClientOption.setAddrType("all");
        // 设置发起定位请求的间隔
        mLocationClientOption.setScanSpan(GetBaiduLocation.mIntGetLocationTime5m);
        mLocClient.setLocOption(mLocationClientOption);
		// start begins the requests here; onResume calls start again on the same client, which
		// already exists by then because onCreate ran first.
		mLocClient.registerLocationListener(mMyLocationListenner);
        // 开启定位
        mLocClient.start();
	}
	
	/*************************************************
	 * 当Activity被暂停的时候调用，停止地图和定位
	 */
	@Override
	protected void onPause() {
		if (mMapView != null) {
			mMapView.onPause();
		}
		// mBMapMan is the application-wide map manager, so stopping it here affects every user of
		// that field until onResume starts it again.
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.stop();
		}
		//定位关闭
		if( mLocClient != null ) {
			mLocClient.stop();
		}
		super.onPause();
	}
	
	/*************************************************
	 * 用户返回Activity时调用
	 */
	@Override
	protected void onResume() {
		if (mMapView != null) {
			// 访问地图生命周期
			mMapView.onResume();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.start();
		}
		//定位开启
		if( mLocClient != null ) {
			mLocClient.start();
		}
		// 同城时检索起点、终点间的驾车线路
		if(mStrCity.equals(mShopCity)) {
			// This runs on every resume, so returning to the screen requests and draws the route
			// again. A different or missing shop city means no search, and the location and shop
			// overlays stay.
			mSearch.drivingSearch(mStrCity ,mStartNodeMySelf, mStrCity, mEndNodeFuWuShang);
		}
		super.onResume();
	}
	
	/*************************************************
	 * Activity销毁时执行
	 */
	@Override
	public void onDestroy(){
		// Releases the map view, then stops the shared manager and the location client as onPause
		// does.
		if (mMapView != null) {
			mMapView.destroy();
		}
		if (QuadevikApplication.mBMapMan != null) {
			QuadevikApplication.mBMapMan.stop();
		}
		//定位关闭
		if( mLocClient != null ) {
			mLocClient.stop();
		}
		if (MyLocationPointMapView.pop == pop) {
			MyLocationPointMapView.pop = null;
		}
		super.onDestroy();
	}
	
	/*************************************************
	 * 保存实例状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the map view's own state is saved; everything else is rebuilt from the Intent when
		// onCreate runs again.
		super.onSaveInstanceState(outState);
		// 保存当前视图状态
		mMapView.onSaveInstanceState(outState);
	}
	
	/*************************************************
	 * 恢复实例状态
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the map view's state after onCreate has rebuilt the overlays from the Intent.
		super.onRestoreInstanceState(savedInstanceState);
		// 恢复当前视图状态
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
}
