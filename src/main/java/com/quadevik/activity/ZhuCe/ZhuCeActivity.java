/*
 * Screen that verifies a phone number by code. The user types a phone, taps to request a code
 * through GetYanZhengMaAT, then submits the code through MyPhoneCheckAT. A successful code request
 * posts mIntJiShiStart to mHandlerSafe. That starts a 90-second countdown which hides the request
 * button and locks the phone field until it ends. A successful check opens WanChengZhuCeActivity
 * with the phone, userId and uuid and closes this screen. The isAgree toggle gates both action
 * buttons.
 */
package com.quadevik.activity.ZhuCe;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseInitActivity;
import com.quadevik.activity.ZhuCeWanCheng.WanChengZhuCeActivity;
import com.quadevik.activity.ZhuCeXieYi.ZheCeXieYiActivity;
import com.quadevik.common.TextCountDownTimer;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.EmptyCheck;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuCeActivity extends BaseInitActivity {
	private Context mContext = this;
	private Button mBtnBack;
	private EditText mEtUserPhone = null;
	private EditText mEtYanZhengMa = null;
	private Button mBtnHuoQuYanZhengMa = null;
	private TextView mTvDaoJiShi = null;
	private Button mBtnQueDing = null;
	private Button mBtnAgree;
	private Drawable mDrTongYiOk = null,mDrTongYiNo = null;
	/**
	 * Starts true to match the initial layout. While it is false, both the request and confirm
	 * taps do nothing, and only the grey backgrounds show this.
	 */
	private boolean isAgree = true;
	private TextView mTvXieYi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_xin_zhu_ce);
		myFindView();
		myOnClick();
	}

	/**
	 * 查找控件
	 */
	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_xin_zhu_ce_btn_back);
		mBtnHuoQuYanZhengMa = (Button) findViewById(R.id.activity_xin_zhu_ce_btn_huo_qu_yan_ma);
		mTvDaoJiShi = (TextView) findViewById(R.id.activity_xin_zhu_ce_tv_dao_ji_shi);
		mBtnQueDing = (Button) findViewById(R.id.activity_xin_zhu_ce_btn_que_ding);

		mEtUserPhone = (EditText) findViewById(R.id.activity_xin_zhu_ce_et_user_phone);
		mEtYanZhengMa = (EditText) findViewById(R.id.activity_xin_zhu_ce_et_user_yan_zheng_ma);

		mDrTongYiOk = getResources().getDrawable(R.drawable.tong_yi_ok);
		mDrTongYiNo = getResources().getDrawable(R.drawable.tong_yi_no);
		mBtnAgree = (Button) findViewById(R.id.activity_xin_zhu_ce_btn_tong_yi);
		mTvXieYi = (TextView) findViewById(R.id.activity_xin_zhu_ce_tv_xie_yi);

	}

	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/**
		 * 获取验证码点击
		 */
		mBtnHuoQuYanZhengMa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isAgree) {

					String tempPhone = mEtUserPhone.getText().toString().trim();
					if (MyString.isEmptyServerData(tempPhone)) {
						ToastUtils.showToast("手机号码不能为空！");
					} else {
						// When no network is available the tap does nothing, and no toast is shown
						// here.
						if (NetWorkUtil.isNetworkAvailable(mContext)) {
							if (!EmptyCheck.isNotEmpty(tempPhone)) {
								ToastUtils.showToast("此号码不存在!");
							} else {
								getYanZhengMa(tempPhone);
							}
						}
					}
				}
			}
		});
		mBtnQueDing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isAgree) {
					/**
					 * 收起键盘
					 */
					if (ZhuCeActivity.this.getCurrentFocus() != null) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(ZhuCeActivity.this
										.getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
					}
					String tempPhone = mEtUserPhone.getText().toString().trim();
					if (MyString.isEmptyServerData(tempPhone)) {
						ToastUtils.showToast("手机号码不能为空！");
					} else {
						String strYanZhengMa = mEtYanZhengMa.getText()
								.toString().trim();
						if (MyString.isEmptyServerData(strYanZhengMa)) {
							ToastUtils.showToast("验证码不能为空！");
						} else {
							// The code is sent to the server unchecked; only emptiness is tested
							// on the device.
							phonecheck(tempPhone, strYanZhengMa);
						}
					}
				}
			}
		});
		mBtnAgree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!isAgree) {
					isAgree = true;
					// setCompoundDrawables draws nothing for a drawable without bounds, so the
					// bounds are first set to its minimum size.
					mDrTongYiOk.setBounds(0, 0, mDrTongYiOk.getMinimumWidth(), mDrTongYiOk.getMinimumHeight());
					mBtnAgree.setCompoundDrawables(mDrTongYiOk, null, null, null);
					mBtnHuoQuYanZhengMa.setBackgroundDrawable(getResources().getDrawable(R.drawable.lan_se_fy_fy));
					mBtnQueDing.setBackgroundDrawable(getResources().getDrawable(R.drawable.lan_se_fy_fy));
				} else {
					isAgree = false;
					mDrTongYiNo.setBounds(0, 0, mDrTongYiNo.getMinimumWidth(), mDrTongYiNo.getMinimumHeight());
					mBtnAgree.setCompoundDrawables(mDrTongYiNo, null, null, null);
					mBtnHuoQuYanZhengMa.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_se_fy_fy));
					mBtnQueDing.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_se_fy_fy));
				}
			}
		});
		mTvXieYi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ZheCeXieYiActivity.class);
				startActivity(intent);
			}
		});
	}

	private TextCountDownTimer mMyCountTime;
	/**
	 * A final int with a constant initializer is a compile-time constant, which is what lets it
	 * serve as the case label below.
	 */
	private final int mIntJiShiStart = 0;

	private BaseHandler mHandlerSafe = new BaseHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case mIntJiShiStart:
					startTime(true);
					// 90 * 1000L gives 90000 ms of total time with a 1000 ms tick, so mTvDaoJiShi
					// counts down 90 steps. onFinish2 then restores the request button and phone
					// field.
					mMyCountTime = new TextCountDownTimer(90 * 1000L, 1000L,
							mTvDaoJiShi, new TextCountDownTimer.FinishListener() {
								@Override
								public void onFinish2() {
									startTime(false);
								}
							});
					mMyCountTime.start();
					break;
			}
		}

	};

	/**
	 * true enters the waiting state: it shows the countdown, hides the request button and freezes
	 * the phone so it cannot change mid-wait. false reverses each of these steps.
	 */
	private void startTime(boolean isShow) {
		if (isShow) {
			// 开始计时
			mTvDaoJiShi.setVisibility(View.VISIBLE);
			mBtnHuoQuYanZhengMa.setVisibility(View.INVISIBLE);
			mEtUserPhone.setEnabled(false);
			mEtYanZhengMa.setHint("验证码已发送到您的手机");
		} else {
			mTvDaoJiShi.setVisibility(View.INVISIBLE);
			mBtnHuoQuYanZhengMa.setVisibility(View.VISIBLE);
			mEtUserPhone.setEnabled(true);
			mEtYanZhengMa.setHint("请输入收到的验证码");
		}
	}

	/**
	 * 获取验证码
	 * 
	 */
	private void getYanZhengMa(String phone) {
		// This endpoint takes one "data" entry holding a JSON string, unlike phonecheck, which
		// sends flat map entries.
		JSONObject datas = new JSONObject();
		try {
			datas.put("phone", phone);
			datas.put("interfaceName", "reset");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("data", datas.toString());
		new GetYanZhengMaAT(mContext, tempMap) {
			@Override
			protected void resultCode(int code) {

			}

			@Override
			protected void myDataToDbException() {
			}

			@Override
			protected void myDataToDbOK(String... data) {
				// Only the success signal is used; the userId argument is ignored, and the handler
				// message starts the countdown.
				mHandlerSafe.sendEmptyMessage(mIntJiShiStart);
			}
		};
	}

	
	/**
	 * Each key goes into the request map as its own entry, and the device fields come from
	 * DeviceInfo's static values.
	 */
	private void phonecheck(final String phone,String strYanZhengMa){
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("phone", phone);
		tempMap.put("identifyCode",strYanZhengMa);
		tempMap.put("resolution",DeviceInfo.resolution);
		tempMap.put("deviceId", DeviceInfo.deviceId);
		tempMap.put("interfaceName","reset");
		new MyPhoneCheckAT(mContext, tempMap) {
			@Override
			protected void resultCode(int code) {

			}

			@Override
			protected void myDataToDbException() {
			}

			//data包括userId和uuid
			@Override
			protected void myDataToDbOK(String... data) {
				// This relies on MyPhoneCheckAT always passing two values, userId first and uuId
				// second, with "" when either is absent.
				String userId = data[0];
				String uuid = data[1];
				Intent intent = new Intent(mContext, WanChengZhuCeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Phone", phone);
				bundle.putString("UserId", userId);
				bundle.putString("UUId", uuid);
				intent.putExtras(bundle);
				startActivity(intent);
				// This screen is finished after the next one starts, so Back from the completion
				// screen does not return here.
				finish();
			}
		};
	}
}
