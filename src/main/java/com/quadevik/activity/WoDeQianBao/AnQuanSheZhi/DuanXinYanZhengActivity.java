/*
 * Runs the SMS-code step of the payment-password flows, with a title chosen by the type extra (0
 * change, 1 recover, 2 set). Each request method builds a parameter map and hands it to a handler
 * constructed with this activity. The modify and reset paths carry their ids in the static fields
 * modifyId and resetId, and submitPayPassword reuses modifyId together with key and newPassword. A
 * RESULT_OK from any screen opened here closes this one with RESULT_OK too.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.TextCountDownTimer;
import com.quadevik.database.UserInfo;
import com.quadevik.handler.BaseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DuanXinYanZhengActivity extends BaseActivity {

	private Context context = this;
	private TextView titleView = null;
	int type = 0; // 0修改支付密码、1找回支付密码2设置支付密码
	private Button getCodeButton = null;
	private Button confirmButton = null;
	EditText codeInput = null;
	TextView countdownView = null;
	private TextView hintView = null;
	String verificationCode = "";
	private final int initialCode = 0;
	TextCountDownTimer loader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duan_xin_yan_zheng);
		// loadUserPhone must run before initViews, which builds the hint text from phoneNumber.
		loadUserPhone();
		loadDeviceId();
		readIntentExtras();
		initViews();
		bindListeners();
	}

	private void loadUserPhone() {
		final UserInfo user = new UserInfo();
		user.loadLastLoginUser();
		// initViews calls toString() on phoneNumber, so this assignment must leave a non-null
		// value.
		phoneNumber = user.phone;

	}

	private void loadDeviceId() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Only RESULT_OK is handled; a cancelled child screen leaves this one open for another
		// try.
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		password = intent.getStringExtra("password");
		// A missing type falls back to 0, the change-password title.
		type = intent.getIntExtra("type", 0);
		newPassword = intent.getStringExtra("newPassword");
	}

	private final void initViews() {
		titleView = (TextView) this.findViewById(R.id.common_title_tv);
		// A type outside 0 to 2 keeps the title text from the layout.
		switch (type) {
		case 0:
			titleView.setText("修改支付密码");
			break;
		case 1:
			titleView.setText("找回支付密码");
			break;
		case 2:
			titleView.setText("设置支付密码");
			break;
		}
		getCodeButton = (Button) this
				.findViewById(R.id.activity_duan_xin_yan_zheng_btn_huo_qu_yan_ma);
		confirmButton = (Button) this
				.findViewById(R.id.activity_duan_xin_yan_zheng_btn_que_ding);
		codeInput = (EditText) this
				.findViewById(R.id.activity_duan_xin_yan_zheng_et_yan_zheng_ma);
		countdownView = (TextView) this
				.findViewById(R.id.activity_duan_xin_yan_zheng_tv_dao_ji_shi);
		hintView = (TextView) this
				.findViewById(R.id.activity_duan_xin_yan_zheng_tv_ti_shi);
		// For example, a phone of 13800000000 gives the hint 请输入13800000000收到的验证码.
		hintView.setText("请输入" + phoneNumber.toString() + "收到的验证码");
	}

	/**
	 * Keeps exactly one of the countdown text and the get-code button visible; INVISIBLE rather
	 * than GONE keeps each view's layout space, so the other view does not shift.
	 */
	final void setCountdownVisible(boolean visible) {
		if (visible) {
			countdownView.setVisibility(View.VISIBLE);
			getCodeButton.setVisibility(View.INVISIBLE);
			return;
		}
		countdownView.setVisibility(View.INVISIBLE);
		getCodeButton.setVisibility(View.VISIBLE);
	}

	final void requestModifyCode() {
		final Map<String, Object> map = new HashMap<String, Object>();
		// The handler is not stored; only its constructor receives the empty map.
		new ModifyPayPwdCodeHandler(this, context, map);
	}

	final void requestResetCode() {
		final Map<String, Object> requestWrapper = new HashMap<String, Object>();
		new ResetPayPwdCodeHandler(this, context, requestWrapper);

	}

	private String phoneNumber = "";
	private String password = "";
	private String newPassword = "";
	String key = "";
	String pendingKey = "";

	/**
	 * Sends modifyId, the entered code and password as one JSON string under "verificationcode"; if
	 * building the JSON fails, the request still goes out without that entry.
	 */
	final void verifyModifyCode() {
		Map<String, Object> requestParams = new HashMap<String, Object>();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("id", modifyId);
			jsonObject.put("verificationCode", verificationCode);
			jsonObject.put("password", password);
			requestParams.put("verificationcode", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new ModifyPayPwdVerifyHandler(this, context, requestParams);
	}

	/**
	 * Static, so the id is shared by every instance of this screen and outlives it;
	 * verifyModifyCode and submitPayPassword both read it.
	 */
	static long modifyId = 0;

	final void verifySmsCode() {
		final Map<String, Object> requestParams = new HashMap<String, Object>();

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// Unlike verifyModifyCode, this JSON carries no password, only resetId and the entered
			// code.
			jsonObject.put("id", resetId);
			jsonObject.put("verificationCode", verificationCode);
			// The map key is lower-case 'verificationcode', while the JSON field inside it is
			// 'verificationCode'.
			requestParams.put("verificationcode", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new ResetPayPwdVerifyHandler(this, context, requestParams);

	}

	/**
	 * Static like modifyId; in this class only verifySmsCode reads it.
	 */
	static long resetId = 0;

	//使用Id和key设置新的支付密码
	final void submitPayPassword() {
		final Map<String, Object> requestParams = new HashMap<String, Object>();

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// Uses modifyId, not resetId, together with key and the newPassword extra.
			jsonObject.put("id", modifyId);
			jsonObject.put("key", key);
			jsonObject.put("password", newPassword);
			// If building the JSON fails, the handler is still created, but with an empty map.
			requestParams.put("paypassword", jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new ModifyPayPwdHandler(this, context, requestParams);

	}
	
	BaseHandler callback = new DuanXinYanZhengHandler(this);

	private void bindListeners() {
		// Called last in onCreate, since both buttons are found in initViews.
		getCodeButton.setOnClickListener(new NextStepClickListener(this));
		confirmButton.setOnClickListener(new SubmitCodeClickListener(this));
	}

}
