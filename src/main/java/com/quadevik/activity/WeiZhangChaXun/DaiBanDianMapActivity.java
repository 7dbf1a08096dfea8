/*
 * Shows a map with the user's position and a service point, and asks for a driving route between
 * them. onCreate runs its steps in a fixed order. getData fills the start and end plan nodes from
 * the intent extras and from MyBaiduLocationInfo, then myInit builds the overlays and the route
 * search from those nodes. mySetLocationClientOption must create the location listener before
 * myGetLocationPoint attaches its callback to it. Each onResume restarts the map and location
 * services and sends a new driving search, whose result replaces all overlays with the route and
 * opens the end-point popup.
 */
package com.quadevik.activity.WeiZhangChaXun;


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

public class DaiBanDianMapActivity extends BaseMapActivity {
	private String PAGETAG = "DaiBanDianMapActivity";
	private MKSearch mSearch = null;
	private Button mBtnBack = null;
	private LocationClient mLocClient;
	private String mCompanyName = null;
	/**
	 * The user's own position as degree strings, copied from MyBaiduLocationInfo in getData and
	 * compared against map taps.
	 */
	private String mSelfLon = null;
	private String mSelfLat = null;
	/**
	 * These stay null when the intent lacks them, and the tap handler checks for that before
	 * parsing.
	 */
	private String mCompany_Lon = null;
	private String mCompany_Lat = null;
	private String mStrCity;
	/**
	 * These are the start and end of the driving search; their pt fields also place the overlays
	 * and both popups.
	 */
	private MKPlanNode mStartNodeMySelf = new MKPlanNode();
	private MKPlanNode mEndNodeFuWuShang = new MKPlanNode();
	
	/**
	 * One LocationData object, reused for every fix and handed back to the location overlay each
	 * time.
	 */
	private LocationData locData = null;
	private LocationClientOption mLocationClientOption = null;
	public MyBDLocationListener mMyLocationListenner = null;
	private MyBDLocationOverlay mMyBDLocationOverlay = null;
	private PopupOverlay pop = null;
	private MyLocationPointMapView mMapView = null;
	private MapController mMapController = null;
	private String mStrLocationInfo = "";
	private MyItemizedOverlay mOverlay = null;

	private TextView popupText = null;
	private View viewCache = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wei_zhang_dai_ban_dian_map);

		myFindView();
		myOnClick();
		getData();
		myInit();
		mySetLocationClientOption();
		myGetLocationPoint();
	}

	private void myFindView() {
		mMapView = (MyLocationPointMapView) findViewById(R.id.activity_dai_ban_dian_map_bmapView);
		mBtnBack = (Button) findViewById(R.id.activity_dai_ban_dian_map_btn_back);
	}

	private void getData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras are optional; without them the company name and coordinates stay null.
		if (bundle != null) {
			mCompanyName = bundle.getString("Company_Name");
			mCompany_Lon = bundle.getString("Company_lon");
			mCompany_Lat = bundle.getString("Company_lat");
		}
		// Degrees are scaled to the integer microdegrees that GeoPoint takes, latitude first, so
		// 39.915 becomes 39915000.
		if (mCompany_Lon != null && mCompany_Lat != null) {
			LogUtils.logDebug(PAGETAG, "getData()EndPoint:mLon = " + mCompany_Lon + "、mLat = " + mCompany_Lat);
			GeoPoint ptGeoEnd = new GeoPoint((int) (Double.valueOf(mCompany_Lat) * 1E6), (int) (Double.valueOf(mCompany_Lon) * 1E6));
			mEndNodeFuWuShang.pt = ptGeoEnd;
		}


		// Unlike the end point, the start point is not checked. These static strings must hold
		// numbers, or Double.valueOf throws and onCreate fails.
		mSelfLon = MyBaiduLocationInfo.mStrLongitude;
		mSelfLat = MyBaiduLocationInfo.mStrLatitude;
		GeoPoint ptGeoStart = new GeoPoint((int) (Double.valueOf(mSelfLat) * 1E6), (int) (Double.valueOf(mSelfLon) * 1E6));
		mStartNodeMySelf.pt = ptGeoStart;
		// The same city is passed for both ends of the driving search in onResume.
		mStrCity = MyBaiduLocationInfo.mStrCity;
	}

	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void myInit() {
		// The map opens centered on the service point at zoom 14, and a route result later moves
		// it with animateTo.
		mMapController = mMapView.getController();
		mMapController.setCenter(mEndNodeFuWuShang.pt);// 设置地图中心点
		mMapController.setZoom(14); // 设置地图zoom级别
		mMapController.enableClick(true);
		mMapView.setBuiltInZoomControls(false);

		locData = new LocationData();
		// 创建弹出泡泡图层定位点击位置显示的泡泡
		pop = new PopupOverlay(mMapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				LogUtils.logDebug(PAGETAG, "clickapoapo");
			}
		});

		// Published through a static field so that MyLocationPointMapView code can reach this same
		// popup.
		MyLocationPointMapView.pop = pop;

		// The location overlay gets the start point and the address string as they are at this
		// moment; later fixes reach it only through setData.
		mMyBDLocationOverlay = new MyBDLocationOverlay(mMapView, pop, this, mStrLocationInfo, mStartNodeMySelf.pt);

		mMyBDLocationOverlay.setData(locData);
		mMapView.getOverlays().add(mMyBDLocationOverlay);
		mMyBDLocationOverlay.enableCompass();
		mMapView.refresh();

		// The marker overlay holds a single item at the end point, built with the company name.
		mOverlay = new MyItemizedOverlay(getResources().getDrawable(R.drawable.iconmarka), mMapView, this, mCompanyName, mEndNodeFuWuShang.pt);
		OverlayItem item1 = new OverlayItem(mEndNodeFuWuShang.pt,
				"", "");
		mOverlay.addItem(item1);// 在图层添加overlay元素
		mMapView.getOverlays().add(mOverlay);
		// ------------要标注的添加完毕---------

		mSearch = new MKSearch();
		// Of these callbacks only the driving one does real work; the others refresh the map or do
		// nothing.
		mSearch.init(QuadevikApplication.mBMapMan, new MKSearchListener() {
			// 驾车
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
				// Error code 0 with a non-null result counts as success, and only the first route
				// of the first plan is drawn.
				if (error == 0 && res != null) {
					RouteOverlay routeOverlay = new RouteOverlay(DaiBanDianMapActivity.this, mMapView);
					routeOverlay.setData(res.getPlan(0).getRoute(0));

					// Clearing also removes the location and marker overlays added in myInit, so
					// once a route arrives the route overlay is the only one on the map.
					mMapView.getOverlays().clear();
					mMapView.getOverlays().add(routeOverlay);
					mMapView.invalidate();
					mMapView.getController().animateTo(res.getEnd().pt);
					mMapView.refresh();
					// The end-point popup opens after the route is drawn, on the shared
					// PopupOverlay.
					popupShowZhongDian();
				} else {
					ToastUtils.showToast("抱歉，未找到结果");
				}
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				mMapView.refresh();
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
				mMapView.refresh();
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int iError) {
				mMapView.refresh();
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int arg1, int arg2) {
				LogUtils.logDebug("onGetPoiResult", "onGetPoiResult" + MyString.subFromEndToStart(getClass().getName(), ".") + ";");
				mMapView.refresh();
			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1, int arg2) {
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
			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			}
		});

		mMapView.regMapTouchListner(new MKMapTouchListener() {
			String myStrInfo = "";

			@Override
			public void onMapClick(GeoPoint point) {
				// Tap coordinates arrive as microdegrees and are divided back into degrees, so
				// 30123456 becomes 30.123456. A tap counts as near a point when its latitude and
				// its longitude each differ by less than 0.2 degrees. For example, with the user
				// at latitude 30.10, a tap at 30.25 passes the latitude test. Both tests run, so a
				// tap near both points opens the start popup and then the end one.
				double mDouLon = point.getLongitudeE6() / 1000000.0;
				double mDouLat = point.getLatitudeE6() / 1000000.0;
				// 如果点在出发点定义的范围内，就显示出发点的泡泡
				if ((Math.abs(Double.valueOf(DaiBanDianMapActivity.this.mSelfLat) - mDouLat) < 0.2)
						&& (Math.abs(Double.valueOf(DaiBanDianMapActivity.this.mSelfLon) - mDouLon) < 0.2)) {
					// 显示出发点泡泡
					popupShowQiDian();
				}
				// 如果点在终点定义的范围内，就显示终点的泡泡
				if (DaiBanDianMapActivity.this.mCompany_Lat != null && DaiBanDianMapActivity.this.mCompany_Lon != null
						&& (Math.abs(Double.valueOf(DaiBanDianMapActivity.this.mCompany_Lat) - mDouLat) < 0.2)
						&& (Math.abs(Double.valueOf(DaiBanDianMapActivity.this.mCompany_Lon) - mDouLon) < 0.2)) {
					// 显示终点泡泡
					popupShowZhongDian();
				}

				// Every single tap is logged with its raw microdegree values, whether or not a
				// popup opened.
				myStrInfo = "单击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
				LogUtils.logDebug(PAGETAG, myStrInfo);
			}

			@Override
			public void onMapDoubleClick(GeoPoint point) {
				myStrInfo = "双击、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
				LogUtils.logDebug(PAGETAG, myStrInfo);
			}

			@Override
			public void onMapLongClick(GeoPoint point) {
				myStrInfo = "长按、point.getLatitudeE6() = " + point.getLatitudeE6() + "、point.getLongitudeE6() = " + point.getLongitudeE6() + ";";
			}
		});
	}

	// 显示出发点泡泡
	private void popupShowQiDian() {
		// Builds a new view on each call, turns the TextView into a bitmap with BMapUtil, and
		// shows it at the start node's point.
		viewCache = getLayoutInflater().inflate(R.layout.map_pop_item, null);
		popupText = (TextView) viewCache.findViewById(R.id.fourSnameText);

		popupText.setBackgroundResource(R.drawable.popup);
		popupText.setText("Hello的位置");
		pop.showPopup(BMapUtil.getBitmapFromView(popupText), mStartNodeMySelf.pt, 7);

	}

	// 显示终点泡泡
	private void popupShowZhongDian() {
		// Follows the same steps as the start popup with a different layout, labelled with the
		// company name from the intent.
		viewCache = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText = (TextView) viewCache.findViewById(R.id.textcache);

		popupText.setBackgroundResource(R.drawable.popup);
		popupText.setText(mCompanyName);
		pop.showPopup(BMapUtil.getBitmapFromView(popupText), mEndNodeFuWuShang.pt, 8);
	}

	private void myGetLocationPoint() {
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
				// Each fix overwrites the fields of the shared LocationData and hands the same
				// object back to the overlay before the refresh redraws it.
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				mMyBDLocationOverlay.setData(locData);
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
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					sb.append("\naddr : ");
					sb.append(location.getAddrStr());
				}
				// The address is kept only in this field; the overlay still holds the string it
				// was built with.
				mStrLocationInfo = location.getAddrStr();
			}
		});
	}

	private void mySetLocationClientOption() {
		// The client is started here and again in every onResume, with the listener that
		// myGetLocationPoint then fills in.
		this.mLocClient = new LocationClient(this);
		mMyLocationListenner = new MyBDLocationListener();

		this.mLocationClientOption = new LocationClientOption();
		this.mLocationClientOption.setOpenGps(true);
		this.mLocationClientOption.setCoorType("bd09ll"); // 设置坐标系
		this.mLocationClientOption.setAddrType("all");
		// The scan span comes from a constant in GetBaiduLocation rather than a value set here.
		this.mLocationClientOption.setScanSpan(GetBaiduLocation.mIntGetLocationTime5m);
		this.mLocClient.setLocOption(mLocationClientOption);
		this.mLocClient.registerLocationListener(mMyLocationListenner);
		this.mLocClient.start();
	}

	@Override
	protected void onPause() {
		// The map view, map manager and location client are stopped here and started again in
		// onResume, each only if it exists.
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
		// 位置获取
		if (mLocClient != null) {
			mLocClient.start();
		}
		super.onResume();

		// Runs on every resume, including the first one after onCreate, so the route is requested
		// again each time the activity returns. mSearch already exists by then because myInit
		// built it.
		mSearch.drivingSearch(mStrCity, mStartNodeMySelf, mStrCity, mEndNodeFuWuShang);// 驾车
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
		// The static field is cleared only if it still holds this activity's popup, so a popup set
		// by another instance is left alone.
		if (MyLocationPointMapView.pop == pop) {
			MyLocationPointMapView.pop = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view stores its own state in the same bundle, after the activity's state.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Map state is read back from the bundle that onSaveInstanceState filled.
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

}
