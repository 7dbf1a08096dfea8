/*
 * Verifies a phone number by text message code: the user enters a number, asks the server to send
 * a code, then submits the number and code for checking. When a send succeeds, the request
 * callback posts a message to mHandlerSafe. The handler switches the layout into countdown mode
 * through startTime(true) and runs a 90-second TextCountDownTimer, whose finish callback restores
 * the request button. When a check succeeds, the number is stored in DaiJiaInfo.mStrUserPhone and
 * returned to the caller through setResult before the activity finishes. Leaving by the back key
 * or the back button sets DaiJiaInfo.isFinish instead.
 */
package com.quadevik.activity.daijia.phonecheck;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.common.TextCountDownTimer;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机号码验证页面
 */
public class PhoneCheckActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Serves as the Context for the network check and both request tasks.
	 */
	private Context mContext = this;

	private TextView mTvTitle = null;
	private EditText mEtPhone = null;
	private EditText mEtYanZheng = null;
	private TextView mTvDaoJiShi = null;
	private Button mBtnHuoQuYanZhengMa = null;
	private LinearLayout mLinearLayout = null;

	/**
	 * A new timer is created on each successful send, and onDestroy cancels the latest one so it
	 * stops ticking after the screen closes.
	 */
	private TextCountDownTimer mMyCountTime;// 定义计时器变量
	/**
	 * Holds the number from the last confirm press; the check callback reads this field, not the
	 * input box.
	 */
	private String mStrPhone="";
	/**
	 * Being a final int set from a constant, this is a compile-time constant, which lets the
	 * handler's switch use it as a case label.
	 */
	private final int mIntJiShiStart=0;// 开始倒计时的消息

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xin_zhu_ce);

		myFindView();
	}

	/**
	 * 查找控件
	 */
	private void myFindView()
	{
		mTvTitle = (TextView) findViewById(R.id.activity_xin_zhu_ce_tv_title_name);
		mTvTitle.setText("手机号码验证");

		mEtPhone = (EditText) findViewById(R.id.activity_xin_zhu_ce_et_user_phone);
		mEtYanZheng = (EditText) findViewById(R.id.activity_xin_zhu_ce_et_user_yan_zheng_ma);
		findViewById(R.id.activity_xin_zhu_ce_tv_dao_ji_shi).setOnClickListener(this);// 倒计时
		findViewById(R.id.activity_xin_zhu_ce_btn_que_ding).setOnClickListener(this);
		findViewById(R.id.activity_xin_zhu_ce_btn_back).setOnClickListener(this);

		mBtnHuoQuYanZhengMa = (Button) findViewById(R.id.activity_xin_zhu_ce_btn_huo_qu_yan_ma);
		mBtnHuoQuYanZhengMa.setOnClickListener(this);
		// 验证码倒计时
		mTvDaoJiShi = (TextView) findViewById(R.id.activity_xin_zhu_ce_tv_dao_ji_shi);

		mLinearLayout = (LinearLayout) findViewById(R.id.activity_xin_zhu_ce_ll_xie_yi);
		// This screen shows only the number and code fields, so that row of the layout is hidden.
		mLinearLayout.setVisibility(View.GONE);
	}
	/**
	 * 控制倒计时
	 */
	private void startTime(boolean isShow){
		// Countdown mode locks the phone field so the number cannot change after a code was sent,
		// and shows the timer text in place of the request button; the other branch reverses both.
		if(isShow){//显示时间
			mTvDaoJiShi.setVisibility(View.VISIBLE);
			mBtnHuoQuYanZhengMa.setVisibility(View.INVISIBLE);
			mEtPhone.setEnabled(false);
			mEtYanZheng.setHint("验证码已发送到您的手机");
		}else{//不显示时间
			mTvDaoJiShi.setVisibility(View.INVISIBLE);
			mBtnHuoQuYanZhengMa.setVisibility(View.VISIBLE);
			mEtPhone.setEnabled(true);
			mEtYanZheng.setHint("请输入收到的验证码");
		}
	}
	/**************************键盘响应方法 **********************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Set for the back key before default handling, with the same effect as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Sets the flag before default handling closes the screen, so leaving by the back key
			// marks DaiJiaInfo the same way the back button does.
			DaiJiaInfo.isFinish = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy()
	{
		// The timer exists only after a send has succeeded.
		if (mMyCountTime != null)
		{
			mMyCountTime.cancel();
		}
		super.onDestroy();
	}

	/****************************************** 按钮事件 ***************************************************/
	@Override
	public void onClick(View v)
	{
		String url = "";// 接口地址拼接容器
		switch (v.getId())
		{
		// 获取验证码
		case R.id.activity_xin_zhu_ce_btn_huo_qu_yan_ma:
			String tempPhone = mEtPhone.getText().toString().trim();
			// Checks run in order: empty, then network, then number format. Only a number that
			// passes all three is sent.
			if (MyString.isEmptyServerData(tempPhone))
			{
				ToastUtils.showToast("手机号码不能为空！");
			} 
			else if (NetWorkUtil.isNetworkAvailable(mContext))
			{// 判断有没有网络
				if (DeviceInfo.isPhoneNumber(tempPhone))
				{// 验证手机号码的格式是否是合法
					url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_VISITORCODE;
					Map<String, Object> map = new HashMap<String, Object>();
			        map.put("phone", tempPhone);
					new MyBaseNewJieKouAsyncTask(mContext, url, map, true)
					{
						@Override
						protected void result(String result)
						{
							// An empty response is reported as a network error.
							if (MyString.isEmptyServerData(result))
							{
								ToastUtils.showToastResId(R.string.NetWorkException);
							}
							else
							{
								try
								{
									JSONObject resultJson = new JSONObject(result);
									if (resultJson.has("code"))
									{
										switch (resultJson.getInt("code"))
										{
										// Code 0 starts the countdown only if the response also
										// carries data. Codes other than 0 and 355 show nothing.
										case 0:
											if (resultJson.has("data"))
											{
												LogUtils.logDebugFor(this,"验证码已发送");
												mHandlerSafe.sendEmptyMessage(mIntJiShiStart);	
											}
											break;
										// The 90-second resend limit matches the 90000 ms timer
										// started in the handler.
										case 355:
											 ToastUtils.showToast("90s内不能重复发送验证码");
											break;
										}
									}
								} 
								 catch (Exception e)
								 {
									 // A parse failure or a non-integer code shows the same
									 // network-error message.
									 ToastUtils.showToastResId(R.string.NetWorkException);
									e.printStackTrace();
								 }	
							}
						}
					}.execute("");
				}
				else
				{
					ToastUtils.showToast("此号码不存在!");
				}
			}
			break;
		// 注册确定
		case R.id.activity_xin_zhu_ce_btn_que_ding:// 验证码验证
			
			// getCurrentFocus is null when no view has focus, and getWindowToken would then throw,
			// so the keyboard is hidden only when a view has focus.
			if (getCurrentFocus() != null)
			{ // 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(PhoneCheckActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Stored in a field rather than a local so the asynchronous result callback can return
			// the submitted number.
			mStrPhone= mEtPhone.getText().toString().trim();
			if (MyString.isEmptyServerData(mStrPhone))
			{
				ToastUtils.showToast("手机号码不能为空！");
			} 
			else
			{
				String strYanZhengMa = mEtYanZheng.getText().toString().trim();
				if (MyString.isEmptyServerData(strYanZhengMa))
				{
					ToastUtils.showToast("验证码不能为空！");
				} 

				else
				{
					// 传值
					url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_VISITORCODECHECK;
					Map<String, Object> map = new HashMap<String, Object>();
			        // The server checks the code against this same phone number.
			        map.put("phone", mStrPhone);
					map.put("code", strYanZhengMa);
					new MyBaseNewJieKouAsyncTask(mContext, url, map, true)
					{
						@Override
						protected void result(String result)
						{
							if (MyString.isEmptyServerData(result))
							{
								ToastUtils.showToastResId(R.string.NetWorkException);
							}
							else
							{
								try
								{
									JSONObject resultJson = new JSONObject(result);
									if (resultJson.has("code"))
									{
										switch (resultJson.getInt("code"))
										{
										// On success, the caller receives type 2 and the phone in
										// the result extras, and DaiJiaInfo.mStrUserPhone also
										// gets the number.
										case 0:// 验证成功，返回结果
											ToastUtils.showToast("手机号码验证成功");
											DaiJiaInfo.mStrUserPhone=mStrPhone;
											Intent intent = new Intent();
											Bundle bundle = new Bundle();
											bundle.putInt("type", 2);
											bundle.putString("phone", mStrPhone);
											intent.putExtras(bundle);
											setResult(RESULT_OK, intent);
											finish();	
											break;
										// Codes 356 and 357 only show a message and leave the
										// screen open for another try; other codes are ignored.
										case 356:
											ToastUtils.showToast("验证码失效");	
											break;
										case 357:
											ToastUtils.showToast("验证码错误");	
											break;
										}
									
									}
									
								} 
								catch (Exception e)
								{
									 ToastUtils.showToastResId(R.string.NetWorkException);
									e.printStackTrace();
								}
							}
						}
					}.execute("");
				}
			}
			break;
		// 后退按钮
		case R.id.activity_xin_zhu_ce_btn_back:
			// Same effect as the back key in onKeyDown.
			DaiJiaInfo.isFinish = true;
			finish();
			break;
		}
	}
	/******************************************** 倒计时计时器 *****************************************/
	private BaseHandler mHandlerSafe = new BaseHandler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			// Countdown mode is set first, then a timer of 90000 ms with 1000 ms steps, that is 90
			// ticks, writes into mTvDaoJiShi; onFinish2 switches back to the request button.
			case mIntJiShiStart://控制计时器
				startTime(true);//开启计时
				mMyCountTime = new TextCountDownTimer(90000L, 1000L, mTvDaoJiShi,new TextCountDownTimer.FinishListener() {
					
					@Override
					public void onFinish2() {
						startTime(false);
					}
				});// 构造倒计时
				mMyCountTime.start();// 开始计时
				break;
			}
		}
	};
}
