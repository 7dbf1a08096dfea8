/*
 * Registration screen: it collects a phone number and a verification code, allows both actions
 * only while the agreement toggle is on, and runs the code countdown. Listener classes in this
 * package read and change its package-private fields. sendIdentifyCode hands the request to
 * SendCodeTask, whose execute2 posts message 0 to handler; RegisterHandler then calls
 * setCountingDown(true) and starts countDownTimer. register packs the form and device data for
 * RegisterResultTask.
 */
package com.quadevik.activity.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.common.TextCountDownTimer;
import com.quadevik.handler.BaseHandler;
import com.quadevik.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterActivity extends BaseInitActivity {
	
	Context context = this;			// 上下文
	
	EditText phoneEdit = null;
	EditText codeEdit = null;
	Button getCodeButton = null;
	TextView countDownText = null;
	Button registerButton = null;
	TextCountDownTimer countDownTimer;	// 剩余时间的计时器
	
	Drawable checkedDrawable = null;
	Drawable uncheckedDrawable = null;
	Button agreeButton;
	/**
	 * Starts true, so the get-code and register taps work until the agreement toggle is tapped.
	 */
	boolean agreed = true;
	private TextView agreementText;
	
	/**
	 * Value 0, the same what that SendCodeTask sends and RegisterHandler handles.
	 */
	private final int defaultCode = 0;		//发送验证码消息码
	
	/**
	 * Created together with the field, before onCreate, so the handler exists before any code
	 * request.
	 */
	BaseHandler handler = new RegisterHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_xin_zhu_ce);
		// initViews must run before bindListeners, which attaches listeners to the buttons that
		// initViews looks up.
		initViews();
		bindListeners();
	}
	
	private void initViews(){
		/**初始化顶部工具条*/
		TextView tvTitle = (TextView)findViewById(R.id.common_title_tv);
		tvTitle.setText("注册");
		
		getCodeButton = (Button) findViewById(R.id.activity_xin_zhu_ce_btn_huo_qu_yan_ma);
		countDownText = (TextView) findViewById(R.id.activity_xin_zhu_ce_tv_dao_ji_shi);
		registerButton = (Button) findViewById(R.id.activity_xin_zhu_ce_btn_que_ding);
		phoneEdit = (EditText) findViewById(R.id.activity_xin_zhu_ce_et_user_phone);
		codeEdit = (EditText) findViewById(R.id.activity_xin_zhu_ce_et_user_yan_zheng_ma);
			
		// Both agree icons are loaded once here, and AgreementToggleListener reuses them on every
		// tap.
		checkedDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_ok);
		uncheckedDrawable = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.tong_yi_no);
		
		agreeButton = (Button)findViewById(R.id.activity_xin_zhu_ce_btn_tong_yi);
		agreementText = (TextView)findViewById(R.id.activity_xin_zhu_ce_tv_xie_yi);
	}
	private void bindListeners(){
		
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		
		agreeButton.setOnClickListener(new AgreementToggleListener(this));
		agreementText.setOnClickListener(new AgreementOpenListener(this));
		
	}
	
	/** 倒计时的显示与隐藏 */
	void setCountingDown(boolean countingDown) {
		// While counting, the get-code button is INVISIBLE, so it keeps its space in the layout.
		// The phone field is disabled, so the number cannot change while a code is pending.
		if (countingDown) {
			countDownText.setVisibility(View.VISIBLE);
			getCodeButton.setVisibility(View.INVISIBLE);
			phoneEdit.setEnabled(false);
			codeEdit.setHint("验证码已发送到您的手机");
		} else {
			countDownText.setVisibility(View.INVISIBLE);
			getCodeButton.setVisibility(View.VISIBLE);
			phoneEdit.setEnabled(true);
			codeEdit.setHint("请输入收到的验证码");
		}
	}
	
	/** 发送验证码 */
	void sendIdentifyCode(String phone) {
		// The request body is a JSON string holding phone and interfaceName reset, stored under
		// key data in the extra headers map. A JSONException is only printed.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone", phone);
			jsonObject.put("interfaceName", "reset");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> additionalRequestHeaders = new HashMap<String, Object>();
		additionalRequestHeaders.put("data", jsonObject.toString());
		new SendCodeTask(this, context, additionalRequestHeaders);
	}
	
	/** 提交注册信息 */
	final void register(String phoneText, String codeText) {
		//参数封装
		Map<String, Object> parameters = new HashMap<String, Object>();
		// The parameters carry the phone, the code, and DeviceInfo.resolution and deviceId, with
		// interfaceName reset as in the code request.
		parameters.put("phone", phoneText);
		parameters.put("identifyCode", codeText);
		parameters.put("resolution", DeviceInfo.resolution);
		parameters.put("deviceId", DeviceInfo.deviceId);
		parameters.put("interfaceName", "reset");
		//提交注册信息,进行注册
		new RegisterResultTask(this, context, parameters , phoneText);
	}

}
