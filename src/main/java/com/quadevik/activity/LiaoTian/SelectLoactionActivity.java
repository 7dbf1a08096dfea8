/*
 * Drives a Baidu map screen whose point can be sent as a chat location message. onCreate must run
 * its steps in order: find the views, read the extras, pan to the last known position from
 * LocationInfo, and start the location client. It then either pins the message's place or hands
 * location updates to SelectLocationListener, and finally binds the send button. mySendInfo packs
 * address, lat and lng into one comma-joined string, sends it through OpenFireService, and returns
 * the built MessageInfo as the activity result.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.R;
import com.quadevik.ToolUtils.MapUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationInfo;
import com.quadevik.openFire.OpenFireService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a map centred on the last known position and sends it as a type 1004 chat message. When
 * opened from a location message, it shows that message's place and the send button reads "转发".
 */
public class SelectLoactionActivity extends BaseActivity {
	Context activityContext = SelectLoactionActivity.this;//获得类上下文
	String TAG = SelectLoactionActivity.class.getSimpleName();//获得类名TAG标题
	
	//声明变量
	private String msgUserId = "";//用户消息id
	private String userName = "";//用户昵称
	String msgUserAddress = "";//用户消息地址
	private String deviceId = "";//用户设备id
	/**
	 * Coordinates kept as strings. They start as the last known position, are replaced by the
	 * message's coordinates when a location message was passed in, and mySendInfo sends whatever
	 * they hold.
	 */
	String lng = "",lat = "";//当前坐标经度，纬度
	private boolean isMessage = false;
	
	/**
	 * Replaced in startLocating, so observers must be attached after that call.
	 */
	public com.quadevik.location.LocationListener locationListener = new com.quadevik.location.LocationListener();
	private LocationClient locationClient;
	private LocationClientOption locationOption;
	
	//地图
	private MapView mMapView = null;
	BaiduMap baiduMap;
	MyLocationData locData = null;
	
	Button sendButton;//发送按钮
	/**
	 * These stay null unless the location message split into exactly three parts; msgLat != null
	 * is what selects the message path in showMessageOrFollowLocation.
	 */
	String msgLng,msgLat;//消息的经度和纬度
    /**
     * Filled from a location message in showMessageOrFollowLocation, and sent as the first field
     * by mySendInfo.
     */
    String address = "";//设置当前坐标
    MessageInfo msgInfo;//消息
	
	//重写父类方法
    /**
	 * 生命周期开始
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_loaction);
		// 初始化控件和地图
		initViews();
		// 加载数据
		initIntentData();//接收外部传过来的值
		//设置地图
		moveToCurrentLocation();//将地图移到当前坐标
		// startLocating swaps in a new locationListener, so showMessageOrFollowLocation must run after it. An
		// observer set earlier would sit on the discarded listener.
		startLocating();//开始定位
		//设置定位监听
		showMessageOrFollowLocation();
		//绑定发送按钮监听器
		bindListeners();
	}
	/**
	 * 接收外部传过来的值
	 */
	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();// 获得传过来值
		if (bundle != null) {
			if (bundle.containsKey("msgUserId")) {
				msgUserId = bundle.getString("msgUserId");
			}
			if(bundle.containsKey("userName")){
				userName = bundle.getString("userName");
				LogUtils.logDebug(TAG, "当前用户昵称：mStrUserName = "+userName);
			}
			if(bundle.containsKey("deviceId")){
				deviceId = bundle.getString("deviceId");
				LogUtils.logDebug(TAG, "当前用户昵称：mStrDeviceId = "+deviceId);
			}
			if(bundle.containsKey("location")){
				msgInfo = (MessageInfo)bundle.getSerializable("location");
				// The message is "address,lat,lng". Any other part count, such as an address that
				// contains a comma, leaves msgLat null, and the screen follows the live position
				// instead.
				String[] arr = msgInfo.message.split(",");
				if(arr.length==3){
	                msgUserAddress = arr[0];
					msgLng = arr[2];
					msgLat = arr[1];
					LogUtils.logDebug(TAG, "位置消息：mStrMsgUserAddress = "+msgUserAddress+", mStrMsgLat = "+msgLat+", mStrMsgLot = "+msgLng);
				}
			}
			if(bundle.containsKey("isMessage")){
				// Whenever this key is present, the button text below becomes 转发, whatever the
				// boolean's value.
				isMessage = bundle.getBoolean("isMessage");
				// sendButton is found in initViews, which onCreate runs before this
				// method.
				sendButton.setText("转发");
			}
			
		}
	}
	/**
	 * 创建定位客户端并开始定位
	 */
	private void startLocating() {
		baiduMap.setMyLocationEnabled(true);
		// A new client is created on each call; onPause and onResume stop and restart this one.
		locationClient = new LocationClient(this);
		locationListener = new com.quadevik.location.LocationListener();
		locationClient.registerLocationListener(locationListener);
		locationOption  = MapUtils.getLocationOption(BaiduLocator.SHORT_INTERVAL);
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}
	/**
	 * 将地图移到已知的当前坐标
	 */
	private void moveToCurrentLocation() {
		// Needs baiduMap, which initViews sets up.
		lng = LocationInfo.longitude;
		lat = LocationInfo.latitude;
		// Both coordinates must be real values, or the map keeps its default view; Double.valueOf
		// throws NumberFormatException if either is not numeric.
		if(!StringUtils2.isNullOrPlaceholder(lat)&&!StringUtils2.isNullOrPlaceholder(lng)){
			Double latitude = Double.valueOf(lat);
			Double longitude = Double.valueOf(lng);
			MyLocationData locationData = new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();
			LatLng ll = new LatLng(latitude, longitude);
			baiduMap.setMyLocationData(locationData);
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
			baiduMap.animateMapStatus(update);
			update = MapStatusUpdateFactory.zoomTo(14f);
			baiduMap.animateMapStatus(update);
		}}
	/**
	 * 初始化控件和地图
	 */
	private void initViews() {
	    sendButton = (Button)findViewById(R.id.activity_select_location_title_send_btn);//发送位置
		mMapView = (MapView) findViewById(R.id.activity_select_loaction_bmapView);
		MapUtils.hideZoomControls(mMapView);
		baiduMap = mMapView.getMap();
		baiduMap.setMyLocationEnabled(true);
	}

	/**
	 * 绑定发送按钮点击监听器
	 */
	private void bindListeners() {
		sendButton.setOnClickListener(new SendLocationClickListener(this));
	}

	/**
	 * 发送当前位置消息并把结果返回
	 */
	final void mySendInfo() {
		// Time is formatted to the minute for display, while timeLong keeps the exact
		// milliseconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long longTime = System.currentTimeMillis();
		Date curDate = new Date(longTime); // 获取当前时间
		final MessageInfo info = new MessageInfo();
		// Field order address,lat,lng matches the split in initIntentData.
		info.message = address+","+lat+","+lng;
		info.messageNickname = userName;
		info.time = format.format(curDate); // time
		info.type = 1004; // type
		info.kind = 1;// 发送
		// Status 1 is provisional; it becomes 2 or -1 once sendMessage returns.
		info.status = 1; // status
		info.timeLong = longTime;
		info.deviceId = deviceId;
		// 封装JSON数据
		JSONObject object = new JSONObject();
		try {
			// The JSON body carries the type, the send time in milliseconds, the nickname, the
			// comma-joined data and the device id.
			object.put("type", info.type);
			object.put("time", longTime);
			object.put("nickname", info.messageNickname);
			object.put("data", info.message);
			object.put("deviceId", info.deviceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		// 发送消息判断
		LogUtils.logDebug(TAG, "mySendInfo():Msg = " + object.toString() + ";"); 
		boolean isSendSuccess = OpenFireService.sendMessage(SelectLoactionActivity.this, msgUserId,
				object.toString(), Message.Type.chat); // 发送消息给服务器
		// A failed send still produces a result, with status -1, after a network error toast.
		if (isSendSuccess == false) {// 发送消息失败
			ToastUtils.showToastResId(R.string.NetWorkException);
			info.status = -1;
		} else {
			info.status = 2;
		}
		Intent intent = new Intent();
		intent.putExtra("location", info); 
		// RESULT_OK is set on success and on failure alike, so the caller reads the outcome from
		// info.status.
		setResult(RESULT_OK, intent);
	}
	
	/**
	 * With message coordinates, those become the values shown and sent; otherwise
	 * SelectLocationListener is attached to receive location updates.
	 */
	private void showMessageOrFollowLocation() {
		// 位置消息：地图和信息窗口停在消息的坐标上，转发的也是它；否则跟随当前定位
		if (msgLat != null) {
			lat = msgLat;
			lng = msgLng;
			address = msgUserAddress;
			showInfoWindow(address);
		} else {
			locationListener.setCallback(new SelectLocationListener(this));
		}
	}
	
	/**
	 * 在地图上画点并显示详细消息
	 * @param address 详细地址
	 */
	final void showInfoWindow(String address) {
		// lat and lng must be numeric strings here, or Double.valueOf throws.
		LatLng point = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.animateMapStatus(update);
		
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.popup); 
        textView.setTextColor(Color.BLACK);
        textView.setText(address);
        InfoWindow infoWindow = new InfoWindow(textView, point, -47);
        
        baiduMap.showInfoWindow(infoWindow);
        // Tapping the address bubble hides it through HideInfoWindowClickListener.
        textView.setOnClickListener(new HideInfoWindowClickListener(this));
	}
	
	//重写父类方法
	/**
	 * 暂停时暂停地图并停止定位
	 */
	@Override
	protected void onPause() {
		// The map and the location client are paused together, and the null checks let this run
		// even if either was never set up.
		if (mMapView != null) {
			mMapView.onPause();
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onPause();
	}

	/**
	 * 恢复时恢复地图并重新开始定位
	 */
	@Override
	protected void onResume() {
		if (mMapView != null) {
			mMapView.onResume();
		}
		// Restarts the same client that onPause stopped.
		if (locationClient != null) {
			locationClient.start();
		}
		super.onResume();
	}

	/**
	 * 销毁地图并停止定位
	 */
	@Override
	public void onDestroy() {
		// Releases the map view and stops the client, even if onPause already stopped it.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * 保存Bundle
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 恢复Bundle
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	


}
