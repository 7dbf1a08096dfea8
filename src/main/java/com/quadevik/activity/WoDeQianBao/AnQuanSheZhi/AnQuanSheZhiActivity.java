/*
 * Shows the payment-password settings screen, whose change and recover rows are visible only when
 * the launching intent reports mode 1 (a password already set). Each row gets a click listener in
 * bindListeners that opens a follow-up screen. When one of those screens returns RESULT_OK, this
 * activity passes RESULT_OK back to its own caller, and a result for request 50105 also reveals
 * both rows.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;

public class AnQuanSheZhiActivity extends BaseActivity
{
	
	Context activityContext = this; 
	/**
	 * Defaults to 1, so an intent without the extra shows both password rows; any other value
	 * hides them.
	 */
	private int mode = 1;// 用户是否设置过密码
	/**
	 * Shared with ChangePasswordClickListener, which overwrites it with the intent it launches.
	 */
	Intent intent = null;
	private RelativeLayout changePasswordLayout = null;//修改密码布局
	private RelativeLayout findPasswordLayout = null;//找回密码布局
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_an_quan_she_zhi);
		initPageTracking();
		// readIntentExtras must run before initViews, which reads mode; bindListeners needs the
		// layouts initViews looks up, so it runs last.
		readIntentExtras();
		initViews();
		bindListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode)
		{
		case RESULT_OK:
			switch (requestCode)
			{
			// A successful result for request 50105 reveals the rows that initViews hid when mode
			// was not 1, without reopening the screen.
			case 50105:
				// 显示修改和找回密码入口
				changePasswordLayout.setVisibility(View.VISIBLE);
				findPasswordLayout.setVisibility(View.VISIBLE);
				break;
			}
			// Runs for every successful result, not only 50105, so the caller sees RESULT_OK
			// whenever any child screen succeeded.
			setResult(RESULT_OK);
			break;
		default:
			break;
		}
	}

	private void initPageTracking()
	{
	}

	/**
	 * 读取是否已设置支付密码
	 */
	private void readIntentExtras()
	{
		intent = getIntent();
		if (intent.hasExtra("isSheZhiMiMa"))
		{
			// Only an extra that is present replaces the default of 1.
			mode = intent.getIntExtra("isSheZhiMiMa",1);
		}	
		LogUtils.logDebugFor(this, "mIsSheZhiMiMa = " + mode);
	}

	/**
	 * 加载页面信息
	 */
	private void initViews()
	{
		TextView titleTextView = (TextView) findViewById(R.id.common_title_tv);
		titleTextView.setText("支付密码");
		changePasswordLayout = (RelativeLayout) findViewById(R.id.activity_an_quan_she_zhi_rl_xiu_gai_mi_ma);
		findPasswordLayout = (RelativeLayout) findViewById(R.id.activity_an_quan_she_zhi_rl_zhao_hui_mi_ma);
		
		// For example, isSheZhiMiMa=0 or 2 hides both rows, while 1 or a missing extra shows them.
		if(mode==1) //设置了密码
		{
			changePasswordLayout.setVisibility(View.VISIBLE);
			findPasswordLayout.setVisibility(View.VISIBLE);
		}
		else //没设置密码
		{
			changePasswordLayout.setVisibility(View.GONE);
			findPasswordLayout.setVisibility(View.GONE);
		}
	}
	

	/**
	 * 注册各个控件监听器
	 */
	private void bindListeners()
	{
		changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));
		findPasswordLayout.setOnClickListener(new FindPasswordClickListener(this));
	}
}
