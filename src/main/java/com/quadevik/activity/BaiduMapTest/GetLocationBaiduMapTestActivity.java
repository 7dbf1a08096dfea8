/*
 * Shows the device's location on a Baidu map view and as text. onCreate binds the views, wires the
 * button, builds the map controller, popup and location overlay, then configures and starts a
 * LocationClient and attaches a callback to its listener. Each fix delivered to the callback's
 * hasMyDBLocation is written into the shared LocationData, pushed to the overlay, centred on the
 * first time, and summarised in the TextView. The lifecycle overrides pause, resume and stop the
 * map view, the application-wide map manager and the location client together.
 */
package com.quadevik.activity.BaiduMapTest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBDLocationListener;
import com.quadevik.location.MyBDLocationOverlay;
import com.quadevik.location.MyDBLocationCallBack;
import com.quadevik.location.MyLocationPointMapView;

public class GetLocationBaiduMapTestActivity extends BaseActivity
{
	/**
	 * Tag passed to LogUtils for this screen's debug output.
	 */
	private String PAGETAG = "GetLocationBaiduMapTestActivity";	
	
	private TextView mTvLocationInfo = null;
	private Button mBtnGetLocation = null;
	
	/**
	 * Shared by the button, the overlay and the callback; its fields are overwritten in place on
	 * each fix, so before the first fix it holds only LocationData's defaults.
	 */
	private LocationData locData = null;

	private LocationClient mLocClient;
	private LocationClientOption mLocationClientOption = null;
	public MyBDLocationListener mMyLocationListenner = null;
	
	private MyBDLocationOverlay mMyBDLocationOverlay = null;
	private PopupOverlay pop = null;
	private MyLocationPointMapView mMapView = null;
	private MapController mMapController = null;
	
	/**
	 * One-shot flag; when set, the next fix animates the map to it and the flag is cleared there.
	 */
	boolean isRequest = false;
	/**
	 * True until the first fix arrives, so only that first fix recentres the map automatically.
	 */
	boolean isFirstLoc = true;
	
	private String mStrLocationInfo = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_aaa_test_baidu_map);
		myFindView();
		myOnClick();
		myInit();
		mySetLocationClientOption();
		myGetLocationPoint();
	}

	private void myFindView()
	{
		mTvLocationInfo = (TextView) findViewById(R.id.activity_mymap_hangzhoudian_tv_locationInfo);
		mBtnGetLocation = (Button) findViewById(R.id.activity_mymap_hangzhoudian_getLocation);
		mMapView = (MyLocationPointMapView) findViewById(R.id.bmapsView);
	}
	
	private void myOnClick()
	{
		/*
		 * 设置MapView 显示状态
		 */
		mBtnGetLocation.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Degrees are scaled to the integer micro-degrees GeoPoint takes, e.g. 30.25
				// becomes 30250000; the cast truncates any further digits.
				GeoPoint point = new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6));
				mMapController.setCenter(point);
				mMapController.setZoom(20);
			}

		});
	}
	
	private void myInit()
	{

		/*
		 * 初始化mapView，获得mapView的控制器
		 */

		mMapController = mMapView.getController();
		// Starting zoom is 14; the button zooms in to 20 when recentring.
		mMapController.setZoom(14);
		mMapController.enableClick(true);
		/*
		 * 设置是否启用内置的缩放控件
		 */
		mMapView.setBuiltInZoomControls(true);
		
		/*
		 * 定位我的坐标
		 */
		locData = new LocationData();
		
		/*
		 * 设置气泡点击事件：
		 */
		pop = new PopupOverlay(mMapView, new PopupClickListener()
		{

			@Override
			public void onClickedPopup(int index)
			{
				LogUtils.logDebug(PAGETAG, "clickapoapo");
			}
		});
		// Static field, so the popup is shared by every MyLocationPointMapView, not only this
		// screen's.
		MyLocationPointMapView.pop = pop;// 为mapView绑定气泡对象
		/*
		 * 添加定位图标：
		 */
		mMyBDLocationOverlay = new MyBDLocationOverlay(mMapView, pop, this, mStrLocationInfo, new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6)));
		// The overlay was built while mStrLocationInfo was still empty and locData had no fix;
		// real coordinates reach it later through setData in the callback.
		mMyBDLocationOverlay.setData(locData);
		mMapView.getOverlays().add(mMyBDLocationOverlay);
		mMyBDLocationOverlay.enableCompass();
		mMapView.refresh();
	}
	/**
	 * 启动LocationClient
	 */
	private void mySetLocationClientOption()
	{
		mLocClient = new LocationClient(this);
		mMyLocationListenner = new MyBDLocationListener();
		mLocationClientOption = new LocationClientOption();
		
		mLocationClientOption.setOpenGps(true);// 打开gps
		// bd09ll asks for latitude and longitude in Baidu's coordinate system, the same one the
		// map's GeoPoints use.
		mLocationClientOption.setCoorType("bd09ll"); // 设置坐标类型
		mLocationClientOption.setAddrType("all");
		
		// Repeated fixes are requested at the interval held in this GetBaiduLocation constant.
		mLocationClientOption.setScanSpan(GetBaiduLocation.mIntGetLocationTime1h);

		mLocClient.setLocOption(mLocationClientOption);
		// The listener is registered before start so it is attached when the client begins
		// reporting.
		mLocClient.registerLocationListener(mMyLocationListenner);
		mLocClient.start();
	}
	/**
	 * 显示定位信息
	 */
	private void myGetLocationPoint()
	{
		// Of the four callbacks, only hasMyDBLocation does anything; the other three are left
		// empty.
		mMyLocationListenner.setMyDBLocationCallBack(new MyDBLocationCallBack()
		{
			@Override
			public void notMyDBPoint()
			{
			}
			@Override
			public void notMyDBLocation()
			{
			}
			@Override
			public void hasMyDBPoint(BDLocation poiLocation)
			{
			}
			@Override
			public void hasMyDBLocation(BDLocation location)
			{
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// 如果不显示定位精度圈，将accuracy赋值为0即可
				locData.accuracy = location.getRadius();
				locData.direction = location.getDerect();
				// 更新定位数据
				mMyBDLocationOverlay.setData(locData);
				// 更新图层数据执行刷新后生效
				mMapView.refresh();
				// Centring happens on the first fix or when a request is pending; isFirstLoc is
				// cleared after every fix so later fixes only move the marker.
				if (isRequest || isFirstLoc)
				{
					mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6)));
					isRequest = false;
				}
				isFirstLoc = false;
				// Builds the text summary; GPS fixes add speed and satellite count, network fixes
				// add the address, and any other type shows only the common fields.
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
				if (location.getLocType() == BDLocation.TypeGpsLocation)
				{
					sb.append("\nspeed : ");
					sb.append(location.getSpeed());
					sb.append("\nsatellite : ");
					sb.append(location.getSatelliteNumber());
				}
				else if (location.getLocType() == BDLocation.TypeNetWorkLocation)
				{
					sb.append("\naddr : ");
					sb.append(location.getAddrStr());
				}
				mStrLocationInfo = sb.toString();
				mTvLocationInfo.setText(mStrLocationInfo);
			}
		});
	}

	@Override
	protected void onPause()
	{
		// Pausing stops the shared map manager and the location client; onResume restarts both, so
		// fixes only arrive while the screen is in the foreground.
		mMapView.onPause();
		if (QuadevikApplication.mBMapMan != null)
		{
			QuadevikApplication.mBMapMan.stop();
		}
		if (mLocClient != null)
			mLocClient.stop();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mMapView.onResume();
		if (QuadevikApplication.mBMapMan != null)
		{
			QuadevikApplication.mBMapMan.start();
		}
		if (mLocClient != null)
			mLocClient.start();
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		// Stops the manager and client again on destroy; the null checks guard the static manager
		// and a client not yet created.
		mMapView.destroy();
		if (QuadevikApplication.mBMapMan != null)
		{
			QuadevikApplication.mBMapMan.stop();
		}
		if (mLocClient != null)
			mLocClient.stop();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The map view writes its own state into the same bundle after the framework's state.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
}
