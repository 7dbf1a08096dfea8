/*
 * Reports a road accident: it locates the user, shows the position on a Baidu map, takes up to
 * four photos and opens the call, insurance, repair and map screens. onCreate first reads the
 * vehicle and service-provider extras, then binds the views and click listeners, then starts a
 * LocationClient whose results go through AccidentLocationListener. The camera result comes back
 * through onActivityResult, keyed by photoIndex. A taken photo is what makes the back key ask for
 * confirmation. startActivityWithExtras passes the same extras on to the next screen. The map view
 * and location client are driven by the activity lifecycle methods.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.quadevik.R;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.common.log.LogUtils;
import com.quadevik.image.BitmapUtil;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationObserver;

import java.io.File;

/**
 * 事故报案：定位事故地点并显示在地图上，拍事故照片，拨打交警、服务商电话，查看保险咨询、附近维修
 */
public class ShiGuFaSongActivity extends BaseActivity {
	final String TAG = ShiGuFaSongActivity.class.getSimpleName();
	Context context = this;
	Activity activity = this;

	// 由道路救援菜单传入
	private String userName = null;
	private String carUser = null;
	/**
	 * Package-visible, unlike most of the other extras, so the listener classes in this package
	 * can read it directly.
	 */
	String carId = null;
	private String brand = null;
	private String model = null;
	private String plateNumber = null;
	String serviceId = null;
	private String serviceProvider = null;
	private String fourSPhone = null;
	private String sign = null;

	private MapView mapView = null;
	BaiduMap baiduMap = null;
	MyLocationData locationData = null;
	TextView addressText = null;
	TextView servicePhoneText = null;
	private ImageView[] photoViews = new ImageView[4];

	/** 首次定位时把地图移到当前位置 */
	boolean isUploading = true;
	boolean isEnabled = true;
	String pendingLocation = "";
	double latitude = 0;
	double longitude = 0;
	/**
	 * 1-based slot (1..4) of the photo view last tapped; onActivityResult ignores a camera result
	 * unless it is in that range.
	 */
	int photoIndex = 0;
	/**
	 * Each slot stays null until a photo comes back for it; any non-null slot makes the back key
	 * ask before leaving.
	 */
	String photoUrl1 = null;
	String photoUrl2 = null;
	String photoUrl3 = null;
	String photoUrl4 = null;

	BaseHandler resultCallback = new ShiGuHandler(this);
	private LocationClient locationClient = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shi_gu_fa_song);
		// Runs before findViews so the provider name and phone are already known when the views
		// are filled.
		initIntentData();
		findViews();
		startLocating();
	}

	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		// Without extras every field stays null; findViews then leaves the provider name and phone
		// at their layout text.
		if (bundle != null) {
			userName = bundle.getString("UserName");
			carUser = bundle.getString("carUser");
			carId = bundle.getString("carId");
			brand = bundle.getString("pinpai");
			model = bundle.getString("kuanshi");
			plateNumber = bundle.getString("chepai");
			serviceId = bundle.getString("fourSID");
			serviceProvider = bundle.getString("fuwushang");
			fourSPhone = bundle.getString("fourSPhone");
			sign = bundle.getString("sign");
		}
	}

	private void findViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("事故报案");
		mapView = (MapView) findViewById(R.id.accident_report_map);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		addressText = (TextView) findViewById(R.id.accident_report_address);
		servicePhoneText = (TextView) findViewById(R.id.accident_report_phone_fuwushang);
		TextView serviceNameText = (TextView) findViewById(R.id.accident_report_name_fuwushang);
		if (serviceProvider != null) {
			serviceNameText.setText(serviceProvider);
		}
		if (fourSPhone != null) {
			servicePhoneText.setText(fourSPhone);
		}
		photoViews[0] = (ImageView) findViewById(R.id.accident_report_photo1);
		photoViews[1] = (ImageView) findViewById(R.id.accident_report_photo2);
		photoViews[2] = (ImageView) findViewById(R.id.accident_report_photo3);
		photoViews[3] = (ImageView) findViewById(R.id.accident_report_photo4);
		// Each photo view gets its own listener instance; which slot was tapped reaches
		// onActivityResult through photoIndex.
		for (ImageView photo : photoViews) {
			photo.setOnClickListener(new PhotoClickListener(this));
		}
		findViewById(R.id.accident_report_call_feigaosu).setOnClickListener(new ReportClickListener(this));
		findViewById(R.id.accident_report_call_gaosu).setOnClickListener(new ShiGuCallGaosuClickListener(this));
		findViewById(R.id.accident_report_call_fuwushang).setOnClickListener(new ShiGuReportClickListener(this));
		findViewById(R.id.accident_report_baoxianphone).setOnClickListener(new ShiGuOpenBaoXianClickListener(this));
		findViewById(R.id.accident_report_onNear_fuwushang).setOnClickListener(new ShiGuOpenWeiXiuClickListener(this));
		findViewById(R.id.accident_report_bigMap).setOnClickListener(new ShiGuOpenMapClickListener(this));
		findViewById(R.id.accident_report_save).setOnClickListener(new ShiGuSavePhotoClickListener(this));
	}

	/**
	 * 定位结果交给 AccidentLocationListener：有地址时更新地图和地址，没有时提示失败
	 */
	private void startLocating() {
		final LocationObserver observer = new AccidentLocationListener(this);
		locationClient = new LocationClient(this);
		locationClient.setLocOption(MapUtils.getLocationOption(BaiduLocator.SHORT_INTERVAL));
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null result is handled like a stopped fix: the observer gets onStop and
				// neither location callback.
				if (location == null) {
					observer.onStop();
					return;
				}
				// The same BDLocation is handed to both callbacks, first as a position and then as
				// the POI/address source.
				observer.onLocationReceived(location);
				observer.onPoiReceived(location);
			}
		});
		// The observer is told about the start before the client begins, so it is ready when the
		// first fix arrives.
		observer.onStart();
		locationClient.start();
	}

	/**
	 * 拍照返回：照片显示在所点的位置
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Example: photoIndex 3 and RESULT_OK show the photo in photoViews[2] and store its path
		// in photoUrl3; a cancelled capture leaves the slot unchanged.
		if (requestCode != PhotoPicker.REQUEST_CAMERA || resultCode != RESULT_OK || photoIndex < 1 || photoIndex > 4) {
			return;
		}
		// The path is built from the same PhotoPicker fields for every slot, so it names whatever
		// file the camera last wrote there.
		String path = new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName).getAbsolutePath();
		// The photo is decoded down-sampled to about 800x480; if decoding fails, the view keeps
		// its old image but the path is still recorded.
		Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(path, 800.0F, 480.0F, false);
		if (bitmap != null) {
			photoViews[photoIndex - 1].setImageBitmap(bitmap);
		}
		switch (photoIndex) {
		case 1:
			photoUrl1 = path;
			break;
		case 2:
			photoUrl2 = path;
			break;
		case 3:
			photoUrl3 = path;
			break;
		// The range check above leaves only 4 for the default branch.
		default:
			photoUrl4 = path;
			break;
		}
		LogUtils.logDebug(TAG, "photo " + photoIndex + ": " + path);
	}

	/** 打开下一页并带上本页收到的车辆、服务商信息 */
	final void startActivityWithExtras(Context from, Class<?> target) {
		Intent intent = new Intent(from, target);
		Bundle bundle = new Bundle();
		bundle.putString("UserName", userName);
		bundle.putString("carUser", carUser);
		bundle.putString("carId", carId);
		bundle.putString("pinpai", brand);
		bundle.putString("kuanshi", model);
		bundle.putString("chepai", plateNumber);
		bundle.putString("fourSID", serviceId);
		bundle.putString("sign", sign);
		bundle.putString("fuwushang", serviceProvider);
		bundle.putString("fourSPhone", fourSPhone);
		// The keys match the ones initIntentData reads, plus a flag telling the target it was
		// opened from road rescue.
		bundle.putBoolean("isDaoLuJiuYuan", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 退出事故报案：已上传照片时先确认
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity stays open until a dialog button
		// is chosen.
		if (keyCode == KeyEvent.KEYCODE_BACK && (photoUrl1 != null || photoUrl2 != null || photoUrl3 != null || photoUrl4 != null)) {
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
			builder.setTitle("提示！");
			builder.setMessage("确定要退出事故报案？");
			builder.setPositiveButton("退出", new ShiGuFinishDialogListener(this));
			builder.setNegativeButton("暂不退出", new ShiGuNoopDialogListener(this));
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// MapView has to be paused and resumed along with the activity, as the Baidu map SDK
		// requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The client is stopped first so no further fix reaches the map while it is being torn
		// down.
		if (locationClient != null) {
			locationClient.stop();
		}
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		super.onDestroy();
	}
}
