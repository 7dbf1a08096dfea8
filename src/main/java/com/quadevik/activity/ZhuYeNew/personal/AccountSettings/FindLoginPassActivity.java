/*
 * Verifies the current user's phone by SMS code before letting them reset a forgotten login
 * password. The phone and user id are read once from the local user store, getYanZhengMaAt runs as
 * soon as the screen opens, and each call also starts a 90-second countdown that hides the resend
 * link until it ends. Buttons, the timer and dialogs all change state through mHandler's four
 * message codes. When MyPhoneCheckAT calls myDataToDbOK, GengHuanMiMaActivity opens in "find"
 * mode.
 */
package com.quadevik.activity.ZhuYeNew.personal.AccountSettings;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.handler.BaseHandler;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.device.DeviceInfo;
import com.quadevik.R;
import com.quadevik.activity.GengHuanMiMa.GengHuanMiMaActivity;
import com.quadevik.activity.ZhuCe.GetYanZhengMaAT;
import com.quadevik.activity.ZhuCe.MyPhoneCheckAT;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindLoginPassActivity extends Activity {
	private Context mContext = FindLoginPassActivity.this;
	private Button mBtnYanZhengBack = null;
	private Button mBtnYanZhengNext = null;
	private TextView mTvPhone = null;
	private EditText mEditNumber = null;
	private TextView mTvCountTime = null;
	private TextView mTvChongXinYanZheng = null;
	private MyCountTime mMyCountTime = null;
	private String mStrPhone = null;
	private String mStrUserId = null;
	/**
	 * Message codes handled by mHandler; each is sent with sendEmptyMessage, so only msg.what
	 * carries meaning and the values just need to be distinct.
	 */
	private final int mJiShiStart = 0;
	private final int mJiShiEnd = 1;
	private final int mReSend = 2;
	private final int mOnBack = 3;
	/**
	 * Wall-clock time in ms when the latest countdown started; stays -1 until the first
	 * mJiShiStart message is handled.
	 */
	private long mTimeStart = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_find_login_pass_phonecheck);
		// Must run before myfindView, which writes mStrPhone into the prompt text.
		getUserData();
		myfindView();
		// The first code is requested through the same mReSend path the retry dialog uses, by
		// queuing a message rather than calling getYanZhengMaAt inline.
		mHandler.sendEmptyMessage(mReSend);
		onMyClick();
	}
	/**
	 * 获取用户信息
	 */
	private void getUserData() {
		MyUserDbInfo myUserDbInfo=new MyUserDbInfo(mContext);
		myUserDbInfo.myGetUserInfoLast();
		mStrPhone=myUserDbInfo.mStrUserPhone;
		mStrUserId=myUserDbInfo.mStrUserId;
		myUserDbInfo.myHuiShou();
	}
	/**
	 * 查找控件ID
	 */
	private void myfindView() {
		mBtnYanZhengBack = (Button) findViewById(R.id.activity_find_login_pass_phonecheck_btn_back);
		mBtnYanZhengNext = (Button) findViewById(R.id.activity_find_login_pass_phonecheck_btn_que_ding);
		mTvPhone = (TextView) findViewById(R.id.activity_find_login_pass_phonecheck_tv_ti_shi);
		mTvPhone.setText("请输入"+mStrPhone+"收到的验证码");
		mEditNumber = (EditText) findViewById(R.id.activity_find_login_pass_phonecheck_et_yan_zheng_ma);
		mTvCountTime = (TextView) findViewById(R.id.activity_find_login_pass_phonecheck_tv_dao_ji_shi);
		mTvChongXinYanZheng = (TextView) findViewById(R.id.activity_find_login_pass_phonecheck_btn_huo_qu_yan_ma);
	}
	/**
	 * 验证码获取
	 */
	private void getYanZhengMaAt() {
		// The countdown starts before the request is built, so the resend link is hidden even if
		// the request then fails.
		mHandler.sendEmptyMessage(mJiShiStart);
		JSONObject data = new JSONObject();
		try {
			data.put("phone", mStrPhone);
			data.put("interfaceName", "find_password");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> tempMap = new HashMap<String, Object>();
		// The request body is the JSON serialised to a string under the single key "data", unlike
		// phonecheck, which sends its fields as a flat map.
		tempMap.put("data", data.toString());
		new GetYanZhengMaAT(mContext, tempMap) {
			@Override
			protected void myDataToDbOK(String... params) {

			}

			@Override
			protected void myDataToDbException() {
				// On the exception callback the user chooses: confirming queues mReSend, which
				// runs getYanZhengMaAt again and restarts the countdown; cancelling leaves the
				// current countdown running.
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("警告");
				builder.setMessage("用户验证失败，是否重新发送验证码？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								mHandler.sendEmptyMessage(mReSend);
							}
						}).setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
			}

			@Override
			protected void resultCode(int code) {
			}
		};
	}
	/**
	 * 控件点击事件
	 */
	private void onMyClick() {
		mBtnYanZhengBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(mOnBack);
			}
		});
		mBtnYanZhengNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String myStrYanZhengMaEdit=mEditNumber.getText().toString().trim();
				// A code that MyString.isEmptyServerData treats as empty only shows a toast and is
				// never sent.
				if(MyString.isEmptyServerData(myStrYanZhengMaEdit)){
					ToastUtils.showToast("请输入验证码！");
				}else{
					phonecheck(mStrPhone, mStrUserId,myStrYanZhengMaEdit);
				}
			}
		});
		mTvChongXinYanZheng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getYanZhengMaAt();
			}
		});
	}
	/**
	 * 手机号验证
	 * 
	 * @param strPhone
	 * @param strUserId
	 * @param strYanZhengMa
	 */
	private void phonecheck(String strPhone, String strUserId,
			String strYanZhengMa) {
		// With no network available nothing is sent and the screen stays as it is.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("phone", strPhone);
			tempMap.put("identifyCode", strYanZhengMa);
			// The check posts a flat map of phone, entered code, device details and the same
			// "find_password" interface name used when the code was requested.
			tempMap.put("resolution", DeviceInfo.resolution);
			tempMap.put("deviceId", DeviceInfo.deviceId);
			tempMap.put("interfaceName", "find_password");
			new MyPhoneCheckAT(mContext, tempMap) {
				@Override
				protected void myDataToDbOK(String... params) {
					// The password screen opens in "find" mode without finishing this one, so
					// going back from it returns here.
					Intent intent = new Intent(mContext,GengHuanMiMaActivity.class);
					intent.putExtra("status", "find");
					startActivity(intent);
				}

				@Override
				protected void myDataToDbException() {

				}

				@Override
				protected void resultCode(int code) {

				}
			};
		}
	}
	private class MyCountTime extends CountDownTimer {
		public MyCountTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mHandler.sendEmptyMessage(mJiShiEnd);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The cast applies to millisUntilFinished before dividing, so 89400 ms gives 89400 /
			// 1000 = 89 and the label reads "89S".
			mTvCountTime.setText((int) millisUntilFinished / 1000 + "S");
		}
	}

	private BaseHandler mHandler = new BaseHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case mJiShiStart:
				mTvCountTime.setVisibility(View.VISIBLE);
				mTvChongXinYanZheng.setVisibility(View.INVISIBLE);
				mTimeStart = System.currentTimeMillis();
				// Any running timer is cancelled first so that two timers never write to the same
				// label after a resend.
				if (mMyCountTime != null) {
					mMyCountTime.cancel();
				}
				// 90000 ms in 1000 ms steps gives about 90 ticks, after which onFinish sends
				// mJiShiEnd.
				mMyCountTime = new MyCountTime(90000L,
						1000L);
				mMyCountTime.start();
				break;
			case mJiShiEnd:
				mTvChongXinYanZheng.setVisibility(View.VISIBLE);
				mTvCountTime.setVisibility(View.INVISIBLE);
				break;
			case mReSend:
				getYanZhengMaAt();
				break;
			case mOnBack:
				// Milliseconds left on the countdown: if 30000 ms have passed since mTimeStart,
				// this gives 90000 - 30000 = 60000.
				long myTimes=(90000L-(System.currentTimeMillis()-mTimeStart));
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示！");
				builder.setMessage("您确定要返回吗？返回后验证码失效！");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
									// Cancelling before finish keeps later ticks and the mJiShiEnd
									// message from reaching this closing screen.
									if (mMyCountTime != null) {
										mMyCountTime.cancel();
									}
									finish();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.create().show();
				break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mHandler.sendEmptyMessage(mOnBack);
			// the confirm dialog decides whether to leave
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
