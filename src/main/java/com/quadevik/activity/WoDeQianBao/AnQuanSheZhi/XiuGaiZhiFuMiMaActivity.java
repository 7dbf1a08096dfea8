/*
 * Checks the current payment password as the first step of changing it. checkCurrentPassword posts
 * currentPassword to the check-pay-password URL through CheckPayPasswordTask. The next-button and
 * visibility listeners attached in bindListeners receive this activity, whose password fields and
 * values they can read. When a screen opened from here returns RESULT_OK, this activity closes
 * with RESULT_OK, so the success reaches AnQuanSheZhiActivity.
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
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.keyboard.KeyboardUtil;
import com.quadevik.common.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 核对当前支付密码
 *
 */
public class XiuGaiZhiFuMiMaActivity extends BaseActivity
{
	Context context = this;
	private Button nextButton 				= null;
	EditText currentPasswordInput 	= null;
	EditText newPasswordInput 		= null;
	EditText confirmPasswordInput 	= null;
	ImageView visibilityToggle 		= null;
	/**
	 * Of these values, only currentPassword goes into the check request.
	 */
	String currentPassword 			= "";
	String newPassword 				= "";
	String confirmPassword 			= "";
	int mode 						= 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiu_gai_zhi_fu_mi_ma);
		initPageTracking();
		// bindListeners attaches listeners to views that initViews finds, so it must come
		// second.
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
		// Any other result code leaves the user on this screen to try again.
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

	/**
	 * 初始化控件
	 */
	private void initViews()
	{
		TextView titleTextView = (TextView) findViewById(R.id.common_title_tv);
		titleTextView.setText("修改支付密码");
		this.nextButton = (Button) findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_btn_xia_yi_bu);
		this.currentPasswordInput = (EditText) findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_et_dang_qian_zhi_fu_mi_ma);
		KeyboardUtil.showKeyboardDelayed(currentPasswordInput, 998);
		this.newPasswordInput= (EditText) findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_et_xin_zhi_fu_mi_ma);
		this.confirmPasswordInput = (EditText) findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_et_que_ren_zhi_fu_mi_ma);
		this.visibilityToggle = (ImageView) findViewById(R.id.activity_xiu_gai_zhi_fu_mi_ma_iv_xian_shi_mi_ma);
	}

	/**
	 * 提交当前支付密码
	 */
	final void checkCurrentPassword()
	{
		final String finalUrl = UrlConfig.mobileUrlAlt + UrlConfig.payCheckPayPasswordPath;
		// The log text is fixed with asterisks, so no password reaches the log.
		LogUtils.logDebugFor(this, "当前支付密码：******，新支付密码：******");
		Map<String, Object> requestWrapper = new HashMap<String, Object>();
		requestWrapper.put("password", this.currentPassword);
		// The activity is passed twice, once as itself and once as the Context, and the task is
		// started with execute("").
		new CheckPayPasswordTask(this, this, finalUrl, requestWrapper, true).execute("");
		
	}

	/**
	 * 注册各个控件监听器
	 */
	private void bindListeners()
	{
		// 切换显示密码
		visibilityToggle.setOnClickListener(new PayPasswordVisibilityListener(this));
		// 点击下一步
		nextButton.setOnClickListener(new ModifyNextClickListener(this));

	}

}
