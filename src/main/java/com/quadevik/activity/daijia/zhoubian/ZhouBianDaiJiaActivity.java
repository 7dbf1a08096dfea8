/*
 * Shows the drivers near the user, fetched once from the server, either as a list or as markers on
 * a map. onCreate binds the views, attaches the adapter to an empty shared driver list, then
 * starts the request. The response fills mDriverList with one map per driver. Only after that is
 * the map built from the same list and the adapter given it. mDriverList is the one shared source:
 * list rows, marker popups and the detail screen all read it by position. When no drivers come
 * back, or the reply says the city is not served, a hint with a call option appears instead.
 */
package com.quadevik.activity.daijia.zhoubian;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.JiSuanXingJi;
import com.quadevik.activity.daijia.sijixiangqing.SiJiXiangQingActivity;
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

public class ZhouBianDaiJiaActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	/**
	 * Context used for the network check, the location client and the confirm dialog builder.
	 */
	private Context mContext = this;
	//************控件变量************
	private ListView mLvDriver = null;  //代驾员列表
	private ZhouBianDaiJiaAdapter mAdapter = null;
	
	/**
	 * Filled only from the server response; its index order is the position used by both list taps
	 * and marker taps.
	 */
	private List<Map<String, Object>> mDriverList = null; //代驾员集合
	
	private TextView mTvTiShi = null; //提示信息
	private TextView mTvPhone = null; //电话信息
	private TextView mTvMode = null; //模式切换信息
	
	private MyLocationPointMapView mMapView = null; //百度地图
	private MyHongDianMap  myHongDianMap = null; //红点地图
	private LocationClient mLocClient = null; //百度地图类
	
	/**
	 * Inflated once and reused for every marker popup, so its name and star views are rewritten on
	 * each tap.
	 */
	private View mPopView = null; //百度弹窗
	private TextView mTvItemName = null; //百度弹窗文字
	private ImageView mIvItemXing = null; //百度弹窗星级星星
	
	private ImageView mIvPhone = null;//电话图标

	//*****************变量************
	
	private boolean isMapMode = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daijia_zhou_bian_dai_jia);
		
		// Order matters: views must be bound before the adapter is attached to the list, and both
		// must be ready before the response arrives and touches them.
		myFindView();
		myInit();
		myLoadData();
	}
	
	/**
	 * 绑定控件
	 */
	private void myFindView(){
		
		mLvDriver = (ListView) findViewById(R.id.activity_dai_jia_zhou_bian_lv);
		mLvDriver.setOnItemClickListener(this);
		
		findViewById(R.id.activity_dai_jia_zhou_bian_btn_back).setOnClickListener(this);
		findViewById(R.id.activity_dai_jia_zhou_bian_rl_qie_huan).setOnClickListener(this);
		mTvTiShi = (TextView) findViewById(R.id.activity_dai_jia_zhou_bian_tv_null);
		mTvPhone = (TextView) findViewById(R.id.activity_dai_jia_zhou_bian_tv_yuyue);
		mTvMode = (TextView) findViewById(R.id.activity_dai_jia_zhou_bian_ll_qie_huan);
		mMapView = (MyLocationPointMapView) findViewById(R.id.activity_dai_jia_zhou_bian_map_view);
		// The list is shown first; the map appears only through the switch button.
		mMapView.setVisibility(View.GONE);
		
		mIvPhone = (ImageView) findViewById(R.id.activity_dai_jia_zhou_bian_iv_phone);
		mIvPhone.setOnClickListener(this);
		// Hint, phone text and phone icon stay hidden until the response shows there are no
		// drivers or the city is not served.
		mTvTiShi.setVisibility(View.INVISIBLE);
		mTvPhone.setVisibility(View.INVISIBLE);
		mIvPhone.setVisibility(View.INVISIBLE);
		
		mPopView = this.getLayoutInflater().inflate(R.layout.item_dai_jia_zhou_bian_map, null);
		
		mTvItemName = (TextView) mPopView.findViewById(R.id.item_dai_jia_zhou_bian_map_tv_name);
		mIvItemXing = (ImageView) mPopView.findViewById(R.id.item_dai_jia_zhou_bian_map_iv_xing);
	}
	
	/**
	 * 初始化
	 */
	private void myInit(){
		//代驾员
		mDriverList = new ArrayList<Map<String,Object>>();
		mAdapter = new ZhouBianDaiJiaAdapter(this, this);
		mLvDriver.setAdapter(mAdapter);
	}
	
	/**
	 * Runs only after a successful response, because the markers are created from the already
	 * filled driver list. The location client therefore exists only from then on, which is why
	 * onDestroy checks it for null.
	 */
	private void myInitMap(){
		//百度地图
		//百度定位类
		mLocClient = new LocationClient(mContext);
		//红点及Icon
		Drawable markerIcon0 = this.getResources().getDrawable(R.drawable.iconmarka);
		// A drawable's bounds are empty until set, so this gives the marker its natural width and
		// height.
		markerIcon0.setBounds(0, 0, markerIcon0.getIntrinsicWidth(), markerIcon0.getIntrinsicHeight());
		myHongDianMap = new MyHongDianMap(mMapView, mLocClient);
		myHongDianMap.setZoom(16);
		// The callback gets the tapped marker's index, which is read back as an index into
		// mDriverList.
		myHongDianMap.create(mDriverList, markerIcon0, new MyHongDianMap.MyHongDianCallBcak() {
			
			//点击哪个弹出哪个
			@Override
			public void callBak(PopupOverlay pop, String info, GeoPoint p,int position) {
				mTvItemName.setText(info);
				LogUtils.logDebugFor(this, "mDriverList = "+mDriverList.toString());
				LogUtils.logDebugFor(this, "position = "+position);
				//星级图片
				if(mDriverList.get(position).containsKey("assessCredit")){
					if(!MyString.isEmptyServerData(mDriverList.get(position).get("assessCredit").toString())){
						int point = Integer.parseInt(mDriverList.get(position).get("assessCredit").toString());
						LogUtils.logDebugFor(this, "point = "+point);
						JiSuanXingJi.mySetXingJi2(JiSuanXingJi.myGetXingJi(point), mIvItemXing);
					}
				}
				pop.showPopup(mPopView, p, 8);
			}
		});
	}
	/**
	 * 加载数据
	 */
	private void myLoadData(){
		// With no network nothing is requested and no hint or toast is shown, so the screen stays
		// empty.
		if(NetWorkUtil.isNetworkAvailable(mContext)){
			String url = MyNewServletUtils.DaiJia+MyNewServletUtils.OWNER_GETDRIVERS;
			// The request is sent with no parameters.
			Map<String, Object> map = new HashMap<String, Object>();
			new MyBaseNewJieKouAsyncTask(this,url, map,true) {
				
				@Override
				protected void result(String result) {
					// An empty reply, as judged by MyString.isEmptyServerData, is reported as a
					// network error.
					if(MyString.isEmptyServerData(result)){
						ToastUtils.showToastResId(R.string.NetWorkException);
					}else{
						try{
							JSONObject resultJson = new JSONObject(result);
							// A reply without a code field falls through silently: no toast and no
							// hint.
							if(resultJson.has("code")){
								switch (resultJson.getInt("code")) {
								// Code 0 is success; each element of data becomes one map, copying
								// only the fields that element actually carries.
								case 0:
									if(resultJson.has("data")){
										JSONArray jsonArray = resultJson.getJSONArray("data");
										for(int i=0;i<jsonArray.length();i++){
											Map<String, Object> tempMap = new HashMap<String, Object>();
											if(jsonArray.getJSONObject(i).has("did")){
												tempMap.put("did", jsonArray.getJSONObject(i).get("did")); //代驾ID
											}
											if(jsonArray.getJSONObject(i).has("head")){
												tempMap.put("head", jsonArray.getJSONObject(i).get("head")); //头像
											}
											if(jsonArray.getJSONObject(i).has("dname")){
												// The name is stored under AddrStr, the key the
												// adapter shows and onItemClick sends on as dname.
												tempMap.put("AddrStr", jsonArray.getJSONObject(i).get("dname")); //代驾名称
											}
											if(jsonArray.getJSONObject(i).has("workStatus")){
												tempMap.put("workStatus", jsonArray.getJSONObject(i).get("workStatus")); //状态标识
											}
											if(jsonArray.getJSONObject(i).has("nativeProvince")){
												tempMap.put("nativeProvince", jsonArray.getJSONObject(i).get("nativeProvince")); //户籍（省）
											}
											if(jsonArray.getJSONObject(i).has("nativeCity")){
												tempMap.put("nativeCity", jsonArray.getJSONObject(i).get("nativeCity")); //户籍（市）
											}
											if(jsonArray.getJSONObject(i).has("driverAge")){
												tempMap.put("driverAge", jsonArray.getJSONObject(i).get("driverAge")); //驾龄
											}
											if(jsonArray.getJSONObject(i).has("drivingNum")){
												tempMap.put("drivingNum", jsonArray.getJSONObject(i).get("drivingNum")); //单数
											}
											if(jsonArray.getJSONObject(i).has("latitude")){
												// Coordinates are stored under the capitalised keys
												// Latitude and Longitude, unlike the other fields.
												tempMap.put("Latitude", jsonArray.getJSONObject(i).get("latitude")); //地图位置 X
											}
											if(jsonArray.getJSONObject(i).has("longitude")){
												tempMap.put("Longitude", jsonArray.getJSONObject(i).get("longitude")); //地图位置 Y
											}
											if(jsonArray.getJSONObject(i).has("distance")){
												tempMap.put("distance", jsonArray.getJSONObject(i).get("distance")); //距离
											}
											if(jsonArray.getJSONObject(i).has("phone")){
												tempMap.put("phone", jsonArray.getJSONObject(i).get("phone")); //手机号
											}
											if(jsonArray.getJSONObject(i).has("driverId")){
												tempMap.put("driverId", jsonArray.getJSONObject(i).get("driverId")); //代驾ID
											}
											if(jsonArray.getJSONObject(i).has("status")){
												tempMap.put("status", jsonArray.getJSONObject(i).get("status"));
											}
											if(jsonArray.getJSONObject(i).has("assessCredit")){
												tempMap.put("assessCredit", jsonArray.getJSONObject(i).get("assessCredit")); //信用
											}
											// Appends to the list, which is still empty here
											// because the request runs once per onCreate.
											mDriverList.add(tempMap);
										}
										
										// An empty data array counts as no drivers nearby and
										// shows the hint with the call option.
										if(mDriverList.size() == 0){
											mTvTiShi.setText("不好意思，附近没有代驾人员哦！");
											mTvTiShi.setVisibility(View.VISIBLE);
											mTvPhone.setVisibility(View.VISIBLE);
											mIvPhone.setVisibility(View.VISIBLE);
										}else{
											mTvTiShi.setVisibility(View.INVISIBLE);
											mTvPhone.setVisibility(View.INVISIBLE);
											mIvPhone.setVisibility(View.INVISIBLE);
										}
										
										//百度地图
										myInitMap();
										// The map is built first, then the adapter gets the same
										// list instance, so both views index the same entries.
										mAdapter.mySetList(mDriverList);
									}
									
									break;

								// Code 315 means the city is not served; the list stays empty, so
								// the switch button does nothing afterwards.
								case 315:
									mTvTiShi.setText("不好意思，该城市暂未开通哦！");
									mTvTiShi.setVisibility(View.VISIBLE);
									mTvPhone.setVisibility(View.VISIBLE);
									mIvPhone.setVisibility(View.VISIBLE);
									break;
									
								default:
									ToastUtils.showToastResId(R.string.NetWorkException);
									break;
								}
							}
							
						}catch (Exception e) {
							// A malformed reply, such as a data field that is not an array, ends
							// here with the same network error toast.
							ToastUtils.showToastResId(R.string.NetWorkException);
							e.printStackTrace();
						}
					}
				}
			}.execute("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_dai_jia_zhou_bian_btn_back: //返回按钮
			finish();
			break;
		case R.id.activity_dai_jia_zhou_bian_iv_phone: //电话图标
			// Asks for confirmation before opening the dialer; ACTION_DIAL only fills in the
			// number and leaves the user to place the call.
			ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(mContext).setTitle("消息提醒")
			.setMessage("\r呼叫12345678901\n提示：仅工作时间受理\n\r（9:00 - 17:00）").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:12345678901"));
					startActivity(intent);
				}
			}).create();
			dialog.show();
			break;
		case R.id.activity_dai_jia_zhou_bian_rl_qie_huan: //切换
			
			// Switching is ignored until at least one driver is loaded, which also guarantees
			// myInitMap has run and the map has markers.
			if(mDriverList.size()>0){
				// isMapMode is true while the list is showing, meaning the next tap brings up the
				// map; the label then offers the way back.
				if(isMapMode){
					isMapMode = false;
					mTvMode.setText("切换列表模式");
					mLvDriver.setVisibility(View.GONE);
					mMapView.setVisibility(View.VISIBLE);
				}else{
					isMapMode = true;
					mTvMode.setText("切换地图模式");
					mMapView.setVisibility(View.GONE);
					mLvDriver.setVisibility(View.VISIBLE);
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if(mMapView!=null){
        	mMapView.onPause();
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if(mMapView!=null){
        	mMapView.onResume();
        }
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.destroy()，实现地图生命周期管理
        if(mMapView!=null){
        	mMapView.destroy();
        }
        // The location client exists only after a successful response built the map, hence the
        // null check.
        if(mLocClient!=null){
        	mLocClient.stop();
        }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//生命周期的管理！
		mMapView.onSaveInstanceState(outState);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		//生命周期的管理！
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stays empty when the driver has no province, so the detail screen then gets an empty
		// msg.
		String describe = "";
		//基本信息
		if(mDriverList.get(position).containsKey("nativeProvince")){
			// Built the same way as the row text in the adapter. For province A, city B, age 5 and
			// 30 trips it reads 户籍AB，驾龄5年，30次代驾.
			describe = "户籍"+ mDriverList.get(position).get("nativeProvince").toString();
			if(mDriverList.get(position).containsKey("nativeCity")){
				describe += mDriverList.get(position).get("nativeCity").toString();
			}
			if(mDriverList.get(position).containsKey("driverAge")){
				describe += "，驾龄"+ mDriverList.get(position).get("driverAge").toString()+"年";
			}
			if(mDriverList.get(position).containsKey("drivingNum")){
				describe += "，"+ mDriverList.get(position).get("drivingNum").toString()+"次代驾";
			}
		}
		
		//点击某个代驾员查看详情
		Intent intent = new Intent(ZhouBianDaiJiaActivity.this,SiJiXiangQingActivity.class);
		Bundle bundle = new Bundle();
		// Only fields present in the driver's map are passed, each as a string; AddrStr goes out
		// under the key dname, and coordinates and phone are not passed on.
		if(mDriverList.get(position).containsKey("head")){
			bundle.putString("head", mDriverList.get(position).get("head").toString());
		}
		if(mDriverList.get(position).containsKey("AddrStr")){
			bundle.putString("dname", mDriverList.get(position).get("AddrStr").toString());
		}
		if(mDriverList.get(position).containsKey("workStatus")){
			bundle.putString("workStatus", mDriverList.get(position).get("workStatus").toString());
		}
		if(mDriverList.get(position).containsKey("distance")){
			bundle.putString("distance", mDriverList.get(position).get("distance").toString());
		}
		if(mDriverList.get(position).containsKey("assessCredit")){
			bundle.putString("assessCredit", mDriverList.get(position).get("assessCredit").toString());
		}
		if(mDriverList.get(position).containsKey("status")){
			bundle.putString("status", mDriverList.get(position).get("status").toString());
		}
		if(mDriverList.get(position).containsKey("driverId")){
			bundle.putString("driverId", mDriverList.get(position).get("driverId").toString());
		}
		if(mDriverList.get(position).containsKey("did")){
			bundle.putString("did", mDriverList.get(position).get("did").toString());
		}
		bundle.putString("msg", describe);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
