/*
 * Shows the server's review state for a vehicle certification and lets the user cancel it,
 * resubmit it or call the support line. On every resume it posts the fixed status value and the
 * car id to the detail endpoint, copies carPic, driverCardPic, status and reason into fields, and
 * mySetData redraws the images, status icon, title, reason and buttons from those fields. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy rewrites the same views
 * directly when a message of type 201 or 108 arrives, and records the certification flag in user
 * preferences. Confirmed cancellation posts the mark id to the cancel endpoint, and the on-screen
 * and hardware back buttons open the vehicle detail screen.
 */
package com.quadevik.activity.CheLiangRenZheng;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MySharePreferences.MyUserPreferenceUtils;
import com.quadevik.DaDianHua.MyCallUtils;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLiang.CheLiangXiangQingActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆认证 等待审核界面 
 *
 */
public class CarMarkingActivity extends BaseActivity {

	// Content View Elements

	private Button mBtnBack;

	private RelativeLayout mRlCarPhpoto, mRlDrivingLicense;
	/**
	 * The two *Downloade image views are the ones mySetData loads the server images into, and
	 * their click handlers pass whatever drawable they currently hold to the example popup.
	 */
	private ImageView mIvCarPhotoDownloade, mIvCarPhoto, mIvDrivingLicenseDownloade, mIvDrivingLicense;

	private Button mBtnCancalMark;

	private Context mContext = this;
	private String PAGETAG = "CarMarkingActivity";

	/**
	 * Copied from the launching intent in myGetIntentData and forwarded unchanged to
	 * StartMarkActivity by the resubmit button; they stay null when the extra is absent.
	 */
	private String mStrChePai, mStrCarId, mStrCarType, mStrCarBrand;
	/**
	 * Stays 0 when the "id" extra is missing; it is sent as a string to the cancel endpoint and
	 * forwarded on resubmit.
	 */
	private int mIntMarkId;
	/**
	 * Never reassigned in this class, so every detail request sends status "1".
	 */
	private int mIntStatus = 1;
	/**
	 * Start empty and are only replaced when a detail response contains the matching key, so
	 * mySetData skips the download until the server supplies a URL.
	 */
	private String mStrCarPhotoUrl = "", mStrDrivingLicenseUrl = "";
	/**
	 * Server review status rendered by mySetData: 1 shows the in-progress icon and the cancel
	 * button, 2 the approved layout, 3 the rejected layout with resubmit; 0 or any other value
	 * only resets colours and hides resubmit.
	 */
	private int mIntCarStatus = 0;
	/**
	 * An empty reason makes mySetData fall back to its built-in approved or rejected text for
	 * status 2 or 3.
	 */
	private String mMarkingResult = "";
	private ImageLoader imageDownloader;

	private TextView mTvCall = null, mTvResultTitle = null, mTvResultReason = null;
	private ImageView mIvZhuangTai = null;
	private Button mBtnSubmitAgain = null;

	// Life Style ~~~

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_marking);
		// The image loader and intent fields are set up first, and views must be found before
		// myOnClick attaches listeners to them.
		myGetIntentData();
		myFindView();
		myOnClick();
		
		// 注册广播
		myRegisterReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The detail is requested on every resume rather than once in onCreate, so coming back
		// from resubmission or another screen shows the current server state.
		myGetMarkDetial();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; the null check in myUnRegisterReceiver keeps a
		// second call from unregistering twice.
		super.onDestroy();
		// 注销广播
		myUnRegisterReceiver();
	}

	// Custom Function

	// ------------- 广播 -------------

	private MsgTiXingBroadcastListener mBRLMsgTiXing = null;

	private void myRegisterReceiver() {
		// The null check makes registration happen at most once per receiver instance.
		if (mBRLMsgTiXing == null) {
			mBRLMsgTiXing = new MsgTiXingBroadcastListener();
			IntentFilter intentFilter = new IntentFilter("com.quadevik.ACTION_MESSAGE_RECIVE");
			registerReceiver(mBRLMsgTiXing, intentFilter);
		}
	}

	private void myUnRegisterReceiver() {
		if (mBRLMsgTiXing != null) {
			unregisterReceiver(mBRLMsgTiXing);
			mBRLMsgTiXing = null;
		}
	}

	private class MsgTiXingBroadcastListener extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String strMsgType = intent.getStringExtra("MsgType");
			// Any received message hides the cancel button, including types other than 201 and
			// 108.
			mBtnCancalMark.setVisibility(View.INVISIBLE);
			
			// Type 201 draws the approved layout and stores certification 0; type 108 draws the
			// rejected layout with resubmit visible and stores 1.
			if (strMsgType.equals("201")) // 审核通过
			{
				mTvResultTitle.setTextColor(getResources().getColor(R.color.C1));
				mTvResultReason.setTextColor(getResources().getColor(R.color.C8));

				mBtnSubmitAgain.setVisibility(View.INVISIBLE);
				mIvZhuangTai.setImageDrawable(CarMarkingActivity.this.getResources().getDrawable(R.drawable.car_marking_sheng_he_ok));
				mTvResultReason.setText("您申请的车辆认证，信息符合要求，审核通过。");
				mTvResultTitle.setText("审核通过");
				MyUserPreferenceUtils.getInstance(mContext).setUserCertification(0);
			} else if (strMsgType.equals("108")) // 审核未通过
			{
				mIvZhuangTai.setImageDrawable(CarMarkingActivity.this.getResources().getDrawable(R.drawable.car_marking_sheng_he_no));
				mTvResultTitle.setText("审核未通过");
				mBtnSubmitAgain.setVisibility(View.VISIBLE);
				mTvResultReason.setText("您申请的车辆认证，因为部分信息不符合，审核不通过，请重新提交申请。");
				mTvResultTitle.setTextColor(getResources().getColor(R.color.red));
				mTvResultReason.setTextColor(getResources().getColor(R.color.C17));		
				MyUserPreferenceUtils.getInstance(mContext).setUserCertification(1);
			}
		}

	}

	// ------------- 取intent值 -------------

	private void myGetIntentData() {
		// 初始化图片下载类
		imageDownloader = new ImageLoader(mContext);
		Intent intent = this.getIntent();
		// Missing extras leave the string fields null, and those nulls are passed on by the
		// resubmit button.
		if (intent.hasExtra("chepai"))
			mStrChePai = intent.getStringExtra("chepai");
		if (intent.hasExtra("carId")) {
			mStrCarId = intent.getStringExtra("carId");
		}
		if (intent.hasExtra("id")) {
			// getIntExtra returns 0 if the value cannot be read as an int.
			mIntMarkId = intent.getIntExtra("id", 0);
		}
		if (intent.hasExtra("carType")) {
			mStrCarType = intent.getStringExtra("carType");
		}
		if (intent.hasExtra("carBrand")) {
			mStrCarBrand = intent.getStringExtra("carBrand");
		}
	}

	// ------------- 控件实例化 -------------

	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_car_marking_btn_back);
		// 车辆图片
		mRlCarPhpoto = (RelativeLayout) findViewById(R.id.activity_car_marking_info_car_photo_rl);
		mIvCarPhotoDownloade = (ImageView) findViewById(R.id.activity_car_marking_info_car_photo_up_yun);
		mIvCarPhoto = (ImageView) findViewById(R.id.activity_car_marking_info_car_photo_iv);
		// 行驶证
		mRlDrivingLicense = (RelativeLayout) findViewById(R.id.activity_car_marking_info_driving_license_rl);
		mIvDrivingLicenseDownloade = (ImageView) findViewById(R.id.activity_car_marking_info_driving_license_up_yun);
		mIvDrivingLicense = (ImageView) findViewById(R.id.activity_car_marking_info_driving_license_iv);
		// 重新认证
		mBtnCancalMark = (Button) findViewById(R.id.activity_car_marking_cancal_mark_btn);
		// 客服电话
		mTvCall = (TextView) findViewById(R.id.activity_car_marking_fu_wu_call);
		// 结果
		mTvResultTitle = (TextView) findViewById(R.id.activity_car_marking_result_title);
		mTvResultReason = (TextView) findViewById(R.id.activity_car_marking_result_reason);
		mIvZhuangTai = (ImageView) findViewById(R.id.activity_car_marking_iv_zhuang_tai);

		mBtnSubmitAgain = (Button) findViewById(R.id.activity_car_marking_btn_submit_again);

	}

	// ------------- 注册事件 -------------

	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts the detail screen without finishing this one, so this activity remains on
				// the back stack.
				Intent intent = new Intent(mContext, CheLiangXiangQingActivity.class);
				startActivity(intent);
			}
		});

		mBtnSubmitAgain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, StartMarkActivity.class);
				
				// Only the plate is checked before forwarding; id, carId, carType and carBrand are
				// always put, even when null.
				if(!MyString.isEmptyServerData(mStrChePai))
					intent.putExtra("chepai", mStrChePai);
				intent.putExtra("id", mIntMarkId);
				intent.putExtra("carId", mStrCarId);	
				intent.putExtra("carType", mStrCarType);	
				intent.putExtra("carBrand", mStrCarBrand);
						
				startActivity(intent);
			}
		});

		mBtnCancalMark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the positive button sends the cancel request; the negative one just closes
				// the dialog.
				ConfirmDialog.ConfirmDialogBuilder b = new ConfirmDialog.ConfirmDialogBuilder(mContext);
				b.setTitle("消息提醒");
				b.setMessage("您真的要重新认证吗？");
				b.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The request runs asynchronously, so the dialog closes before the server
						// answers.
						myCancalCarMark();
						dialog.dismiss();
					}
				});
				b.create().show();
			}
		});

		mTvCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialled number is whatever text the view currently displays, trimmed of
				// surrounding spaces.
				String phoneCall = mTvCall.getText().toString().trim();
				MyCallUtils.makeCallFuWuPhone(mContext, phoneCall);
			}
		});

		mIvCarPhotoDownloade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new CarMarkExamplePopuwindow(mContext, mIvCarPhotoDownloade, 3, mIvCarPhotoDownloade.getDrawable());
			}
		});
		mIvDrivingLicenseDownloade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new CarMarkExamplePopuwindow(mContext, mIvDrivingLicenseDownloade, 3, mIvDrivingLicenseDownloade.getDrawable());
			}
		});
	}

	// ------------- 取消认证 -------------

	private void myCancalCarMark() {
		// The URL is DataAddress followed by CarMarkCancal, and the mark id is sent as its decimal
		// string, e.g. 42 becomes "42".
		CarMarkCancalAT cancalMark = new CarMarkCancalAT(mContext, MyNewServletUtils.DataAddress + MyNewServletUtils.CarMarkCancal,
				mIntMarkId + "");
		cancalMark.setPAGETAG(PAGETAG);
		cancalMark.setCallBack(new MyBaseCallBack() {

			@Override
			public void callBack(String result) {
				LogUtils.logDebug(PAGETAG, "重新认证" + result);
				// A response that is not valid JSON, or has no "code" key, only prints a stack
				// trace and changes nothing on screen.
				try {
					JSONObject data = new JSONObject(result);
					if (data.has("code")) {
						int code = data.getInt("code");
						LogUtils.logDebug(PAGETAG, "code = " + code);
						// Codes 0 and 117 both open the vehicle detail screen, 106 posts Is101 to
						// the inherited handler, 888 shows a network toast, and any other code is
						// ignored.
						switch (code) {
						case 0:
							Intent intent = new Intent(mContext, CheLiangXiangQingActivity.class);
							startActivity(intent);
							break;
						case 106:
							handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
							break;
						case 117:
							Intent intent1 = new Intent(mContext, CheLiangXiangQingActivity.class);
							startActivity(intent1);
							break;
						case 888:
							ToastUtils.showToast("网络访问异常，请确保网络可用后重试！");
							break;
						default:
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		cancalMark.execute("");
	}

	// ------------- 获取认证详情 -------------

	private void myGetMarkDetial() {
		// Argument order matters: GetCarMarkStateAT reads the URL, status and carId from positions
		// 0, 1 and 2 of its params.
		GetCarMarkStateAT getCarMarkState = new GetCarMarkStateAT(mContext, MyNewServletUtils.DataAddress + MyNewServletUtils.GetMarkDetial,
				mIntStatus + "", mStrCarId);
		getCarMarkState.setPAGETAG(PAGETAG);
		getCarMarkState.setCallBack(new MyBaseCallBack() {

			@Override
			public void callBack(String result) {
				LogUtils.logDebug(PAGETAG, "认证详情：" + result);
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.has("code")) {
						int code = obj.getInt("code");
						switch (code) {
						case 0:
							// Each field is overwritten only when its key is present, so a key
							// missing from this response keeps the value from an earlier load.
							if (obj.has("data")) {
								JSONObject data = obj.getJSONObject("data");
								if (data.has("carPic"))
									mStrCarPhotoUrl = data.getString("carPic");
								if (data.has("driverCardPic"))
									mStrDrivingLicenseUrl = data.getString("driverCardPic");
								if (data.has("status"))
									mIntCarStatus = data.getInt("status");
								if (data.has("reason"))
									mMarkingResult = data.getString("reason");
								// 刷新数据
								mySetData();
							} else {
								LogUtils.logDebug(PAGETAG, "数据异常！");
							}
							break;
						case 106:
							handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
							break;
						// Code 118 shows a toast and closes this screen instead of redrawing it.
						case 118:
							ToastUtils.showToast("认证状态已改变！");
							finish();
							break;
						default:
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		getCarMarkState.execute("");
	}

	// ------------- 刷新数据 -------------

	private void mySetData() {
		// Each image is fetched only when its URL is non-empty, through the large-image URL built
		// by NetWorkUtil.getBigImageUrl.
		if (!MyString.isEmptyServerData(mStrCarPhotoUrl)) {
			LogUtils.logDebug(PAGETAG, "车辆图片地址：" + mStrCarPhotoUrl);
			mIvCarPhotoDownloade.setBackgroundDrawable(null);
			imageDownloader.download(NetWorkUtil.getBigImageUrl(mContext, mStrCarPhotoUrl), mIvCarPhotoDownloade, true);
		}
		if (!MyString.isEmptyServerData(mStrDrivingLicenseUrl)) {
			LogUtils.logDebug(PAGETAG, "行驶证图片地址：" + mStrDrivingLicenseUrl);
			mIvDrivingLicenseDownloade.setBackgroundDrawable(null);
			imageDownloader.download(NetWorkUtil.getBigImageUrl(mContext, mStrDrivingLicenseUrl), mIvDrivingLicenseDownloade, true);
		}
		// Colours and the resubmit button are reset before the switch so a later status replaces
		// an earlier one; for example a rejected load followed by an approved one no longer shows
		// red text or the resubmit button.
		mTvResultTitle.setTextColor(this.getResources().getColor(R.color.C1));
		mTvResultReason.setTextColor(this.getResources().getColor(R.color.C8));
		mBtnSubmitAgain.setVisibility(View.INVISIBLE);
		
		switch (mIntCarStatus) {
		case 1:
			// Status 1 changes only the icon, title and cancel button, so the reason text keeps
			// whatever was last set.
			mIvZhuangTai.setImageDrawable(CarMarkingActivity.this.getResources().getDrawable(R.drawable.car_marking_sheng_he_zhong));
			mTvResultTitle.setText("审核结果!");
			mBtnCancalMark.setVisibility(View.VISIBLE);	
			break;
		case 2:
			mIvZhuangTai.setImageDrawable(CarMarkingActivity.this.getResources().getDrawable(R.drawable.car_marking_sheng_he_ok));
			mTvResultTitle.setText("审核通过");
			mBtnCancalMark.setVisibility(View.INVISIBLE);					
			// Example: status 2 with reason "" shows the default approval sentence, while a
			// non-empty reason is shown as sent.
			if(mMarkingResult.equals(""))
			{
				mTvResultReason.setText("您申请的车辆认证，信息符合要求，审核通过。");
			}
			else
			{
				mTvResultReason.setText(mMarkingResult);
			}
			break;
		case 3:
			mIvZhuangTai.setImageDrawable(CarMarkingActivity.this.getResources().getDrawable(R.drawable.car_marking_sheng_he_no));
			mTvResultTitle.setText("审核未通过");
			mBtnSubmitAgain.setVisibility(View.VISIBLE);
			mBtnCancalMark.setVisibility(View.INVISIBLE);
			
			// Only the rejected case switches to the red title colour and C17 reason colour.
			mTvResultTitle.setTextColor(this.getResources().getColor(R.color.red));
			mTvResultReason.setTextColor(this.getResources().getColor(R.color.C17));
			
			if(mMarkingResult.equals(""))
			{
				mTvResultReason.setText("您申请的车辆认证，因为部分信息不符合，审核不通过，请重新提交申请。");
			}
			else
			{
				mTvResultReason.setText(mMarkingResult);
			}
			break;

		default:
			break;
		}
	}

	// 屏蔽实体 返回按键-------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.logDebug(PAGETAG, "【onKeyDown】;");
		switch (keyCode) {
		// The hardware back key starts the vehicle detail screen, like the on-screen back button.
		case KeyEvent.KEYCODE_BACK:
			LogUtils.logDebug(PAGETAG, "【KEYCODE_BACK】;");
			Intent intent = new Intent(mContext, CheLiangXiangQingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		// Returns false without calling the superclass, so every key, back included, is reported
		// as not handled by this method.
		return false;
	}
}
