/*
 * Shows a map centred on a service provider whose name and coordinates arrive as intent extras,
 * marks the user's position taken from the static MyBaiduLocationInfo holder, and asks for a
 * driving route between the two. onCreate finds the views, reads the extras into the start and end
 * plan nodes, builds the overlays and the search listener, then starts the location client and
 * hooks its callback. Each onResume restarts the map manager and location client and issues a
 * driving search; a successful result replaces every overlay with the route and shows the provider
 * bubble. One popup overlay is shared with MyLocationPointMapView through a static field, which
 * onDestroy clears only while it still holds this activity's popup.
 */
package com.quadevik.activity.FuWuShangMap;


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
import com.quadevik.activity.Base.BaseMapActivity;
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

/**
 * 服务商地图：显示当前位置、服务商位置及驾车路线
 */
public class FuWuShangMapActivity extends BaseMapActivity{
	private String PAGETAG = "DaiBanDianMapActivity";
    private MKSearch mSearch = null;
    private Button mBtnBack = null;
    
    private String mCompanyName = null;
    private String mSelfLon = null;
    private String mSelfLat = null;
    private String mCompany_Lon = null;
    private String mCompany_Lat = null;
    
    /**
     * Route start; its pt also anchors the location overlay and the "current position" bubble.
     */
    private MKPlanNode mStartNodeMySelf = new MKPlanNode();
    /**
     * Route end; its pt is assigned only when both Company_lon and Company_lat extras are present,
     * and it serves as map centre, marker position and bubble anchor.
     */
    private MKPlanNode mEndNodeFuWuShang = new MKPlanNode();
    
    /**
     * Filled by the location callback and pushed into mMyBDLocationOverlay on each fix.
     */
    private  LocationData locData = null;
    private LocationClientOption mLocationClientOption = null;
	public MyBDLocationListener mMyLocationListenner = null;
	private MyBDLocationOverlay mMyBDLocationOverlay=null;   
	private LocationClient mLocClient;
	/**
	 * Also published in MyLocationPointMapView.pop so the map view and this activity drive the
	 * same bubble.
	 */
	private PopupOverlay	pop = null;//弹出泡泡图层，点击图标使用
	private MyLocationPointMapView mMapView = null;	// 地图View
	private MapController mMapController;			//地图控件	
	/**
	 * Passed to the location overlay in myInit while still empty; the later reassignment in the
	 * location callback changes only this field, not the value the overlay already received.
	 */
	private String mStrLocationInfo = "";
	private MyItemizedOverlay mOverlay = null;
	/**
	 * Used as both the start and end city of the driving search in onResume.
	 */
	private String mStrCity;
	
	//自定义弹出自定义view，如显示名称
	private TextView popupText =null;		// 气泡的View
	private View viewCache = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwushangmap);
		// The order is required: views must exist before the listeners and overlays use them,
		// getData must fill the nodes before myInit centres the map, and mySetLocationClientOption
		// must create mMyLocationListenner before myGetLocationPoint uses it.
		myFindView();
		myOnClick();
		getData();
		myInit();
		mySetLocationClientOption();
		myGetLocationPoint();
	}
	private void myFindView()
	{
		mMapView = (MyLocationPointMapView) findViewById(R.id.activity_fuwushangmap_bmapView);
		mBtnBack = (Button) findViewById(R.id.activity_fuwushangmap_btn_back);
		
	}
	/**
	 * 接收intent传来的数据
	 */
	private void getData()
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle !=null)
		{
			mCompanyName = bundle.getString("Company_Name");
			mCompany_Lon = bundle.getString("Company_lon");
			mCompany_Lat = bundle.getString("Company_lat");
		}
		
		//获取、设置终点
		if(!((mCompany_Lon == null)||(mCompany_Lat == null)))
		{
			LogUtils.logDebug(PAGETAG, "getData()EndPoint:mLon = "+mCompany_Lon+"、mLat = "+mCompany_Lat);
			// Degrees become integer microdegrees, latitude first; for example "39.915" becomes
			// 39915000. A non-numeric extra makes Double.valueOf throw NumberFormatException.
			GeoPoint ptGeoEnd = new GeoPoint((int)(Double.valueOf(mCompany_Lat)*1E6), (int)(Double.valueOf(mCompany_Lon)*1E6));
			mEndNodeFuWuShang.pt = ptGeoEnd;
		}
		// 获取并设置起点
		mSelfLon = MyBaiduLocationInfo.mStrLongitude.trim();
		mSelfLat = MyBaiduLocationInfo.mStrLatitude.trim();
		if(!((mSelfLon == null)||(mSelfLat == null)))
		{
			GeoPoint ptGeoStart = new GeoPoint((int)(Double.valueOf(mSelfLat)*1E6), (int)(Double.valueOf(mSelfLon)*1E6));
			mStartNodeMySelf.pt = ptGeoStart;
			
		}
		
		mStrCity =  MyBaiduLocationInfo.mStrCity;
	}
	
	private void myOnClick()
	{
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
	}
	private void myInit()
	{
		/**
		 *地图功能初始化
		 */
		mMapController = mMapView.getController();
		// Centres on the provider, which is why getData must have set mEndNodeFuWuShang.pt
		// already.
		mMapController.setCenter(mEndNodeFuWuShang.pt);	// 设置地图中心点
		mMapController.setZoom(14);						// 设置地图zoom级别
		mMapController.enableClick(true);
		mMapView.setBuiltInZoomControls(false); 		//不显示内置缩放控件

		/**
		 * 定位功能初始化设置
		 * MyLocationOverlay实现类做为拓展
		 */
		locData = new LocationData();
        pop = new PopupOverlay(mMapView,new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				LogUtils.logDebug(PAGETAG, "clickapoapo");
			}
		});
        
        // Shares the popup with the custom map view; onDestroy resets this static field.
        MyLocationPointMapView.pop = pop;
		// The location overlay receives the start point and the still-empty location text at this
		// moment.
		mMyBDLocationOverlay = new MyBDLocationOverlay(mMapView,pop,this,mStrLocationInfo,mStartNodeMySelf.pt);
		mMyBDLocationOverlay.setData(locData);
		mMapView.getOverlays().add(mMyBDLocationOverlay);
		//开启显示方向
		mMyBDLocationOverlay.enableCompass();
		mMapView.refresh();
		
		
		// 添加终点覆盖物
		mOverlay = new MyItemizedOverlay(getResources().getDrawable(R.drawable.iconmarka),mMapView,this,mCompanyName,mEndNodeFuWuShang.pt); 
        OverlayItem item1 = new OverlayItem(mEndNodeFuWuShang.pt, "", "");
        mOverlay.addItem(item1);
        mMapView.getOverlays().add(mOverlay);
		
		/**
		 *初始化搜索模块
		 */
		mSearch = new MKSearch();
		//搜索结果监听器
		mSearch.init(QuadevikApplication.mBMapMan, new MKSearchListener(){  
	        
	        @Override  
	        /**
	         * 在此处理驾车路径搜索返回结果
	         */
	        public void onGetDrivingRouteResult(MKDrivingRouteResult res,  
	                int error) {  
	            // 检测驾车导航结果是否正常  
	        	if ((error == 0) && (res != null)) {  
	            
	                RouteOverlay routeOverlay = new RouteOverlay(FuWuShangMapActivity.this,mMapView);  
	                // 此处仅展示一个方案作为示例  
	                routeOverlay.setData(res.getPlan(0).getRoute(0));  
	                
	                //设置地图覆盖物，并刷新地图View
	                mMapView.getOverlays().clear();  
	                mMapView.getOverlays().add(routeOverlay);  
	                mMapView.invalidate();  
	                // Pans to the route's end, then the provider bubble is shown there.
	                mMapView.getController().animateTo(res.getEnd().pt);  
	                mMapView.refresh();
	                
	                //显示终点的气泡图层顶层
	                popupShowZhongDian();
	            }
	        	else
	        	{
	        		ToastUtils.showToast("抱歉，未找到结果");
	        	}
	        }
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0,
					int arg1) {
			}
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {
			}
			// The remaining search callbacks only refresh the map.
			@Override
			public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
				mMapView.refresh();
			}
			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
				LogUtils.logDebug("onGetPoiResult", "onGetPoiResult"+MyString.subFromEndToStart(getClass().getName(), ".")+";");
				mMapView.refresh();
			}
			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
				mMapView.refresh();
			}
			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
				mMapView.refresh();
			}
			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
				mMapView.refresh();
			}
			@Override
			public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1,
					int arg2) {
				mMapView.refresh();
			}

	    }); 
		
		mMapView.regMapTouchListner(new MKMapTouchListener() {
			String myStrInfo = "";
			
			@Override
			/**
			 * 为地图添加点击事件监听
			 */
			public void onMapClick(GeoPoint point) {
				//点击位置的经纬度
				double mDouLon = point.getLongitudeE6()/1E6;
				double mDouLat = point.getLatitudeE6()/1E6;
				
				
				// A tap within 0.2 degrees on both axes counts as hitting a point; e.g. user
				// latitude 39.90 and tap at 40.05 differ by 0.15, which passes. The two checks are
				// independent, so a tap near both points shows the start bubble and then the end
				// bubble.
				if((Math.abs(Double.valueOf(mSelfLat)-mDouLat)<0.2)&&(Math.abs(Double.valueOf(mSelfLon)-mDouLon)<0.2))
				{
					popupShowQiDian();
				}
				if((mCompany_Lat != null)&&(mCompany_Lon != null)&&(Math.abs(Double.valueOf(mCompany_Lat)-mDouLat)<0.2)&&(Math.abs(Double.valueOf(mCompany_Lon)-mDouLon)<0.2))
				{
					popupShowZhongDian();
				}
				
				myStrInfo = "单击、point.getLatitudeE6() = ";
				myStrInfo+= point.getLatitudeE6();
				myStrInfo+="、point.getLongitudeE6() = ";
				myStrInfo+= point.getLongitudeE6();
				myStrInfo+=";";
				LogUtils.logDebug(PAGETAG, myStrInfo);
			}
			
			@Override
			public void onMapDoubleClick(GeoPoint point) {
				myStrInfo = "双击、point.getLatitudeE6() = ";
				myStrInfo+= point.getLatitudeE6();
				myStrInfo+="、point.getLongitudeE6() = ";
				myStrInfo+= point.getLongitudeE6();
				myStrInfo+=";";
				LogUtils.logDebug(PAGETAG, myStrInfo);
			}
			
			@Override
			public void onMapLongClick(GeoPoint point) {
				// Builds the same text as the other handlers but does not log it.
				myStrInfo = "长按、point.getLatitudeE6() = ";
				myStrInfo+= point.getLatitudeE6();
				myStrInfo+="、point.getLongitudeE6() = ";
				myStrInfo+= point.getLongitudeE6();
				myStrInfo+=";";
			}
			
		});
	}
	/**
	 * 显示地图上用户位置、点击后的提示
	 */
	private void popupShowQiDian(){
		// Inflates a fresh layout on every call and shows the TextView as a bitmap made by
		// BMapUtil at the start point.
		viewCache = getLayoutInflater().inflate(R.layout.map_pop_item, null);
		popupText =(TextView) viewCache.findViewById(R.id.fourSnameText);
		popupText.setBackgroundResource(R.drawable.popup);
		popupText.setText("当前的位置");
        //创建一个popupoverlay  当前所选点的具体描述
        if(pop == null) {
            pop = new PopupOverlay(mMapView,new PopupClickListener() {
    			@Override
    			public void onClickedPopup(int index) {
    				LogUtils.logDebug(PAGETAG, "clickapoapo");
    			}
    		});
        	}
        //使用TextView类做为View弹出到地图页面
        pop.showPopup(BMapUtil.getBitmapFromView(popupText),mStartNodeMySelf.pt, 7);
	}
	/**
	 * 显示地图上服务商位置（终点）的提示
	 */
	private void popupShowZhongDian(){
		// Same steps as popupShowQiDian, but with a different layout, the company name as text and
		// the provider's point as anchor.
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText =(TextView) viewCache.findViewById(R.id.textcache);
		popupText.setBackgroundResource(R.drawable.popup);
		popupText.setText(mCompanyName);
        //创建一个popupoverlay  当前所选点的具体描述
        if(pop == null) {
            pop = new PopupOverlay(mMapView,new PopupClickListener() {
    			@Override
    			public void onClickedPopup(int index) {
    				LogUtils.logDebug(PAGETAG, "clickapoapo");
    			}
    		});
        	}
        //使用TextView类做为View弹出到地图页面
        pop.showPopup(BMapUtil.getBitmapFromView(popupText),mEndNodeFuWuShang.pt, 8);
	}
	/**
	 * 获取定位信息
	 */
	private void myGetLocationPoint(){
		//定位后回调监听
		mMyLocationListenner.setMyDBLocationCallBack(new MyDBLocationCallBack() {
			
			@Override
			public void notMyDBPoint() 
			{
			}
			@Override
			public void notMyDBLocation() {
			}
			@Override
			public void hasMyDBPoint(BDLocation poiLocation){
			}
			/**
			 * 定位后的信息逻辑处理
			 */
			@Override
			public void hasMyDBLocation(BDLocation location) {
				
				// Each fix overwrites the shared locData, and setData then pushes it into the
				// overlay before the refresh redraws it.
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// 如果不显示定位精度圈,将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// 更新定位数据
				mMyBDLocationOverlay.setData(locData);
				mMapView.refresh();

				// The text built here is not used after the method returns.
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
				if (location.getLocType() == BDLocation.TypeGpsLocation){
					sb.append("\nspeed : ");
					sb.append(location.getSpeed());
					sb.append("\nsatellite : ");
					sb.append(location.getSatelliteNumber());
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
					sb.append("\naddr : ");
					sb.append(location.getAddrStr());
				}
				// Only the address is kept; with setAddrType("all") the fix includes address
				// information.
				mStrLocationInfo = location.getAddrStr();
			}
		});
	}
	/**
	 * 对开启的定位服务进行配置
	 */
	private void mySetLocationClientOption() {
		// Configures and starts location updates; the listener is registered before start so the
		// first fix reaches it.
		mLocClient = new LocationClient(this);
		mMyLocationListenner = new MyBDLocationListener();
		mLocationClientOption  = new LocationClientOption();
		mLocationClientOption.setOpenGps(true);// 打开gps
		// bd09ll gives latitude and longitude in degrees, the same form the intent coordinates
		// use.
		mLocationClientOption.setCoorType("bd09ll"); // 设置坐标类型
		mLocationClientOption.setAddrType("all");//返回的定位结果包含地址信息
		// The update interval comes from the shared GetBaiduLocation constant.
		mLocationClientOption.setScanSpan(GetBaiduLocation.mIntGetLocationTime5m);
		mLocClient.setLocOption(mLocationClientOption);
		mLocClient.registerLocationListener(mMyLocationListenner);
		mLocClient.start();
	}

	
	@Override
	protected void onPause() {
		if(mMapView!=null)
		{
			mMapView.onPause();
		}
		if(QuadevikApplication.mBMapMan!=null)
		{
			// Stops the application-wide map manager while this activity is in the background;
			// onResume starts it again.
			QuadevikApplication.mBMapMan.stop();
		}
		if(mLocClient!=null)
		{
			mLocClient.stop();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if(mMapView!=null)
		{
			mMapView.onResume();
		}
		if(QuadevikApplication.mBMapMan!=null)
		{
			QuadevikApplication.mBMapMan.start();
		}
		if(mLocClient!=null)
		{
			mLocClient.start();
		}
		super.onResume();
		
		//路线搜索
		mSearch.drivingSearch(mStrCity, mStartNodeMySelf, mStrCity, mEndNodeFuWuShang);
	}

	@Override
	public void onDestroy() {
		if(mMapView!=null)
		{
			mMapView.destroy();
		}
		if(QuadevikApplication.mBMapMan!=null)
		{
			QuadevikApplication.mBMapMan.stop();
		}
		if(mLocClient!=null)
		{
			mLocClient.stop();
		}
		// Clears the shared static only when it still refers to this activity's popup, leaving a
		// popup set by another instance untouched.
		if(MyLocationPointMapView.pop == pop)
		{
			MyLocationPointMapView.pop = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwards state saving to the map view; onRestoreInstanceState restores it the same way.
		mMapView.onSaveInstanceState(outState);
	}

	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
}
