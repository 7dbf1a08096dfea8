/*
 * Screen where a user enters a phone number, requests a verification code and submits it.
 * SendCodeClickListener stores the phone and calls sendPhoneCheck. The PhoneCheckTask result sets
 * interfaceName and calls requestResetPassword, and that request's success starts the countdown
 * through countdownHandler. VerifyClickListener then calls requestRegisterVerify, and
 * VerifyNavigateTask uses isRegister to pick the next screen. The helper classes read and write
 * these package-private fields directly, so each field must be set before the request method that
 * reads it runs.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.common.TextCountDownTimer;
import com.quadevik.device.DeviceInfo;
import com.quadevik.handler.BaseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiMaZhaoHuiActivity  extends BaseInitActivity{
	Context context = this;
	TextView txtTitle = null;
	EditText et_user_phone = null;
	EditText et_yan_zheng_ma = null;
	private Button btn_huo_qu_yan_ma = null;
	TextView tv_dao_ji_shi = null;
	private Button btn_que_ding = null;
	TextCountDownTimer countDownTimer;
	/**
	 * Set by SendCodeClickListener on every send click, and read when PhoneCheckTask or
	 * RegisterConfirmListener requests a code.
	 */
	String phone = "";
	/**
	 * Holds "find_password" when PhoneCheckTask gets code 0, or "reset" when the user chooses to
	 * register; it is sent with both the code request and the verification.
	 */
	String interfaceName = "";
	/**
	 * Only RegisterConfirmListener turns this on; VerifyNavigateTask then opens
	 * RegisterPwdActivity instead of the new-password screen.
	 */
	boolean isRegister = false;
	private Button btn_shen_shu;
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		super.setContentView(R.layout.activity_xin_mi_ma_zhao_hui);
		initViews();
		bindListeners();
	}

	/** 初始化页面 **/
	private void initViews() {
		txtTitle = (TextView) findViewById(R.id.common_title_tv);
		txtTitle.setText("重置密码");
		btn_huo_qu_yan_ma = (Button) findViewById(R.id.activity_xin_mi_ma_zhao_hui_btn_huo_qu_yan_ma);
		tv_dao_ji_shi = (TextView) findViewById(R.id.activity_xin_mi_ma_zhao_hui_tv_dao_ji_shi);
		btn_que_ding = (Button) findViewById(R.id.activity_xin_mi_ma_zhao_hui_btn_que_ding);
		et_user_phone = (EditText) findViewById(R.id.activity_xin_mi_ma_zhao_hui_et_user_phone);
		et_yan_zheng_ma = (EditText) findViewById(R.id.activity_xin_mi_ma_zhao_hui_et_yan_zheng_ma);
		btn_shen_shu = (Button)findViewById(R.id.activity_xin_mi_ma_zhao_hui_btn_shen_shu);
	}

	/** 初始化页面信息 **/
	private void bindListeners() {
		btn_huo_qu_yan_ma.setOnClickListener(new SendCodeClickListener(this));
		btn_que_ding.setOnClickListener(new VerifyClickListener(this));
		btn_shen_shu.setOnClickListener(new ShenShuClickListener(this));
		
	}

	/**
	 * Constructing PhoneCheckTask is enough to start the check, because its base constructor
	 * launches SendCodeTask with these params.
	 */
	void sendPhoneCheck(String phone) {
		  //判断用户电话是否存在
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		PhoneCheckTask checkTask = new PhoneCheckTask(this, context, params);
	}

	private final int initialFlag = 0;
	BaseHandler countdownHandler = new CountdownHandler(this);

	final void requestResetPassword(String phone) {
		JSONObject data = new JSONObject();
		try {
			data.put("phone", phone);
			data.put("interfaceName", this.interfaceName);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// The phone and interfaceName travel together as one JSON string under the key "data", for
		// example {"phone":"...","interfaceName":"reset"}.
		params.put("data", data.toString());
		ResetRequestTask forgetTask = new ResetRequestTask(this, context,
				params);
	}

	final void requestRegisterVerify(String phone, String code) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("identifyCode", code);
		params.put("resolution", DeviceInfo.resolution);
		params.put("deviceId", DeviceInfo.deviceId);
		params.put("interfaceName", this.interfaceName);
		VerifyNavigateTask registerVerifyNavigateTask = new VerifyNavigateTask(
				this, context, params, phone);
	}

	/**
	 * With true, the send button is hidden, the countdown is shown and the phone field is locked
	 * between sending and verifying; false restores the idle state.
	 */
	void updateCodeState(boolean onGetting) {
		if (onGetting) {
			tv_dao_ji_shi.setVisibility(View.VISIBLE);
			btn_huo_qu_yan_ma.setVisibility(View.INVISIBLE);
			et_user_phone.setEnabled(false);
			et_yan_zheng_ma.setHint("验证码已发送到您的手机");
		} else {
			tv_dao_ji_shi.setVisibility(View.INVISIBLE);
			btn_huo_qu_yan_ma.setVisibility(View.VISIBLE);
			et_user_phone.setEnabled(true);
			et_yan_zheng_ma.setHint("请输入收到的验证码");
		}
	}
}
