/*
 * SMS verification step of the present flow, which the present page starts with request 50102.
 * onCreate binds views, shows which phone the code goes to, attaches request, input and submit
 * listeners that each hold this activity, and creates a SmsCountDownTimer held in countDownTimer,
 * which onDestroy cancels.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.database.UserInfo;

/**
 * <br>类描述：赠送短信验证<br>
 * <br>功能详细描述：赠送短信验证<br>
 *
 */
public class WoDeQianBaoPresentSMSCheckActivity extends BaseActivity {
	
    private String tag = "WoDeQianBaoPresentSMSCheckActivity";
	/** 获取验证码 */
	Button checkButton;
	
	/**
	 * Submit button; bindListeners leaves it disabled and grey.
	 */
	Button finishButton;
	/** 验证码输入框 */
	EditText codeInput;
	/** 验证提示 */
	private TextView tipsText;
	/**
	 * Null until initCountDownTimer runs at the end of onCreate.
	 */
	CountDownTimer countDownTimer;
	
	/**
	 * initViews binds the views, so it must run before showPhoneTip and bindListeners use
	 * them. The timer is only created here and is not started.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView has to precede initViews, whose findViewById calls need the layout.
		super.setContentView(R.layout.activity_wo_de_qian_bao_present_sms_check);
		initViews();
		showPhoneTip();
	   //设置监听
		bindListeners();
       //创建倒计时
	   initCountDownTimer();

	}
	/************************************************************************************
	 * method name ：initCountDownTimer
	 * description : 创建倒计时
	 ************************************************************************************/
	protected void initCountDownTimer() {
		countDownTimer = new SmsCountDownTimer(this,90000, 1000);
	}

	@Override
	public void onDestroy()
	{
		// The null check covers a destroy before initCountDownTimer assigned the timer; cancel
		// stops further ticks.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	/************************************************************************************
	 * method name ：showPhoneTip
	 * description : 提示文本
	 ************************************************************************************/
	protected void showPhoneTip()
	{
		// The phone shown comes from the last logged-in user, read fresh here rather than passed
		// in.
		UserInfo loginUser = new UserInfo();
		loginUser.loadLastLoginUser();
		tipsText.setText("请输入手机号"+loginUser.phone+"收到的验证码");
	}
	/************************************************************************************
	 * method name ：initViews
	 * description : 初始化页面控件
	 ************************************************************************************/
	protected void initViews()
	{
		TextView title = (TextView)findViewById(R.id.common_title_tv);
		title.setText("短信验证");
		checkButton = (Button) findViewById(R.id.activity_purse_present_sms_check_btn);
		codeInput = (EditText)  findViewById(R.id.activity_purse_present_sms_check_pwd);
		finishButton = (Button) findViewById(R.id.activity_purse_present_sms_check_finish);
		// tipsText is private and only written by showPhoneTip.
		tipsText = (TextView)findViewById(R.id.activity_purse_present_sms_check_tips);
	}
	/************************************************************************************
	 * method name ：bindListeners
	 * description : 设置监听
	 ************************************************************************************/
	protected void bindListeners()
	{
		// The request, input and submit listeners all receive this activity; submit is set
		// disabled and grey before the input watcher is attached.
		checkButton.setOnClickListener(new SmsCodeRequestListener(this));
		finishButton.setEnabled(false);
		finishButton.setBackgroundDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_shape_rectangle_hui));
		codeInput.addTextChangedListener(new SmsCodeInputWatcher(this));
		finishButton.setOnClickListener(new TransferSubmitListener(this));
	}
}
