/*
 * Shows the user's running designated-driver orders as ViewPager pages, with the same order list
 * handed to a map helper that draws markers. onCreate finds the views, then builds the location
 * client and map helper (which need the map view), then reads the logged-in user id, and finally
 * registers a receiver for the order-ended broadcast. onResume, that broadcast and a 300000 ms
 * handler timer all call myLoadData. myLoadData posts DaiJiaInfo.mStrUserPhone to the order-list
 * service, rebuilds mList from the reply and gives it to a new adapter and to the map. An empty
 * reply sends the user on to DaiJiaMainActivity instead. The back button and back key both go
 * through back().
 */
package com.quadevik.activity.daijia;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.YouKeUtils.YouKeInfoUtils;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.map.MyHongDianMap;
import com.quadevik.location.MyLocationPointMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaiJiaMainDingDanActivity extends FragmentActivity implements View.OnClickListener {

	private Context mContext = this;
	
	private Activity mActivity = this;
	
	private ViewPager mViewPager = null;

	private MyLocationPointMapView mMapView = null;
	
	private DaiJiaMainDingDanAdapter mainDingDanAdapter = null;
	
	/**
	 * One list instance shared with the adapter and the map helper. Clearing it in myLoadData
	 * changes what the current adapter sees until the new adapter is set.
	 */
	private List<Map<String, Object>> mList = null;
	
	private MyHongDianMap myHongDianMap = null;
	
	private LocationClient mLocClient = null;
	
	/**
	 * Message "what" for the periodic reload; it must stay a compile-time constant because
	 * handlerSafe uses it as a case label.
	 */
	private final int mIntGetOrderStatus = 1;
	
	/**
	 * Passed as the last argument of MyBaseNewJieKouAsyncTask on every load. onResume and a
	 * successful 241 result set it to false.
	 */
	private boolean isDialogShow = true;
	
	/**
	 * Page index last returned by the 241 request, used to remove that page.
	 */
	private int position;
	
	private RefleshReceiver receiver = null;
	
	/**
	 * Filled by the receiver from the "AddrStr" entry of the ended order, and forwarded as the
	 * "name" extra when no orders remain.
	 */
	private String mStrDriverName = "";
	
	/**
	 * Taken from the broadcast's "type" extra (default 1) and forwarded as the "type" extra to
	 * DaiJiaMainActivity.
	 */
	private int mIntOrderType = 1;
	
	private String mStrUserId = "";
	
	/**
	 * myFindView must run before myInit, since MyHongDianMap is built from mMapView.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dai_jia_main_ding_dan);
		myFindView();
		myInit();
		getUserInfo();
		regListener();
	}
	
	private void getUserInfo() {
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
		myUserDbInfo.myGetUserInfoLast();
		// The id is also published to QuadevikApplication, and it is read before myHuiShou is
		// called.
		mStrUserId = myUserDbInfo.mStrUserId;
		QuadevikApplication.loginUserId = mStrUserId;
		myUserDbInfo.myHuiShou();
	}

	/**
	 * @Description :初始化视图
	 */
	private void myFindView() {
		mViewPager = (ViewPager)findViewById(R.id.activity_dai_jia_main_ding_dan_viewpager);
		mMapView = (MyLocationPointMapView)findViewById(R.id.activity_dai_jia_main_ding_dan_map);
		findViewById(R.id.activity_dai_jia_main_ding_dan_btn_reflesh).setOnClickListener(this);
		findViewById(R.id.activity_dai_jia_main_ding_dan_btn_back).setOnClickListener(this);
	}
	
	/**
	 * 注册广播
	 */
	private void regListener() {
		
		// The null check keeps a repeated call from registering a second receiver.
		if (receiver == null) {
			receiver = new RefleshReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.quadevik.ACTION_Del_Order");
			registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * 注销广播
	 */
	private void unregListener() {
		
		if (receiver != null) {
			unregisterReceiver(receiver);
			// Resetting to null lets regListener register again and stops a second unregister call
			// from reaching unregisterReceiver.
			receiver = null;
		}
	}
	
	private class RefleshReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent data) {
			// The ended order's driver name is looked up before reloading, while mList still holds
			// that order. For example, oid "A" with type 2 and a row "A" whose AddrStr is "X" sets
			// the name to X and the type to 2. If no row matches, the previous name is kept.
			if (data.getAction().equals("com.quadevik.ACTION_Del_Order") ) {
				String oid = data.getStringExtra("oid");
				mIntOrderType = data.getIntExtra("type", 1);
				
				LogUtils.logDebugFor(this, "订单结束：订单ID：" + oid + "，类型：" + mIntOrderType);
				for (int j = 0; j < mList.size(); j++) {
					String oidTemp = mList.get(j).get("oid").toString();
					if (oid.equals(oidTemp)) {
						mStrDriverName = mList.get(j).get("AddrStr").toString();
					}
				}
				myLoadData();
			}
		}
	}
	
	/**
	 * 初始化
	 */
	private void myInit() {
		mList = new ArrayList<Map<String,Object>>();
		// The "driverNum" extra only produces a one-off dialog with the count of drivers found; it
		// is shown again each time the activity is created.
		if (getIntent().hasExtra("driverNum")) {
			String str = getIntent().getStringExtra("driverNum").toString();
			new ConfirmDialog.ConfirmDialogBuilder(mContext).setMessage("代驾发布成功，找到" + str + "个司机").setPositiveButton("确定", null).create().show();
		}
		mLocClient = new LocationClient(mContext);  //初始化LocationClient
		myHongDianMap = new MyHongDianMap(mMapView, mLocClient);
		myHongDianMap.setBuiltInZoomControls(false);
		// The static DaiJiaInfo.mList is emptied each time this page is created.
		DaiJiaInfo.mList.clear();
	}
	
	/**
	 * 获取订单状态
	 * 
	 * @param oid
	 */
	private void loadOrderStatus(String oid) {
	}
	
	/**
	 * 加载数据
	 */
	private void myLoadData() {
		
		// Each early return skips the request, so no new timer message is posted from this call
		// either.
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			return;
		}
		LogUtils.logDebugFor(this, "电话：" + DaiJiaInfo.mStrUserPhone);
		if (MyString.isEmptyServerData(DaiJiaInfo.mStrUserPhone)) {
			return;
		}
		if (isFinishing()) {
			LogUtils.logDebugFor(this, " --- isFinishing --- ");
			return;
		}
		
		String url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_GETSERVICEORDERLIST;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", DaiJiaInfo.mStrUserPhone);
		new MyBaseNewJieKouAsyncTask(mContext, url, params, isDialogShow){

			@Override
			protected void result(String result) {
				// An empty reply or any parse failure shows the same network-error toast. Replies
				// with a code other than 0, or without "data", change nothing.
				if (MyString.isEmptyServerData(result)) {
					ToastUtils.showToastResId(R.string.NetWorkException);
				} else {
					try {
						JSONObject resultJson = new JSONObject(result);
						if (resultJson.has("code")) {
							switch (resultJson.getInt("code")) {
							case 0:
								if (resultJson.has("data")) {
									// The list is cleared before it is refilled, so it holds only
									// the orders from the latest reply.
									if (mList.size()>0) {
										mList.clear();
									}
									JSONArray jsonArray = resultJson.getJSONArray("data");
									// Only the fields present are copied. They are renamed where
									// needed: latitude and longitude become "Latitude" and
									// "Longitude", and driverName becomes "AddrStr", the key the
									// adapter and the receiver read.
									for (int i = 0; i < jsonArray.length(); i++) {
										Map<String,Object> tempMap = new HashMap<String, Object>();
										if (jsonArray.getJSONObject(i).has("runningNum")) {
											tempMap.put("runningNum", jsonArray.getJSONObject(i).get("runningNum"));
										}
										if (jsonArray.getJSONObject(i).has("beginTime")) {
											tempMap.put("beginTime", jsonArray.getJSONObject(i).get("beginTime"));
										}
										if (jsonArray.getJSONObject(i).has("driveLocation")) {
											tempMap.put("driveLocation", jsonArray.getJSONObject(i).get("driveLocation"));
										}
										if (jsonArray.getJSONObject(i).has("latitude")) {
											tempMap.put("Latitude", jsonArray.getJSONObject(i).get("latitude"));
										}
										if (jsonArray.getJSONObject(i).has("longitude")) {
											tempMap.put("Longitude", jsonArray.getJSONObject(i).get("longitude"));
										}
										if (jsonArray.getJSONObject(i).has("driverName")) {
											tempMap.put("AddrStr", jsonArray.getJSONObject(i).get("driverName"));
										}
										if (jsonArray.getJSONObject(i).has("phone")) {
											tempMap.put("phone", jsonArray.getJSONObject(i).get("phone"));
										}
										if (jsonArray.getJSONObject(i).has("oid")) {
											tempMap.put("oid", jsonArray.getJSONObject(i).get("oid"));
										}
										if (jsonArray.getJSONObject(i).has("did")) {
											tempMap.put("did", jsonArray.getJSONObject(i).get("did"));
										}
										if (jsonArray.getJSONObject(i).has("city")) {
											tempMap.put("city", jsonArray.getJSONObject(i).get("city"));
										}
										mList.add(tempMap);
									}
									
									// A fresh adapter is set on each load, so the ViewPager
									// rebuilds every page from the new list.
									mainDingDanAdapter = new DaiJiaMainDingDanAdapter(mActivity, mContext, mList);
									mViewPager.setAdapter(mainDingDanAdapter);
									
									if (mList.size()>0) {
										myInitMap();
										// With orders present, the map is redrawn and another load
										// is queued 300000 ms (five minutes) ahead.
										handlerSafe.sendEmptyMessageDelayed(mIntGetOrderStatus, 300000);
									}else{
										Intent intent = new Intent(mContext, DaiJiaMainActivity.class);
										// With no orders left, the flag, the type and the driver
										// name from the last broadcast go to DaiJiaMainActivity,
										// and this page closes.
										DaiJiaInfo.orderResultPending = true;
										intent.putExtra("type", mIntOrderType);
										intent.putExtra("name", mStrDriverName);
										startActivity(intent);
										finish();
									}
								}
								break;
							default:
								break;
							}
						}
					} catch (Exception e) {
						ToastUtils.showToastResId(R.string.NetWorkException);
						e.printStackTrace();
					}
				}
			}
			
		}.execute("");
		
	}

	/**
	 * Each delayed message reloads the list; a successful, non-empty load queues the next one,
	 * which keeps the cycle going. onDestroy drops any pending messages.
	 */
	BaseHandler handlerSafe = new BaseHandler() {//处理函数
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case mIntGetOrderStatus:
				LogUtils.logDebugFor(this, " --- 定时机制 --- ");
				myLoadData();
			
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_dai_jia_main_ding_dan_btn_reflesh:
			// The refresh button only re-centres the map on the device location; it does not
			// reload orders.
			myHongDianMap.getMySelfLocation();
			break;
		case R.id.activity_dai_jia_main_ding_dan_btn_back:
			back();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 241 is the request code the adapter uses to open TuiDianDialogActivity. The returned
		// position defaults to 0.
		case 241:
			if (resultCode == RESULT_OK) {
				isDialogShow = false;
				position = data.getIntExtra("position", 0);
				LogUtils.logDebugFor(this, "position = " + position);
				// Passing null as the object makes the adapter find the page by its position tag.
				mainDingDanAdapter.destroyItem(mViewPager, position, null);
			}
			break;
		}
	}
	
	/**
	 * 退出
	 */
	private void back(){
		// When the stored user id equals YouKeInfoUtils.mStrUserId, leaving needs confirmation.
		// Other users go straight to MainTabActivity without any order requests.
		if (YouKeInfoUtils.mStrUserId.equals(mStrUserId)) {
			MessageDialog.MessageDialogBuilder builder  =new MessageDialog.MessageDialogBuilder(mContext);
			builder.setTitle("警告");
			builder.setMessage("退出此页面将取消该订单，确定要退出吗？");
			builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
				   //取消该订单
					for (int i = 0; i < mList.size(); i++) {
						String orderId= mList.get(i).get("oid").toString();
						String did= mList.get(i).get("did").toString();
						new TuiDanAT(mContext, orderId, did, ""){
							
							@Override
							public void orderIsBack(int code) {
								switch (code) {
								case 0://正常退单
									LogUtils.logDebugFor(this, "code = 0 正常退单");
									break;
								case 358:
									LogUtils.logDebugFor(this, "code = 358 该订单已结束");
									break;
								case 359:
									LogUtils.logDebugFor(this, "code = 359 该订单已消单");
									break;
								default:
									break;
								}
								// MainTabActivity is started whatever code comes back, once, by
								// the first reply, and this page is then finished.
								if (!isFinishing()) {
									Intent intent = new Intent(mContext, MainTabActivity.class);
									startActivity(intent);
									finish();
								}
							}
							
						};
					}
			   }
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}else{
			// This branch starts MainTabActivity without calling finish().
			Intent intent = new Intent(mContext, MainTabActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to back(). The method returns false for every key and does not
		// call super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		return false;
	}

	/**
	 * @Description :地图
	 */
	private void myInitMap() {
		Drawable mStrMarker = getResources().getDrawable(R.drawable.iconmarka);
		// Bounds are set to the drawable's intrinsic size so the marker draws at its natural size.
		// The tap callback below does nothing.
		mStrMarker.setBounds(0, 0, mStrMarker.getIntrinsicWidth(), mStrMarker.getIntrinsicHeight());
		myHongDianMap.create(mList, mStrMarker, new MyHongDianMap.MyHongDianCallBcak() {
			
			@Override
			public void callBak(PopupOverlay pop, String info, GeoPoint p, int position) {
				
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (mMapView != null) {
			// The map view is told about pause and resume so its rendering follows the activity
			// lifecycle.
			mMapView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (mMapView != null) {
			mMapView.onResume();
		}
		// Every return to the foreground, including the first one after onCreate, reloads the
		// orders.
		isDialogShow = false;
		myLoadData();
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (mMapView != null) {
			mMapView.destroy();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
		unregListener();
		// Pending reload messages are removed so no load starts after the activity is destroyed.
		handlerSafe.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Map view state is saved and restored along with the activity's bundle.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
}
