/*
 * Final registration step, where the user enters a new password and confirms it. onCreate looks up
 * the views, reads userId, Phone and UUId from the launching Intent, and attaches
 * RegisterPwdClickListener to the submit button. register builds the request parameters and hands
 * them to RegisterPwdTask. registerWithNetwork logs in through OfflineLoadTask only when a network
 * is available.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 完成注册（设置新密碼）
 * 
 */
public class RegisterPwdActivity extends BaseInitActivity {

	private final String tag = "XinWanChengZhuCeActivity";
	private Context context = this;
	EditText passwordEdit = null; // 设置新密码
	EditText Password2Edit = null; // 确定新密码
	private Button submitButton = null; // 确定新密码按键

	String phone = null; // 手机号
	String passwordStr = null;
	String passWordStr2 = null;
	/**
	 * Starts empty, so register sends an empty userId and openfireId when no extras arrive.
	 */
	String userId = ""; // 用户Id
	private String uuid = "";

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_xin_wan_cheng_zhu_ce);
		initViews();
		initIntentData();
		bindListeners();
	}

	private void initViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("注册");
		submitButton = (Button) findViewById(R.id.activity_xin_wan_cheng_zhu_ce_btn_wan_cheng_zhu_ce);
		passwordEdit = (EditText) findViewById(R.id.activity_xin_wan_cheng_zhu_ce_et_password_1);
		Password2Edit = (EditText) findViewById(R.id.activity_xin_wan_cheng_zhu_ce_et_password_2);
	}

	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		// With no extras at all, userId and uuid keep their empty defaults and phone stays null. A
		// bundle that lacks one of the keys sets that field to null.
		if (bundle != null) {
			userId = bundle.getString("userId");
			phone = bundle.getString("Phone");
			uuid = bundle.getString("UUId");
		}
	}

	private void bindListeners() {
		submitButton.setOnClickListener(new RegisterPwdClickListener(this));
	}

	/**
	 * 确定新密码---完成注册
	 */
	void register(String... credentials) {
		// credentials needs at least two values: [0] is sent as userIdBy and [1] as password. userId is
		// sent both as userId and as openfireId.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("userIdBy", credentials[0]);
		parameters.put("password", credentials[1]);
		parameters.put("userId", userId);
		parameters.put("uuid", uuid);
		parameters.put("openfireId", userId);
		new RegisterPwdTask(this, context, parameters);
	}
	
	void registerWithNetwork(String... credentials) {
		if (NetWorkUtil.isNetworkAvailable()) {
			// Without a network nothing happens and the user sees no message.
			new OfflineLoadTask(this, context, this).login(credentials[0], credentials[1]);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the screen cannot be left with it. Other keys
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
