package com.quadevik.activity.aidaijia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.database.UserInfo;
import com.quadevik.location.BaiduLocator;

import java.util.HashMap;
import java.util.Map;

/*
 * 爱代驾：一键下单，等待司机接单（倒计时），超时可重试；有进行中的订单时可查看订单。
 * 订单记录存于 SharedPreferences（CacheKeys.aidaijiaLastOrderKey）的 "adj_order"：userId_orderId_status。
 */
public class AiDaiJiaMainActivity extends BaseActivity {

	String logTag = AiDaiJiaMainActivity.class.getSimpleName();
	SharedPreferences prefs;
	private String phone = "";

	/** 已下单、等待结果中 */
	boolean orderPending = false;
	Button orderDetailButton;
	String address = "";
	TextView locationView;

	/** 等待司机接单的秒数 */
	int waitSeconds = 120;
	int elapsedSeconds = 0;
	CountdownHandler countdownHandler = new CountdownHandler(this);
	/** 每秒一跳的倒计时 */
	Runnable timeoutRunnable = new CountdownTicker(this);
	ProgressBar progressView;
	TextView waitTimeView;

	private Button orderButton;
	private LinearLayout menuLayout;
	private RelativeLayout waitLayout;
	private Button cancelWaitButton;
	private Button retryButton;
	private TextView waitTipView;
	private BaiduLocator locator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aidaijia_main);
		prefs = getSharedPreferences(CacheKeys.aidaijiaLastOrderKey, Context.MODE_PRIVATE);
		UserInfo user = new UserInfo();
		user.loadLastLoginUser();
		userId = user.userId;
		phone = user.phone == null ? "" : user.phone;
		user.clear();
		bindViews();
		checkCityOpen();
		locator = new BaiduLocator(this);
		locator.setCallback(new MainLocationCallback(this));
	}

	private void bindViews() {
		((TextView) findViewById(R.id.top_title)).setText(R.string.aidaijia_title);
		((TextView) findViewById(R.id.aidaijia_usertel)).setText(phone);
		locationView = (TextView) findViewById(R.id.aidaijia_location);
		orderButton = (Button) findViewById(R.id.btn_aidaijia_yuyue);
		orderDetailButton = (Button) findViewById(R.id.aidaijia_order_detail);
		menuLayout = (LinearLayout) findViewById(R.id.aidaijia_caidan_ll);
		waitLayout = (RelativeLayout) findViewById(R.id.aidaijia_yuyue_layout);
		progressView = (ProgressBar) findViewById(R.id.aidaijia_wait_progress);
		progressView.setMax(360);
		waitTimeView = (TextView) findViewById(R.id.aidaijia_wait_time);
		waitTipView = (TextView) findViewById(R.id.aidaijia_wait_tip);
		cancelWaitButton = (Button) findViewById(R.id.aidaijia_cancel_yuyue);
		retryButton = (Button) findViewById(R.id.aidaijia_retry_yuyue);
		findViewById(R.id.aidaijia_cancelorder_rl).setVisibility(View.GONE);

		findViewById(R.id.title_aidaijia_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		findViewById(R.id.aidaijia_caidan_jiage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuLayout.setVisibility(View.GONE);
				startActivity(new Intent(AiDaiJiaMainActivity.this, AidaijiaJiaGeActivity.class));
			}
		});
		orderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				placeOrder();
			}
		});
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				placeOrder();
			}
		});
		cancelWaitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopCountdown();
				waitLayout.setVisibility(View.GONE);
				orderButton.setVisibility(View.VISIBLE);
			}
		});
		orderDetailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AiDaiJiaMainActivity.this, AidaijiaDingDanActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		String orderId = storedOrderId();
		if (orderId != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderId", orderId);
			new MainOrderStatusTask(this, this, UrlConfig.mobileUrl + UrlConfig.adjGetOrderStatusPath, params, false).execute("");
		}
	}

	/** 本用户上一单的订单号，没有时为 null */
	private String storedOrderId() {
		String order = prefs.getString("adj_order", "");
		String[] parts = order.split("_");
		if (parts.length == 3 && parts[0].equals(String.valueOf(userId))) {
			return parts[1];
		}
		return null;
	}

	private void checkCityOpen() {
		Map<String, String> params = new HashMap<String, String>();
		RequestParams2.setUseLocalData(true);
		new CityOpenCheckTask(this, this, UrlConfig.mobileUrl + UrlConfig.adjCityPricePath, params, false).execute("");
	}

	/** 一键下单并开始等待司机接单 */
	void placeOrder() {
		if (orderPending) {
			ToastUtils.showToastResId(R.string.aidaijiayuyueException);
			return;
		}
		if (StringUtils2.isNullOrPlaceholder(address)) {
			ToastUtils.showToast("正在定位，请稍候");
			return;
		}
		orderPending = true;
		orderButton.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		cancelWaitButton.setVisibility(View.VISIBLE);
		waitTipView.setText(R.string.aidaijia_wait_tip);
		waitLayout.setVisibility(View.VISIBLE);
		elapsedSeconds = 0;
		progressView.setProgress(0);
		waitTimeView.setText(String.valueOf(waitSeconds));
		countdownHandler.post(timeoutRunnable);
		countdownHandler.sendEmptyMessageDelayed(2, waitSeconds * 1000L);

		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("address", address);
		new PlaceOrderTask(this, this, UrlConfig.mobileUrl + UrlConfig.adjPlaceOrderPath, params, false).execute("");
	}

	private void stopCountdown() {
		countdownHandler.removeCallbacks(timeoutRunnable);
		countdownHandler.removeMessages(1);
		countdownHandler.removeMessages(2);
	}

	/** 等待超时：提示没有司机接单 */
	void showTimeoutTip() {
		ToastUtils.showToastResId(R.string.aidaijia_retry_tip);
	}

	/** 下单失败或超时：停止倒计时，显示重试按钮 */
	void showRetryState() {
		stopCountdown();
		waitLayout.setVisibility(View.VISIBLE);
		cancelWaitButton.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		waitTipView.setText(R.string.aidaijia_retry_tip);
	}

	void showCityNotOpenDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.aidaijia_title).setMessage("当前城市尚未开通爱代驾服务")
				.setPositiveButton("确定", new FinishActivityListener(this)).setCancelable(false).create().show();
	}

	/** 推送来的订单状态：司机接单（11 至 39）后结束等待，打开订单页；40 及以上订单已结束 */
	public void onOrderStatusChanged(int status) {
		if (status > 10 && status < 40) {
			stopCountdown();
			orderPending = status != 30;
			waitLayout.setVisibility(View.GONE);
			orderButton.setVisibility(View.VISIBLE);
			orderDetailButton.setVisibility(View.VISIBLE);
			startActivity(new Intent(this, AidaijiaDingDanActivity.class));
		} else if (status >= 40) {
			orderPending = false;
			orderDetailButton.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && waitLayout.getVisibility() == View.VISIBLE && orderPending) {
			new AlertDialog.Builder(this).setMessage("正在为您寻找司机，确定离开吗？")
					.setPositiveButton("确定", new ExitConfirmListener(this)).setNegativeButton("取消", null).create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		stopCountdown();
		if (locator != null) {
			locator.release();
		}
		super.onDestroy();
	}
}
