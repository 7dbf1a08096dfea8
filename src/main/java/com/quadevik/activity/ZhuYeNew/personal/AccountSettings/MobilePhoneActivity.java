/*
 * Verifies the current phone number by SMS code before letting the user change it. The phone and
 * user id are read once from the local user store, getYanZhengMaAt runs as soon as the screen
 * opens, and each call starts a 90-second countdown that hides the resend link until it ends.
 * Timer, buttons and dialogs all act through mHandler's four message codes. When MyPhoneCheckAT
 * calls myDataToDbOK, ModifyPhoneNumber opens for a result, and onDestroy cancels the countdown.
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
import com.quadevik.activity.ZhuCe.GetYanZhengMaAT;
import com.quadevik.activity.ZhuCe.MyPhoneCheckAT;
import com.quadevik.common.MyString.MyString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePhoneActivity extends Activity {
	private Context mContext = MobilePhoneActivity.this;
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
	 * mHandler message codes; only msg.what is read, so each value just needs to be distinct.
	 */
	private final int mJiShiStart = 0;
	private final int mJiShiEnd = 1;
	private final int mReSend = 2;
	private final int mOnBack = 3;
	/**
	 * Request code for ModifyPhoneNumber, started once MyPhoneCheckAT reports success through
	 * myDataToDbOK.
	 */
	private static final int MODIFY_PHONENUMBER = 111;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_modify_phone_number);
		// Runs before myfindView, whose prompt text includes mStrPhone.
		getUserData();
		myfindView();
		// The first code goes through the mReSend path, the same one the retry dialog uses, queued
		// as a message rather than called inline.
		mHandler.sendEmptyMessage(mReSend);
		onMyClick();
	}

	/**
	 * 获取用户信息
	 */
	private void getUserData() {
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
		// Copies the stored phone and user id out of the helper before myHuiShou is called on it.
		myUserDbInfo.myGetUserInfoLast();
		mStrPhone = myUserDbInfo.mStrUserPhone;
		mStrUserId = myUserDbInfo.mStrUserId;
		myUserDbInfo.myHuiShou();
	}

	/**
	 * 查找控件ID
	 */
	private void myfindView() {
		mBtnYanZhengBack = (Button) findViewById(R.id.activity_modify_phone_number_btn_back);
		mBtnYanZhengNext = (Button) findViewById(R.id.activity_modify_phone_number_btn_que_ding);
		mTvPhone = (TextView) findViewById(R.id.activity_modify_phone_number_tv_ti_shi);
		mTvPhone.setText("请输入" + mStrPhone + "收到的验证码");
		mEditNumber = (EditText) findViewById(R.id.activity_modify_phone_number_et_yan_zheng_ma);
		mTvCountTime = (TextView) findViewById(R.id.activity_modify_phone_number_tv_dao_ji_shi);
		mTvChongXinYanZheng = (TextView) findViewById(R.id.activity_modify_phone_number_btn_huo_qu_yan_ma);
	}

	/**
	 * 验证码获取
	 */
	private void getYanZhengMaAt() {
		// Starting the countdown before sending means the resend link is hidden even when the
		// request then fails.
		mHandler.sendEmptyMessage(mJiShiStart);
		JSONObject data = new JSONObject();
		try {
			data.put("phone", mStrPhone);
			// The same "resetPhone" interface name is sent again with the code check in
			// phonecheck.
			data.put("interfaceName", "resetPhone");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> tempMap = new HashMap<String, Object>();
		// The JSON is serialised and sent as a string under the single key "data"; phonecheck
		// instead sends its fields as a flat map.
		tempMap.put("data", data.toString());
		new GetYanZhengMaAT(mContext, tempMap) {
			@Override
			protected void myDataToDbOK(String... params) {

			}

			@Override
			protected void myDataToDbException() {
				// Confirming queues mReSend, which calls getYanZhengMaAt and restarts the
				// countdown; cancelling leaves the current countdown running.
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
				String myStrYanZhengMaEdit = mEditNumber.getText().toString()
						.trim();
				// A code that MyString.isEmptyServerData treats as empty only shows a toast and is
				// not sent.
				if (MyString.isEmptyServerData(myStrYanZhengMaEdit)) {
					ToastUtils.showToast("请输入验证码！");
				} else {
					phonecheck(mStrPhone, mStrUserId, myStrYanZhengMaEdit);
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
		// Without a network nothing is sent and no message is shown.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			Map<String, Object> tempMap = new HashMap<String, Object>();
			tempMap.put("phone", strPhone);
			tempMap.put("identifyCode", strYanZhengMa);
			tempMap.put("resolution", DeviceInfo.resolution);
			tempMap.put("deviceId", DeviceInfo.deviceId);
			tempMap.put("interfaceName", "resetPhone");
			new MyPhoneCheckAT(mContext, tempMap) {
				@Override
				protected void myDataToDbOK(String... params) {
					Intent intent = new Intent(mContext,
							ModifyPhoneNumber.class);
					// This screen stays open under ModifyPhoneNumber, so going back from there
					// returns here.
					startActivityForResult(intent, MODIFY_PHONENUMBER);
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
			// The int cast applies before the division, so 45600 ms left gives 45600 / 1000 = 45
			// and the label shows "45S".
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
				// Cancelling the old timer before starting a new one keeps two timers from
				// updating the same label after a resend.
				if (mMyCountTime != null) {
					mMyCountTime.cancel();
				}
				// 90000 ms with a 1000 ms interval gives about 90 ticks, then onFinish posts
				// mJiShiEnd to swap the link back in.
				mMyCountTime = new MyCountTime(90000L,
						1000L);
				mMyCountTime.start();
				break;
			case mJiShiEnd:
				// Showing the link again allows a resend, which calls getYanZhengMaAt and starts a
				// fresh countdown.
				mTvChongXinYanZheng.setVisibility(View.VISIBLE);
				mTvCountTime.setVisibility(View.INVISIBLE);
				break;
			case mReSend:
				getYanZhengMaAt();
				break;
			case mOnBack:
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("提示！");
				builder.setMessage("您确定要返回吗？返回后验证码失效！");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only finishes here; onDestroy then cancels the countdown.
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

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick and onFinish calls, so the timer no longer writes to the
		// label or posts mJiShiEnd once the activity is destroyed.
		if (mMyCountTime != null) {
			mMyCountTime.cancel();
		}
		super.onDestroy();
	}

}
