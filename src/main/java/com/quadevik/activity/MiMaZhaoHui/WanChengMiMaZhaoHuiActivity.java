/*
 * Screen for entering a new password after verification. It takes the phone from the "Phone"
 * extra, and ConfirmPasswordClickListener checks the fields and calls submitNewPassword.
 * ResetPasswordTask sends the new password and, on code 0, calls submitPasswordVerify, which logs
 * in through WanChengNetworkTask with the phone and new password. The back key is consumed, so the
 * screen can only be left through this flow.
 */
package com.quadevik.activity.MiMaZhaoHui;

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

public class WanChengMiMaZhaoHuiActivity extends BaseInitActivity {
	private final String tag = "XinWanChengMiMaZhaoHuiActivity";
	private Context context = this;
	EditText et_password_1 = null;
	EditText et_password_2 = null;
	private Button btn_que_ding = null;
	String phone = "";
	String password1 = null;
	String password2 = null;
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		super.setContentView(R.layout.activity_xin_wan_cheng_mi_ma_zhao_hui);
		initViews();
		initIntentData();
		bindListeners();
	}

	/** 初始化页面 **/
	private void initViews() {
		TextView txtTitle = (TextView)findViewById(R.id.common_title_tv);
		txtTitle.setText("重置密码");
		btn_que_ding = (Button)findViewById(R.id.activity_xin_wan_cheng_mi_ma_zhao_hui_btn_que_ding);
		et_password_1 = (EditText)findViewById(R.id.activity_xin_wan_cheng_mi_ma_zhao_hui_et_password_1);
		et_password_2 = (EditText)findViewById(R.id.activity_xin_wan_cheng_mi_ma_zhao_hui_et_password_2);
	}

	/** 初始化页面信息 **/
	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// phone keeps its default "" when there are no extras at all; a bundle without a
			// "Phone" entry gives null.
			phone = bundle.getString("Phone");
		}
		
	}

	private void bindListeners(){
		btn_que_ding.setOnClickListener(new ConfirmPasswordClickListener(this));
	}

	

	void submitNewPassword(String pwd2, String phone) {
		  // When no network is available, the submit returns silently without any toast.
		  if (!NetWorkUtil.isNetworkAvailable()) {
		    return;
		  }
		  Map<String, Object> params = new HashMap<String, Object>();
		  params.put("password", pwd2);
		  params.put("phone", phone);
		  ResetPasswordTask resetPasswordTask = new ResetPasswordTask(this, context, params);
		}

	void submitPasswordVerify(String... params) {
		if (!NetWorkUtil.isNetworkAvailable()) {
			return;
		}
		WanChengNetworkTask netTask = new WanChengNetworkTask(this, context,this);
		// params[0] is the phone and params[1] the new password, in the order ResetPasswordTask
		// passes them.
		netTask.login(params[0], params[1]);
	}

	/** 屏蔽手机上返回键 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the user cannot leave in the middle of the
		// reset; other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
