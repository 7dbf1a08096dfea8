/*
 * Shows a map with the user's position, one company's position and a driving route between them.
 * onCreate reads the company name and coordinates from the intent extras and the user's
 * coordinates and city from static fields of MyBaiduLocationInfo, and stores them in two route
 * plan nodes. It then builds the overlays, the search listener and the location client. Each
 * onResume starts a driving search between the two nodes; a successful result replaces every
 * overlay with the first route and shows bubbles at both ends. Location updates refresh the
 * self-position overlay, and map taps near either point reopen that point's bubble.
 */
package com.quadevik.activity.CheLeXiXi;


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

public class XiCheDianMapActivity extends BaseMapActivity {
private String PAGETAG = "XiCheDianMapActivity";
/**搜索*/
private MKSearch mSearch = null;
private Button mBtnBack = null;
private String mCompanyName = null;
private String mSelfLon = null;
private String mSelfLat = null;
private String mCompany_Lon = null;
private String mCompany_Lat = null;
private String mStrCity;
/**
 * Route start. getData fills its pt from the stored self coordinates; it also anchors the "my
 * position" bubble and the self-location overlay.
 */
private MKPlanNode mStartNodeMySelf = new MKPlanNode();
/**
 * Route end. getData sets its pt only when both company coordinates are present; myInit centers
 * the map on it and places the company marker there.
 */
private MKPlanNode mEndNodeFuWuShang = new MKPlanNode();
/**
 * Created in myInit and handed to the self-location overlay; the location callback overwrites its
 * fields and hands it over again.
 */
private LocationData locData = null;
/**地图定位外观选项*/
private LocationClientOption mLocationClientOption = null;
private LocationClient mLocClient;
/**地图监听定位信息*/
public MyBDLocationListener mMyLocationListenner = null;
/**自己位置*/
private MyBDLocationOverlay mMyBDLocationOverlay = null;
/**
 * Single popup overlay used for both bubbles. It is also published through the static
 * MyLocationPointMapView.pop, which onDestroy clears.
 */
private PopupOverlay pop = null;
/**百度地图*/
private MyLocationPointMapView mMapView = null;
private MapController mMapController = null;
private String mStrLocationInfo = ""; 
/**服务商*/
private MyItemizedOverlay mOverlay = null;
private TextView popupText = null;
private View viewCache = null;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_xichedianmap);
	// Order matters: the click listener needs mBtnBack from myFindView, and myInit needs the node
	// points that getData sets.
	myFindView();
	myOnClick();
	getData();
	myInit();
	// Must run before myGetLocationPoint, which dereferences the listener created here.
	mySetLocationClientOption();
	myGetLocationPoint();
}
/**查找实例*/
private void myFindView() {
	mMapView = (MyLocationPointMapView) findViewById(R.id.activity_xichedianmap_bmapView);
	mBtnBack = (Button)findViewById(R.id.activity_xichedianmap_btn_back);
}
/**获取数据*/
private void getData() {
	Intent intent = getIntent();
	Bundle bundle = intent.getExtras();
	if (bundle != null) {
		mCompanyName = bundle.getString("Company_Name");
		mCompany_Lon = bundle.getString("Company_lon");
		mCompany_Lat = bundle.getString("Company_lat");
	}
	if ((mCompany_Lon != null) && (mCompany_Lat != null)) {
		LogUtils.logDebug(PAGETAG,"getData()EndPoint:mLon = " + mCompany_Lon + "、mLat = " + mCompany_Lat);
		// Degrees become integer micro-degrees by scaling by 1E6 and truncating; for example
		// "31.5" gives 31500000. Latitude goes first.
		GeoPoint ptGeoEnd = new GeoPoint((int) (Double.valueOf(mCompany_Lat) * 1E6),(int) (Double.valueOf(mCompany_Lon) * 1E6));
	    mEndNodeFuWuShang.pt = ptGeoEnd;
	}
	// These strings must hold parseable decimals, because Double.valueOf runs on them on the next
	// line and again on every map tap.
	mSelfLon = MyBaiduLocationInfo.mStrLongitude;
	mSelfLat = MyBaiduLocationInfo.mStrLatitude;
	GeoPoint ptGeoStart = new GeoPoint((int) (Double.valueOf(mSelfLat) * 1E6),(int) (Double.valueOf(mSelfLon) * 1E6));
	mStartNodeMySelf.pt = ptGeoStart;
	mStrCity = MyBaiduLocationInfo.mStrCity;
}
/**单击事件*/
private void myOnClick() {
	mBtnBack.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			XiCheDianMapActivity.this.finish();
		}
	});
}
private void myInit() {
	mMapController = mMapView.getController();
	// Opens on the company point at zoom 14; the route result later moves the view.
	mMapController.setCenter(mEndNodeFuWuShang.pt);
	mMapController.setZoom(14);
	mMapController.enableClick(true);
	mMapView.setBuiltInZoomControls(false);
	locData = new LocationData();
	pop = new PopupOverlay(mMapView, new PopupClickListener() {
		public void onClickedPopup(int index) {
			LogUtils.logDebug(PAGETAG,"clickapoapo");
		}
	});
	// Exposes this popup statically so code outside this activity can reach it.
	MyLocationPointMapView.pop = pop; 
	// The overlay receives the string mStrLocationInfo holds now, which is still empty. A later
	// reassignment of that field does not change the argument already passed.
	mMyBDLocationOverlay = new MyBDLocationOverlay(mMapView,pop,XiCheDianMapActivity.this,mStrLocationInfo,mStartNodeMySelf.pt); // 初始化BDLocationOverlay类
	mMyBDLocationOverlay.setData(locData);                     // 设置定位数据
	mMapView.getOverlays().add(mMyBDLocationOverlay);          // 添加定位图层
	mMyBDLocationOverlay.enableCompass();
	mMapView.refresh();
	
	// The company marker holds exactly one item, placed at the end point and labelled with the
	// company name.
	mOverlay = new MyItemizedOverlay(getResources().getDrawable(R.drawable.iconmarka),mMapView,XiCheDianMapActivity.this,mCompanyName,mEndNodeFuWuShang.pt);
	OverlayItem item1 = new OverlayItem(mEndNodeFuWuShang.pt, "", "");
	mOverlay.addItem(item1);
	mMapView.getOverlays().add(mOverlay);
	mSearch = new MKSearch();
	mSearch.init(QuadevikApplication.mBMapMan, new MKSearchListener() {
		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			mMapView.refresh();
		}
		
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			
		}
		
		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			mMapView.refresh();
		}
		
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			// Only error code 0 with a non-null result is drawn; any other outcome shows a "no
			// result" toast.
			if (error == 0 && res != null) {
				RouteOverlay routeOverlay = new RouteOverlay(XiCheDianMapActivity.this,mMapView);
				// Only the first route of the first plan is drawn.
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				// Clearing removes the self-location overlay and the company marker too, so after
				// a successful search only the route remains.
				mMapView.getOverlays().clear();
				mMapView.getOverlays().add(routeOverlay);
				mMapView.invalidate();
				mMapView.getController().animateTo(res.getStart().pt);
				mMapView.getController().animateTo(res.getEnd().pt);
				mMapView.refresh();
				popupShowQiDian();
				popupShowZhongDian();
			} else {
				ToastUtils.showToast("抱歉，未找到结果");
			}
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {
			mMapView.refresh();
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			LogUtils.logDebug("onGetPoiResult", "onGetPoiResult" + MyString.subFromEndToStart(this.getClass().getName(), ".") + ";");
			mMapView.refresh();
		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult result,int type, int error) {
			mMapView.refresh();
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			mMapView.refresh();	
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

		}
	});
	mMapView.regMapTouchListner(new MKMapTouchListener() {
		String myStrInfo = "";
		
		public void onMapClick(GeoPoint point) {
			// Converts micro-degrees back to degrees; for example 31230400 / 1000000.0 gives
			// 31.2304.
			double mDouLon = point.getLongitudeE6() / 1000000.0;
			double mDouLat = point.getLatitudeE6() / 1000000.0;
			// Hit test is a box of under 0.2 degrees on each axis. With self at 31.23, 121.47, a
			// tap at 31.40, 121.60 differs by 0.17 and 0.13, so it matches. A single tap can match
			// both points and open both bubbles.
			if (Math.abs(Double.valueOf(mSelfLat) - mDouLat) < 0.2 && Math.abs(Double.valueOf(mSelfLon) - mDouLon) < 0.2) {
				popupShowQiDian();
			}
			// The company coordinates are only compared when both were given.
			if (mCompany_Lat != null && mCompany_Lon != null && Math.abs(Double.valueOf(mCompany_Lat) - mDouLat) < 0.2 && Math.abs(Double.valueOf(mCompany_Lon) - mDouLon) < 0.2) {
				popupShowZhongDian();
			}
			myStrInfo = "单击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
			LogUtils.logDebug(PAGETAG,myStrInfo);
		}
		
		public void onMapDoubleClick(GeoPoint point) {
			myStrInfo = "双击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
			LogUtils.logDebug(PAGETAG,myStrInfo);
		}

		@Override
		public void onMapLongClick(GeoPoint point) {
			myStrInfo = "长按point";
			// Guards against a null point; the log then keeps the plain fallback text.
			try {
				myStrInfo = "长按、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			LogUtils.logDebug(PAGETAG,myStrInfo);
		}
	});
}
/**弹出气泡起点*/
private void popupShowQiDian() {
	// Inflates a fresh view on each call. The popup receives a bitmap snapshot of the TextView, so
	// later text changes do not reach a shown bubble.
	viewCache = getLayoutInflater().inflate(R.layout.map_pop_item, null);
    popupText = (TextView) viewCache.findViewById(R.id.fourSnameText);
	popupText.setBackgroundResource(R.drawable.popup);
	/**在起点显示我的位置*/
	popupText.setText("我的位置");
	pop.showPopup(BMapUtil.getBitmapFromView(popupText),mStartNodeMySelf.pt,7);
}
/**弹出气泡终点*/
private void popupShowZhongDian() {
	// Same as the start bubble but uses a different layout, so the text is the company name from
	// the intent. That name may be null if the extras were missing.
	viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
    popupText = (TextView) viewCache.findViewById(R.id.textcache);
	popupText.setBackgroundResource(R.drawable.popup);
	/**在终点显示车服务商名字*/
	popupText.setText(mCompanyName);
	pop.showPopup(BMapUtil.getBitmapFromView(popupText),mEndNodeFuWuShang.pt,8);
}
/**定位我的位置*/
private void myGetLocationPoint() {
	// Only hasMyDBLocation acts; the other three callbacks ignore their events.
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
			// Fills the shared locData in place and then hands it to the overlay again, followed
			// by a refresh so the overlay redraws.
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			// 如果不显示定位精度圈，将accuracy赋值为0即可
			locData.accuracy = location.getRadius();
			// 此处可以设置 locData的方向信息, 如果定位 SDK 未返回方向信息，用户可以自己实现罗盘功能添加方向信息。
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
	        if (location.getLocType() == BDLocation.TypeGpsLocation){
	             sb.append("\nspeed : ");
	             sb.append(location.getSpeed());
	             sb.append("\nsatellite : ");
	             sb.append(location.getSatelliteNumber());
	         } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
	             sb.append("\naddr : ");
	             sb.append(location.getAddrStr());
	        }
	        // Stores the latest address string. Overlays were built earlier, so they do not
	        // receive this value.
	        mStrLocationInfo = location.getAddrStr();
		}
	});
}
/**地图定位外观选项*/
private void mySetLocationClientOption() {
	// 定位初始化
	mLocClient = new LocationClient(this);
	mMyLocationListenner = new MyBDLocationListener();
	mLocationClientOption = new LocationClientOption();
	mLocationClientOption.setOpenGps(true);//打开gps
	// Requests coordinates of type bd09ll. The "all" address type asks for address data, which
	// getAddrStr reads in the callback.
	mLocationClientOption.setCoorType("bd09ll");     //设置坐标类型
	mLocationClientOption.setAddrType("all");
	// The interval between location requests comes from a shared constant in GetBaiduLocation.
	mLocationClientOption.setScanSpan(GetBaiduLocation.mIntGetLocationTime5m);
	mLocClient.setLocOption(mLocationClientOption);
	mLocClient.registerLocationListener(mMyLocationListenner);
	// Starts locating right away. onResume calls start again, and onPause stops the client.
	mLocClient.start();
}
@Override
protected void onPause() {
	// Pauses the map view and stops both the shared map manager and the location client; onResume
	// restarts all three.
	if (mMapView != null) {
		mMapView.onPause();
	}
	if (QuadevikApplication.mBMapMan != null) {
		QuadevikApplication.mBMapMan.stop();
	}
	if (mLocClient != null) {
		mLocClient.stop();
	}
	super.onPause();
}
@Override
protected void onResume() {
	if (mMapView != null) {
		mMapView.onResume();
	}
	if (QuadevikApplication.mBMapMan != null) {
		QuadevikApplication.mBMapMan.start();
	}
	if (mLocClient != null) {
		mLocClient.start();
	}
	super.onResume();
	// Runs on every resume, including the first one after onCreate, so each return to this screen
	// redraws the route. Both ends use the same city.
	mSearch.drivingSearch(mStrCity,mStartNodeMySelf, mStrCity,mEndNodeFuWuShang);
}
@Override
public void onDestroy() {
	if (mMapView != null) {
		mMapView.destroy();
	}
	if (QuadevikApplication.mBMapMan != null) {
		QuadevikApplication.mBMapMan.stop();
	}
	if (mLocClient != null) {
		mLocClient.stop();
	}
	if (mSearch != null) {
		mSearch.destory();
	}
	// Clears the static popup only if it still refers to this activity's popup, so a popup another
	// instance set later is left intact.
	if (MyLocationPointMapView.pop == pop) {
		MyLocationPointMapView.pop = null;
	}
	super.onDestroy();
}
@Override
protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// Passes state saving on to the map view; the restore method below does the same for
	// restoring.
	mMapView.onSaveInstanceState(outState);
}
@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	mMapView.onRestoreInstanceState(savedInstanceState);
}
}
