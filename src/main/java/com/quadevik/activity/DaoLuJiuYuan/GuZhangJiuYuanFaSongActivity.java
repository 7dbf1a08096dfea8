/*
 * Rescue request screen. It reads car and service provider details from the intent and starts a
 * location request. It lets the user take up to four photos and record a voice note, and offers
 * calling, map and nearby repair actions. Most of the work lives in separate listener classes and
 * a handler that read and write this activity's package-visible fields, so those fields are shared
 * state. The location listener, the volume thread and the countdown task report back by sending
 * message codes to the handler, and onDestroy stops all three.
 */
package com.quadevik.activity.DaoLuJiuYuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.audio.AudioUtil;
import com.quadevik.camera.PhotoPicker;
import com.quadevik.common.log.LogUtils;
import com.quadevik.image.BitmapUtil;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.BaiduLocator;
import com.quadevik.ToolUtils.MapUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 故障救援：定位当前地址，拍照、录一段语音说明，拨打服务商电话，查看地图、附近维修
 */
public class GuZhangJiuYuanFaSongActivity extends BaseActivity {
	final String logTag = GuZhangJiuYuanFaSongActivity.class.getSimpleName();
	Context context = this;
	Activity activity = this;

	// 由道路救援菜单传入
	private String userName = null;
	private String carUser = null;
	String carId = null;
	private String brand = null;
	private String model = null;
	private String plateNumber = null;
	String fourSId = null;
	private String serviceProvider = null;
	private String fourSPhone = null;
	private String sign = null;

	TextView addressView = null;
	TextView fuwushangPhoneView = null;
	RelativeLayout speakLayout = null;
	Button speakButton = null;
	ImageView speakIconView = null;
	RelativeLayout voiceMessageView = null;
	ImageView voiceIconView = null;
	TextView voiceLengthView = null;
	AnimationDrawable voiceAnimation = null;
	/**
	 * Four photo slots, filled at index picIndex - 1.
	 */
	private ImageView[] photoViews = new ImageView[4];

	/**
	 * The 1-based slot chosen before the camera opens. Results outside 1 to 4, including the
	 * initial 0, are ignored.
	 */
	int picIndex = 0;
	String picUrl1 = null;
	String picUrl2 = null;
	String picUrl3 = null;
	String picUrl4 = null;

	/** 1 = 语音面板收起 */
	int resumeState = 1;
	/** 1 = 未在播放 */
	int voiceStatus = 1;
	/** 本地录音文件 */
	String pendingText = "";
	/** 上传后的语音路径 */
	String remark = "";
	/** 定位得到的地址 */
	String locationAddress = "";
	/**
	 * Written by VoiceLevelThread just before it sends message 3.
	 */
	int voiceLevel = 0;
	long lastTapTime = 0;
	long lastUpdateTime = 0;
	/**
	 * Seconds left for a recording, counted down by RecordCountdownTask.
	 */
	int countdownSeconds = 60;
	int timerCount = 0;
	Timer countdownTimer = null;
	VoiceLevelThread voiceLevelThread = null;

	/**
	 * Receives 500 (fix without address), 501 (address ready), 2 (countdown done) and 3 (new
	 * volume level).
	 */
	BaseHandler handler = new GuZhangRecordHandler(this);
	private LocationClient locationClient = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rescue_table_to);
		// Intent data must be read before findViews, which shows the provider name and phone taken
		// from it.
		initIntentData();
		findViews();
		// Started last, once the handler and views are ready.
		startLocating();
	}

	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			userName = bundle.getString("UserName");
			carUser = bundle.getString("carUser");
			carId = bundle.getString("carId");
			brand = bundle.getString("pinpai");
			model = bundle.getString("kuanshi");
			plateNumber = bundle.getString("chepai");
			fourSId = bundle.getString("fourSID");
			serviceProvider = bundle.getString("fuwushang");
			fourSPhone = bundle.getString("fourSPhone");
			sign = bundle.getString("sign");
		}
	}

	private void findViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("故障救援");
		addressView = (TextView) findViewById(R.id.rescue_table_to_address);
		fuwushangPhoneView = (TextView) findViewById(R.id.rescue_table_to_phone_fuwushang);
		TextView fuwushangNameView = (TextView) findViewById(R.id.rescue_table_to_name_fuwushang);
		if (serviceProvider != null) {
			fuwushangNameView.setText(serviceProvider);
		}
		if (fourSPhone != null) {
			fuwushangPhoneView.setText(fourSPhone);
		}
		speakLayout = (RelativeLayout) findViewById(R.id.rescue_table_to_Rl_speak);
		speakButton = (Button) findViewById(R.id.rescue_table_to_btn_speak);
		speakIconView = (ImageView) findViewById(R.id.rescue_table_to_iv_speak);
		voiceMessageView = (RelativeLayout) findViewById(R.id.rescue_table_to_Rl_yuyin);
		voiceIconView = (ImageView) findViewById(R.id.rescue_table_to_vioce);
		voiceLengthView = (TextView) findViewById(R.id.rescue_table_to_tv_yuyinlength);
		photoViews[0] = (ImageView) findViewById(R.id.rescue_table_to_photo1);
		photoViews[1] = (ImageView) findViewById(R.id.rescue_table_to_photo2);
		photoViews[2] = (ImageView) findViewById(R.id.rescue_table_to_photo3);
		photoViews[3] = (ImageView) findViewById(R.id.rescue_table_to_photo4);

		for (ImageView photo : photoViews) {
			photo.setOnClickListener(new GuZhangPhotoClickListener(this));
		}
		findViewById(R.id.rescue_table_to_yuyin).setOnClickListener(new GuZhangVoiceToggleClickListener(this));
		speakButton.setOnTouchListener(new GuZhangRecordTouchListener(this));
		speakLayout.setOnClickListener(new GuZhangResetClickListener(this));
		voiceIconView.setOnClickListener(new AudioPlayClickListener(this));
		findViewById(R.id.rescue_table_to_del).setOnClickListener(new DeleteRecordClickListener(this));
		findViewById(R.id.rescue_table_to_call_fuwushang).setOnClickListener(new RescueClickListener(this));
		findViewById(R.id.rescue_table_to_bigMap).setOnClickListener(new MapOpenClickListener(this));
		findViewById(R.id.rescue_table_to_onNear_fuwushang).setOnClickListener(new GuZhangOpenWeiXiuClickListener(this));
		findViewById(R.id.rescue_table_to_save).setOnClickListener(new SavePhotoClickListener(this));
	}

	private void startLocating() {
		locationClient = new LocationClient(this);
		locationClient.setLocOption(MapUtils.getLocationOption(BaiduLocator.SHORT_INTERVAL));
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// On a fix without an address the client is not stopped, so later fixes keep
				// arriving.
				if (location == null || location.getAddrStr() == null) {
					handler.sendEmptyMessage(500);
					return;
				}
				String address = location.getAddrStr();
				// Drops everything up to and including the province marker, so "A省B" becomes "B".
				// With no marker, indexOf gives -1 and the whole string is kept.
				locationAddress = address.substring(address.indexOf("省") + 1);
				handler.sendEmptyMessage(501);
				// Stopped after the first usable address. locationAddress is set before the
				// message is sent, so the handler sees the new value.
				locationClient.stop();
			}
		});
		locationClient.start();
	}

	/**
	 * 拍照返回：照片显示在所点的位置
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only camera results with a chosen slot count; a cancelled shot leaves the slot as it
		// was.
		if (requestCode != PhotoPicker.REQUEST_CAMERA || resultCode != RESULT_OK || picIndex < 1 || picIndex > 4) {
			return;
		}
		// Every photo is read from the same fixed file that PhotoPicker names.
		String path = new File(PhotoPicker.screenshotDir, PhotoPicker.photoFileName).getAbsolutePath();
		// Decoded scaled down toward 800x480 for the thumbnail. The slot's path is stored even if
		// decoding returns null.
		Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile(path, 800.0F, 480.0F, false);
		if (bitmap != null) {
			photoViews[picIndex - 1].setImageBitmap(bitmap);
		}
		switch (picIndex) {
		case 1:
			picUrl1 = path;
			break;
		case 2:
			picUrl2 = path;
			break;
		case 3:
			picUrl3 = path;
			break;
		// Only 4 can reach default, since the guard above limits picIndex to 1 through 4.
		default:
			picUrl4 = path;
			break;
		}
		LogUtils.logDebug(logTag, "photo " + picIndex + ": " + path);
	}

	/** 打开下一页并带上本页收到的车辆、服务商信息 */
	final void startDetailActivity(Context from, Class<?> target) {
		// Sends the same extra keys that initIntentData reads, plus isDaoLuJiuYuan set to true.
		Intent intent = new Intent(from, target);
		Bundle bundle = new Bundle();
		bundle.putString("UserName", userName);
		bundle.putString("carUser", carUser);
		bundle.putString("carId", carId);
		bundle.putString("pinpai", brand);
		bundle.putString("kuanshi", model);
		bundle.putString("chepai", plateNumber);
		bundle.putString("fourSID", fourSId);
		bundle.putString("sign", sign);
		bundle.putString("fuwushang", serviceProvider);
		bundle.putString("fourSPhone", fourSPhone);
		bundle.putBoolean("isDaoLuJiuYuan", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 退出故障救援：已上传照片时先确认
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation only when at least one photo path is set; returning true
		// swallows the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && (picUrl1 != null || picUrl2 != null || picUrl3 != null || picUrl4 != null)) {
			ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
			builder.setTitle("提示！");
			builder.setMessage("确定要退出故障救援？");
			builder.setPositiveButton("退出", new GuZhangFinishDialogListener(this));
			builder.setNegativeButton("暂不退出", new GuZhangNoopDialogListener(this));
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// Stops every background source that could still post to the handler, then releases the
		// audio player.
		if (locationClient != null) {
			locationClient.stop();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		if (voiceLevelThread != null) {
			voiceLevelThread.stopMonitoring();
		}
		AudioUtil.releasePlayer();
		super.onDestroy();
	}

	/** 录音时每 200 毫秒读一次音量，更新话筒图标 */
	class VoiceLevelThread extends Thread {
		private volatile boolean running = true;

		void stopMonitoring() {
			running = false;
		}

		@Override
		public void run() {
			while (running) {
				try {
					// Sleeps first, so the first reading comes 200 ms after the thread starts.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					return;
				}
				// Rechecked after the sleep, so a stop that arrives during it sends no further
				// update.
				if (!running) {
					break;
				}
				int x = AudioUtil.getMaxAmplitude();
				// 0 is skipped because log(0) is negative infinity.
				if (x != 0) {
					// This is 10 times log10 of the amplitude: 100 gives 20, 1000 gives 30, and
					// 32767 gives about 45.
					voiceLevel = (int) (10 * Math.log(x) / Math.log(10));
					handler.sendEmptyMessage(3);
				}
			}
		}
	}

	/** 录音倒计时，到 0 时结束录音 */
	class RecordCountdownTask extends TimerTask {
		@Override
		public void run() {
			countdownSeconds--;
			// Uses <=, so every later tick also sends 2 until the timer is cancelled.
			if (countdownSeconds <= 0) {
				handler.sendEmptyMessage(2);
			}
		}
	}
}
