/*
 * Collects a new payment password twice, either to recover it (type 0) or to set it for the first
 * time (type 1). The intent supplies type plus the id and key used by the recover request.
 * requestResetPayPassword sends id, key and password to ResetPasswordResultCallback, while
 * requestSetPayPassword sends only the password to the set-pay-password URL through
 * SetPayPasswordTask. The text watchers and the visibility listener attached in bindListeners all
 * receive this activity, and the next button starts disabled for either type.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.keyboard.KeyboardUtil;
import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SheZhiOrZhaoHuiNewActivity extends BaseActivity
{
	Context context = this;
	int type = 0;// 0找回支付密码 1设置支付密码
	Button nextButton = null;
	private TextView titleView = null;
	EditText newPasswordInput = null;// 新支付密码
	private LinearLayout hintLayout = null;
	private TextView hintView = null;
	EditText confirmPasswordInput = null;// 确认一次新密码
	ImageView visibilityToggle = null;
	/**
	 * Both request methods send this value, so it must be filled before either one is called.
	 */
	String password = "";
	String pendingPassword = "";
	private long userId = 0;
	private String key = "";
	boolean newPasswordVisible = false;// 是否显示新密码
	boolean confirmPasswordVisible = false;// 是否显示确认密码

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_she_zhi_or_zhao_hui_new);
		initPageTracking();
		// readIntentExtras fills type, id and key before initViews uses type; bindListeners attaches
		// listeners to views found in initViews, so it runs last.
		readIntentExtras();
		initViews();
		bindListeners();
	}

	private void initPageTracking()
	{
	}

	/**
	 * 读取传入的类型、id和key
	 */
	private void readIntentExtras()
	{
		final Intent intent = getIntent();
		// Each extra is copied only when present, so a missing one keeps the field's default: type
		// 0, id 0, key empty.
		if (intent.hasExtra("type"))
		{
			type = intent.getIntExtra("type", 0);
		}
		if (intent.hasExtra("id"))
		{
			this.userId = intent.getLongExtra("id", 0);
		}
		if (intent.hasExtra("key"))
		{
			this.key = intent.getStringExtra("key");
		}

	}

	/**
	 * 加载页面信息
	 */
	private final void initViews()
	{
		titleView = (TextView) findViewById(R.id.common_title_tv);
		this.nextButton= (Button) findViewById(R.id.activity_she_zhi_or_zhao_hui_new_btn_xia_yi_bu);
		this.hintLayout=(LinearLayout) findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_ll_ti_shi);
		hintView = (TextView) findViewById(R.id.activity_she_zhi_or_zhao_hui_new_ti_shi_textView);

		// Recover (0) labels the button 确定 and hides the hint; set (1) labels it 下一步 and shows the
		// hint; any other type keeps the layout's defaults.
		switch (type)
		{
		case 0:
			// 找回的是支付密码
			titleView.setText("找回支付密码");
			nextButton.setText("确定");
			hintLayout.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
			break;
		case 1:
			titleView.setText("设置支付密码");
			nextButton.setText("下一步");
			hintLayout.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			break;
		}
		// Disabled for both types until a text watcher turns it on.
		this.nextButton.setClickable(false);
		this.nextButton.setEnabled(false);

		this.newPasswordInput= (EditText) findViewById(R.id.activity_she_zhi_or_zhao_hui_new_et_xin_zhi_fu_mi_ma);
		KeyboardUtil.showKeyboardDelayed(newPasswordInput, 998);
		this.confirmPasswordInput = (EditText) findViewById(R.id.activity_she_zhi_or_zhao_hui_new_et_que_ren_zhi_fu_mi_ma);
		this.visibilityToggle = (ImageView) findViewById(R.id.activity_she_zhi_or_zhao_hui_new_iv_xian_shi_mi_ma);
	}

	/**
	 * 找回改变密码参数wrapper
	 */
	final void requestResetPayPassword()
	{
		final Map<String, Object> requestParams = new HashMap<String, Object>();
		try
		{
			JSONObject jsonObject = new JSONObject();
			
			// Only the id is written to the log; the key appears masked.
			LogUtils.logDebugFor(this, "mYanZhengMaZhaoOrSheId==" + userId+",mKeyZhaoOrShe==******");
			
			jsonObject.put("id", userId);
			jsonObject.put("key", key);
			jsonObject.put("password", password);
			// If building the JSON fails, the callback is still created, but with an empty map.
			requestParams.put("paypassword", jsonObject.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		new ResetPasswordResultCallback(this, context, requestParams);
	}

	/**
	 * 设置支付密码参数wrapper
	 */
	final void requestSetPayPassword()
	{
		final Map<String, Object> parameter=new HashMap<String, Object>();
		JSONObject jsonObject = null;
		try
		{
			jsonObject = new JSONObject();
			
			LogUtils.logDebugFor(this, "mYanZhengMaZhaoOrSheId==" + userId+",mKeyZhaoOrShe==******");
			
			// Only the password goes into the set request; the id appears in the log above but is
			// not sent.
			jsonObject.put("password", password);
			parameter.put("paypassword", jsonObject.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// The URL joins UrlConfig.mobileUrlAlt and setPayPasswordPath; the task receives this
		// activity, the URL and the map, and is started with execute("").
		final String finalUrl = UrlConfig.mobileUrlAlt + UrlConfig.setPayPasswordPath;
		new SetPayPasswordTask(this, context, finalUrl, parameter, true).execute("");
	}

	private void bindListeners()
	{
		// Must run after initViews, because every listener here is attached to a view found there.
		this.visibilityToggle.setOnClickListener(new NewPasswordVisibilityListener(this));
		this.newPasswordInput.addTextChangedListener(new NewPasswordTextWatcher(this));
		this.confirmPasswordInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
		// 点击下一步
		this.nextButton.setOnClickListener(new NewPasswordNextClickListener(this));

	}

}
