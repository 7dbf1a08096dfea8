/*
 * Asks for the login password before the recover or set payment-password flow, where type 0 means
 * recover and type 1 means set. The next button stays disabled until NextButtonTextWatcher sees
 * text, and the toggle listener switches plain-text display. verifyLoginPassword sends the
 * password field to LoginPasswordVerifyCallback, which opens the SMS step on success. A RESULT_OK
 * from that step closes this screen with RESULT_OK as well.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.keyboard.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

public class SheZhiHeZhaoHuiZhiFuMiMaActivity extends BaseActivity
{
	private Context context 	= this;
	Button nextButton 	= null;
	private TextView titleView 	= null;
	EditText passwordInput 	= null;
	ImageView visibilityToggle 	= null;
	int type 			= 0;
	/**
	 * Read by verifyLoginPassword and by LoginPasswordVerifyCallback, which forwards it to the SMS
	 * screen.
	 */
	String password 	= "";
	/**
	 * Starts false and is flipped by PasswordVisibilityToggleListener on each tap.
	 */
	boolean passwordVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_she_zhi_he_zhao_hui_zhi_fu_mi_ma);
		// type is read before initViews sets the title from it; bindListeners attaches
		// listeners to the views initViews finds, so it must run last.
		initPageTracking();
		readIntentExtras();
		initViews();
		bindListeners();
	}

	private void initPageTracking()
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode)
		{
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	private void readIntentExtras()
	{
		final Intent intent = getIntent();
		// type=0找回密码，type=1设置密码
		type = intent.getIntExtra("type", 0);
	}

	/**
	 * 加载页面信息
	 */
	private final void initViews()
	{
		titleView = (TextView) findViewById(R.id.common_title_tv);
		switch (type)
		{
		case 0:
			titleView.setText("找回支付密码");
			break;
		case 1:
			titleView.setText("设置支付密码");
			break;
		}
		passwordInput = (EditText) findViewById(R.id.activity_she_zhi_he_zhao_hui_mi_ma_et_shu_ru_deng_lu_mi_ma);
		KeyboardUtil.showKeyboardDelayed(passwordInput, 998);
		visibilityToggle = (ImageView) findViewById(R.id.activity_she_zhi_he_zhao_hui_mi_ma_iv_xian_shi_mi_ma);
		this.nextButton = (Button) findViewById(R.id.activity_she_zhi_he_zhao_hui_mi_ma_btn_xia_yi_bu);
		// Disabled at start to match the empty field; NextButtonTextWatcher turns it on once text
		// is typed.
		nextButton.setClickable(false);
		nextButton.setEnabled(false);
	}

	/**
	 * 验证登录密码
	 */
	final void verifyLoginPassword()
	{
		final Map<String, Object> requestWrapper = new HashMap<String, Object>();
		requestWrapper.put("password", password);
		// The callback is not stored; the map carries the password under the key 'password'.
		new LoginPasswordVerifyCallback(this, context, requestWrapper);

	}

	/**
	 * 注册各控件监听器
	 */
	private final void bindListeners()
	{
		// 切换是否显示密码
		visibilityToggle.setOnClickListener(new PasswordVisibilityToggleListener(this));
		passwordInput.addTextChangedListener(new NextButtonTextWatcher(this));
		// 点击下一步
		nextButton.setOnClickListener(new NextButtonClickListener(this));
	}

	// 定义 BaseTextView 类
	abstract class BaseTextView extends TextView
	{
		public BaseTextView(Context context)
		{
			super(context);
		}
	}

}
