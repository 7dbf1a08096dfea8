package com.quadevik.activity.DaoLuJiuYuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;

/**
 * 
 * 道路救援
 * 
 */
public class DaoLuJiuYuanActivity extends BaseActivity {

	/**
	 * Used only as a tag for the debug log below.
	 */
	private final String tag = DaoLuJiuYuanActivity.class.getSimpleName();
	// 事故报案
	private TextView shiGuBaoAnView = null;
	// 故障救援
	private TextView guZhangJiuYuanView = null;

	/**
	 * These are set from the launching intent in initIntentData. Each one stays null when there are
	 * no extras or the key is missing.
	 */
	private String userName = null;
	private String carUser = null;
	private String carId = null;

	private String brand = null;
	private String model = null;
	private String plateNumber = null;

	private String fourSId = null;
	private String serviceProvider = null;
	private String fourSPhone = null;
	private String sign = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up views, or findViewById finds
		// nothing.
		super.setContentView(R.layout.activity_dao_lu_jiu_yuan_next);

		// 注册所有控件动作
		initViews();
		initIntentData();
		// This must run after initViews, because it attaches listeners to the two views
		// looked up there.
		bindListeners();
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.common_title_tv);
		titleText.setText("道路救援");

		shiGuBaoAnView = (TextView) findViewById(R.id.dao_lu_jiu_yuan_next_shi_gu_bao_an);
		guZhangJiuYuanView = (TextView) findViewById(R.id.dao_lu_jiu_yuan_next_gu_zhang_jiu_yuan);
	}

	private void initIntentData() {
		Bundle bundle = this.getIntent().getExtras();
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
		// This logs even when the bundle is null, printing "null".
		LogUtils.logDebug(tag, "获取 Intent 信息：" + bundle + ";");
	}

	/**
	 * 加载关联页面
	 */
	private void bindListeners() {

		guZhangJiuYuanView.setOnClickListener(new OpenGuZhangClickListener(this));

		shiGuBaoAnView.setOnClickListener(new DaoLuToShiGuClickListener(this));
	}

	/**
	 * Passes on the same ten extras under the same keys that initIntentData read, so the next screen
	 * gets what this one received. Null fields are passed on as null.
	 */
	final void startNextActivity(Context context, Class<?> clazs) {
		Intent intent = new Intent(context, clazs);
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
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 键盘输入监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen, then the default key handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
