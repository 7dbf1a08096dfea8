package com.quadevik.activity.aidaijia;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/*
 * 爱代驾订单：司机信息、订单状态、结束后的费用；进行中可撤单。
 * 订单号取自 SharedPreferences（CacheKeys.aidaijiaLastOrderKey）的 "adj_order"：userId_orderId_status。
 */
public class AidaijiaDingDanActivity extends BaseActivity {

	String tag = AidaijiaDingDanActivity.class.getSimpleName();
	private String orderId = "";

	LinearLayout detailLayout;
	TextView distanceView;
	TextView priceView;
	TextView waitTimeView;
	ImageView driverHead;
	TextView driverNameView;
	ImageLoader imageLoader;
	ProgressBar loadingBar;
	RatingBar ratingBar;
	Button refreshButton;
	TextView serviceCountView;
	TextView serviceYearsView;
	private TextView statusView;
	private View cancelRow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aidaijia_order_finish);
		imageLoader = ImageLoader.getInstance();
		SharedPreferences prefs = getSharedPreferences(CacheKeys.aidaijiaLastOrderKey, Context.MODE_PRIVATE);
		String[] parts = prefs.getString("adj_order", "").split("_");
		if (parts.length == 3) {
			orderId = parts[1];
		}
		((TextView) findViewById(R.id.top_title)).setText(R.string.aidaijia_dingdan_title);
		findViewById(R.id.title_aidaijia_more).setVisibility(View.GONE);
		cancelRow = findViewById(R.id.aidaijia_cancelorder_rl);
		statusView = (TextView) findViewById(R.id.aidaijia_order_status);
		detailLayout = (LinearLayout) findViewById(R.id.aidaijia_money_detail_ll);
		distanceView = (TextView) findViewById(R.id.aidaijia_distance_tv);
		priceView = (TextView) findViewById(R.id.aidaijia_price_tv);
		waitTimeView = (TextView) findViewById(R.id.aidaijia_waittime_tv);
		driverHead = (ImageView) findViewById(R.id.aidaijia_siji_head);
		driverNameView = (TextView) findViewById(R.id.aidaijia_siji_name);
		loadingBar = (ProgressBar) findViewById(R.id.aidaijia_siji_loading);
		ratingBar = (RatingBar) findViewById(R.id.aidaijia_siji_rating);
		refreshButton = (Button) findViewById(R.id.aidaijia_siji_refresh);
		serviceCountView = (TextView) findViewById(R.id.aidaijia_siji_count);
		serviceYearsView = (TextView) findViewById(R.id.aidaijia_siji_years);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadDriverInfo();
			}
		});
		loadDriverInfo();
		loadStatus();
	}

	private Map<String, String> orderParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		return params;
	}

	private void loadDriverInfo() {
		refreshButton.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
		new DriverInfoTask(this, this, UrlConfig.mobileUrl + UrlConfig.adjDriverInfoPath, orderParams(), false).execute("");
	}

	private void loadStatus() {
		new DingDanOrderStatusTask(this, this, UrlConfig.mobileUrl + UrlConfig.adjGetOrderStatusPath, orderParams(), false).execute("");
	}

	/** 司机信息到达后：撤单入口可用 */
	void enableCancelOrder() {
		loadingBar.setVisibility(View.GONE);
		cancelRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = new Dialog(AidaijiaDingDanActivity.this);
				dialog.setContentView(R.layout.aidaijia_cancelorder_alertdialog);
				dialog.findViewById(R.id.aidaijia_cancelok_btn).setOnClickListener(
						new CancelConfirmListener(AidaijiaDingDanActivity.this, dialog));
				dialog.findViewById(R.id.aidaijia_cancelno_btn).setOnClickListener(
						new CancelDismissListener(AidaijiaDingDanActivity.this, dialog));
				dialog.show();
			}
		});
	}

	void cancelOrder() {
		new CancelOrderTask(this, this, UrlConfig.mobileUrl + UrlConfig.adjCancelPath, orderParams(), true).execute("");
	}

	/** 订单状态：10 及以下等待接单，11 至 29 司机服务中，30 代驾结束，40 及以上订单已结束 */
	public void showStatus(int status) {
		if (status <= 10) {
			statusView.setText("等待司机接单");
		} else if (status < 30) {
			statusView.setText("司机已接单，正在赶来");
		} else if (status < 40) {
			statusView.setText(R.string.aidaijia_order_finish);
		} else {
			statusView.setText("订单已结束");
		}
		if (status >= 30) {
			cancelRow.setVisibility(View.GONE);
			new AllMoneyTask(this, this, UrlConfig.mobileUrl + UrlConfig.adjAllMoneyPath, orderParams(), false).execute("");
		} else {
			cancelRow.setVisibility(View.VISIBLE);
		}
	}
}
