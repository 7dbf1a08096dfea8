/*
 * Drives SMS verification of a new phone number. It reads the number and userId passed in, starts
 * a countdown through CountdownHandler, and lets the user resend the code or submit it. Submission
 * goes to SubmitAccountTask, and onPhoneVerified later sends userId and phone with
 * RegisterUserTask. Back presses, the countdown's end and resends all pass through the shared
 * handler as what codes.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.device.DeviceInfo;
import com.quadevik.handler.BaseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证
 */
public class ShuRuXinShouJiHaoMaActivity extends BaseInitActivity {

	private String TAG = "UpdatePhoneActivity";

	Context activityContext = this;

	/** 确认提交 */
	private Button confirmButton = null;

	/** 手机号码框 */
	private TextView phoneText = null;

	/** 验证码框 */
	EditText codeInput = null;

	/** 倒计时 */
	TextView countdownText = null;

	/** 重新发送提交 */
	TextView resendText = null;

	/** 倒计时 */
	CodeCountdownTimer countdownTimer = null;

	/** 电话号码 */
	String phone = null;

	/** 用户名称 */
	String userId = null;

	/** 开始倒计时 */
	final private int msgStartCountdown = 0; ;

	/** 停止倒计时 */
	final private int msgCountdownFinished = 1;

	/** 重新获取验证码 */
	final private int msgRetry = 2;

	/** 返回 */
	final private int msgBackPressed = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.update_phone);

		// initViews runs before initIntentData because initIntentData writes into phoneText.
		initViews();

		initIntentData();

		// The msg constants must equal the case labels in CountdownHandler, 0 to 3, because
		// messages are matched only by their what value.
		handler.sendEmptyMessage(msgStartCountdown);

		bindListeners();
	}

	/** 初始化用户信息 */
	private void initIntentData() {

		Bundle bundle = getIntent().getExtras();
		// Without extras, phone and userId stay null and the prompt text is not set.
		if (bundle != null) {
			phone = bundle.getString("Phone");
			phoneText.setText("请输入" + phone + "收到的验证码");
			userId = bundle.getString("userId");
			LogUtils.logDebug(TAG, "getIntentBundle: " + bundle.toString());
		}
	}

	private void initViews() {

		((TextView) findViewById(R.id.common_title_tv)).setText("短信验证");

		// 确认
		confirmButton = (Button) findViewById(R.id.activity_update_phone_sure_btn);

		// 手机号码
		phoneText = (TextView) findViewById(R.id.activity_update_phone_phoneTv);

		// 验证码
		codeInput = (EditText) findViewById(R.id.activity_update_phone_input_yan_zheng_ma);

		// 倒计时
		countdownText = (TextView) findViewById(R.id.activity_update_phone_countTimeTv);

		// 重新获取验证码提交
		resendText = (TextView) findViewById(R.id.activity_update_phone_get_yan_zheng_ma);

	}

	/** 重新获取验证码 */
	final void resendVerifyCode() {

		// Sending what 0 makes the handler cancel the old timer and start a fresh 90-second one.
		handler.sendEmptyMessage(msgStartCountdown);

		JSONObject param = new JSONObject();
		try {
			param.put("phone", phone);
			param.put("interfaceName", "resetPhone");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		// The number travels inside one JSON string under data, the same shape
		// GengHuanShouJiHaoActivity uses. The task built from it is not kept, so sending depends
		// on VerifyFailTask's constructor.
		params.put("data", param.toString());

		// 执行获取验证码
		VerifyFailTask failVerifyTask = new VerifyFailTask(this, activityContext, params);

	}

	private void bindListeners() {

		// 点击提交
		confirmButton.setOnClickListener(new VerifyCodeClickListener(this));

		// 重新获取验证码提交
		resendText.setOnClickListener(new RetryClickListener(this));

	}

	/**
	 * Stays -1 until the first what 0 message records when the current countdown began; the
	 * handler below is created with the activity object, so it exists before onCreate sends that
	 * message.
	 */
	long countdownStartMillis = -1;

	/** handler 信息 */
	BaseHandler handler = new CountdownHandler(this);

	/**
	 * 提交信息
	 * @param phone
	 * @param phoneNumber
	 * @param code
	 */
	final void submitAccount(String phone, String phoneNumber, String code) {

		// Does nothing offline; otherwise the code, device resolution, device id and interface
		// name go as separate parameters, unlike the JSON data form used for resending.
		if (NetWorkUtil.isNetworkAvailable()) {

			/** 传递参数 */
			Map<String, Object> params = new HashMap<String, Object>();

			/** 设置参数 */
			params.put("phone", phone);
			params.put("identifyCode", code);
			params.put("resolution", DeviceInfo.resolution);
			params.put("deviceId", DeviceInfo.deviceId);
			params.put("interfaceName", "resetPhone");

			// 执行提交验证码
			SubmitAccountTask submitAccountTask = new SubmitAccountTask(this, activityContext, params, phoneNumber, phone);

		}
	}

	/** 新号码的验证码通过后，提交新手机号码 */
	final void onPhoneVerified(String userId, String phone) {
		registerUser(userId, phone);
	}

	/**
	 * 提交用户的新手机号码
	 * @param userId 用户名
	 * @param phone 手机号码
	 */
	final void registerUser(String userId, String phone) {

		// Skipped entirely offline; the task also receives phone and userId as separate arguments
		// besides the map.
		if (NetWorkUtil.isNetworkAvailable()) {

			/** 传递参数 */
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userId", userId);
			params.put("phone", phone);

			// 执行请求
			RegisterUserTask registerUserTask = new RegisterUserTask(this, activityContext, params, phone, userId);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A back key press queues what 3 for the confirmation dialog, while super.onKeyDown still
		// runs and its result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(msgBackPressed);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 倒计时
	 */
	class CodeCountdownTimer extends CountDownTimer {

		/**
		 * @param millisInFuture millisInFuture The number of millis in the future from the call to {@link #start()} until the countdown is done and {@link #onFinish()} is called
		 * @param countDownInterval The interval along the way to receive
		 */
		public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Posts what 1 instead of changing views here, so the handler swaps the countdown text
			// for the resend link.
			handler.sendEmptyMessage(msgCountdownFinished);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast applies before the division; with 45300 ms left this gives 45 and shows
			// "45S".
			countdownText.setText(String.valueOf((int) millisUntilFinished / 1000) + "S");
		}

		/**
		 * Convert seconds to time format. such as: "00:00:00", "00:00"
		 * @param seconds seconds
		 * @return time format string
		 */
		public String formatTime(int seconds) {
			String timeStr = null;
			int hour = 0;
			int minute = 0;
			int second = 0;
			// Examples: 0 gives "00:00", 125 gives "02:05", 3725 gives "01:02:05", and from 360000
			// seconds (hour 100) the result stays at "99:59:59".
			if (seconds <= 0) {
				return "00:00";
			} else {
				minute = seconds / 60;
				if (minute < 60) {
					second = seconds % 60;
					timeStr = padTwoDigits(minute) + ":" + padTwoDigits(second);
				} else {
					hour = minute / 60;
					if (hour > 99) {
						return "99:59:59";
					}
					minute = minute % 60;
					// Seconds left after removing whole hours and minutes, for example 3725 - 3600
					// - 2 * 60 = 5.
					second = seconds - hour * 3600 - minute * 60;
					timeStr = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
				}
			}
			return timeStr;
		}

		public String padTwoDigits(int digit) {
			// Adds a leading zero only for 0 to 9, so 7 becomes "07" while 123 and negative values
			// are unchanged.
			return (digit >= 0 && digit < 10) ? "0" + Integer.toString(digit) : "" + digit;
		}
	}

	private void setCountdownVisible(boolean visible) {
	}
}
