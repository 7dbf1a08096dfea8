/*
 * Shows the result of a vehicle mark request: either a failure notice with the apply time and
 * reason, or a pass notice, plus the stored car photo and driving licence photo. Input comes from
 * the launching Intent. When a "pic" extra is present, the screen is filled straight from the
 * extras. Otherwise it asks the server through GetCarMarkStateAT with the status and car id, and
 * fills the views from the JSON reply. The restart button passes plate, car id, type and brand on
 * to StartMarkActivity.
 */
package com.quadevik.activity.CheLiangRenZheng;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

// 标记结果
public class CarMarkResultActivity extends BaseActivity{

	private Context mContext = this;
	private String PAGETAG = "CarMarkResultActivity";
	
	// 获取标记失败详情  
	private TextView mTvSeasonTitle;
	private TextView mTvSeasonDetial;
	
	private ImageView mIvCarPhotoDownloade; // 车辆图片下载
	private ImageView mIvDrivingDownloade;  // 行驶证下载
	private Button mBtnReStartMark;
	private ImageLoader imageDownloader;
	
	// Intent 传来的数据
	private String mStrChePai;
	/**
	 * Selects the text in mySetData: 3 gives the failure text, any other value (including the
	 * default 0) gives the pass text.
	 */
	private int mIntStatus;
	private String mStrReason;
	
	private String mStrCarType = "";
	private String mStrCarBrand = "";
	
	private String mStrCarPhotoUrl = ""; 
	private String mStrDrivingLicenseUrl = "";
	/**
	 * Expected in "yyyy-MM-dd HH:mm:ss" form and reformatted before display when the status is 3.
	 */
	private String mStrRequestTime = "";
	
	private String mStrCarId = "";

	// 返回键
	private Button mBtnBack;
	
	// 是否是消息跳转
	private boolean mBooleanIsMsg = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_mark_result);
		
		// Must run before myGetIntentData, because a message launch calls mySetData from there and
		// that touches these views.
		myFindView();
		myGetIntentData();
		myGetMarkDetial();
		myOnClick();
	}

	private void myGetIntentData() {
		// Created before any extras are read, since mySetData may load images during this same
		// method.
		imageDownloader = new ImageLoader(mContext);
		
		Intent intent = getIntent();
		if (intent.hasExtra("chepai")) {
			mStrChePai = intent.getStringExtra("chepai");
		}
		
		if (intent.hasExtra("status")) {
			mIntStatus = intent.getIntExtra("status", 0);
		}
		
		if (intent.hasExtra("carId")) {
			mStrCarId = intent.getStringExtra("carId");
		}
		
		if (intent.hasExtra("carType")) {
			mStrCarType = intent.getStringExtra("carType");
		}
		
		if (intent.hasExtra("carBrand")) {
			mStrCarBrand = intent.getStringExtra("carBrand");
		}
		
		if (intent.hasExtra("pic")) {
			String pic = intent.getStringExtra("pic");
			// A "pic" extra marks a message launch: it forces status 2 and skips the server
			// request. For "a;b", the car photo URL is "a" and the licence URL is "b". Without
			// ";", both URLs stay empty and no image loads.
			mIntStatus = 2;
			mBooleanIsMsg = true;
			if(pic.contains(";")){
				mStrCarPhotoUrl = pic.split(";")[0];
				mStrDrivingLicenseUrl = pic.split(";")[1];
			}
		}
		
		if (intent.hasExtra("reason")) {
			mStrReason = intent.getStringExtra("reason");
		}
		
		if(intent.hasExtra("applyDate")){
			mStrRequestTime = intent.getStringExtra("applyDate");
			// Checked after "pic", so an "applyDate" extra overrides status 2 with 3 and the
			// failure text is shown instead.
			mIntStatus = 3;
		}
		
		// Only message launches fill the views here; other launches wait for the server reply in
		// myGetMarkDetial.
		if(mBooleanIsMsg){
			mySetData();
		}
	}

	private void myFindView() {
		// 返回键
		mBtnBack = (Button) findViewById(R.id.activity_car_mark_result_btn_back);
		// 标记失败原因
		mTvSeasonTitle = (TextView) findViewById(R.id.activity_car_mark_result_content_tv);
		mTvSeasonDetial = (TextView) findViewById(R.id.activity_car_mark_result_content_season_tv);
		// 車輛申请时提供的照片信息
		mIvCarPhotoDownloade = (ImageView) findViewById(R.id.activity_car_mark_result_info_car_photo_up_yun);
		mIvDrivingDownloade = (ImageView) findViewById(R.id.activity_car_mark_result_info_driving_license_up_yun);
		// 重新开始标记车辆
		mBtnReStartMark = (Button) findViewById(R.id.activity_car_mark_result_restart_mark_btn);
	}
	
	private void myOnClick() {
		// 返回键
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// 重新开始标记车辆
		mBtnReStartMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, StartMarkActivity.class);
				intent.putExtra("chepai", mStrChePai);
				intent.putExtra("carId", mStrCarId);
				intent.putExtra("carType", mStrCarType);
				intent.putExtra("carBrand", mStrCarBrand);
				startActivity(intent);
			}
		});
	}

	 // 显示认证详情：失败或通过
	private void myGetMarkDetial() {
		// Message launches already have their data from extras, so no request is sent.
		if(!mBooleanIsMsg){
			GetCarMarkStateAT getCarMarkState = new GetCarMarkStateAT(mContext, 
					MyNewServletUtils.DataAddress + MyNewServletUtils.GetMarkDetial, "" + mIntStatus, mStrCarId);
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
							// Any field missing from "data" keeps its value from the extras. If
							// "data" itself is absent, nothing is shown.
							case 0:
								
								if (obj.has("data")) {
									JSONObject data = obj.getJSONObject("data");
									if (data.has("applyTime")) {
										mStrRequestTime = data.getString("applyTime");
									}
									if (data.has("carPic")) {
										mStrCarPhotoUrl = data.getString("carPic");
									}
									if (data.has("driverCardPic")) {
										mStrDrivingLicenseUrl = data.getString("driverCardPic");
									}
									if (data.has("reason")) {
										mStrReason = data.getString("reason");
									}
									mySetData();
								}
								break;
								
							case 106:
								// 在其他设备登录
								handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
								break;


							default:
								// Every code other than 0 and 106 shows the generic network error
								// toast.
								ToastUtils.showToastResId(R.string.NetWorkException);
								break;
							}
						}
						
					} catch (JSONException e) {
						// Malformed JSON is only logged; the views keep their layout defaults.
						e.printStackTrace();
					}
				}
			});
			getCarMarkState.execute("");
		}
	}
	
	private void mySetData(){
		// Each image is loaded on its own, so a missing car photo does not stop the licence photo
		// from loading.
		if (!MyString.isEmptyServerData(mStrCarPhotoUrl)) {
			LogUtils.logDebug(PAGETAG, "车辆图片地址：" + mStrCarPhotoUrl);
			// Clears the layout's background drawable so it does not show behind the downloaded
			// image.
			mIvCarPhotoDownloade.setBackgroundDrawable(null);
			imageDownloader.download(NetWorkUtil.getBigImageUrl(mContext, mStrCarPhotoUrl) , mIvCarPhotoDownloade,true);
		}
		
		if (!MyString.isEmptyServerData(mStrDrivingLicenseUrl)) {
			LogUtils.logDebug(PAGETAG, "行驶证图片地址：" + mStrDrivingLicenseUrl);
			mIvDrivingDownloade.setBackgroundDrawable(null);
			imageDownloader.download(NetWorkUtil.getBigImageUrl(mContext, mStrDrivingLicenseUrl), mIvDrivingDownloade,true);
		}
		
		if (mIntStatus == 3) {
			// Only the separators change, from dashes to slashes; the time part stays the same.
			mStrRequestTime = MyTimeUtil.getFormatTiem(mStrRequestTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss");
			// A message launch hides the restart button, because it may not carry the car id and
			// type needed by StartMarkActivity.
			if(mBooleanIsMsg){
				mBtnReStartMark.setVisibility(View.GONE);
			}else{
				mBtnReStartMark.setVisibility(View.VISIBLE);
			}
			mTvSeasonTitle.setText("本车于" + mStrRequestTime + "申请的车辆认证失败，可能由于以下原因导致：");
			mTvSeasonDetial.setText(mStrReason);
		} else {
			// Reached for status 0, 2 and any other value except 3.
			mTvSeasonTitle.setText("本车已通过初级认证，请不要修改以下信息，否则会导致认证失效：");
			mTvSeasonDetial.setText("1、车牌号\n" + "2、车架号\n" + "3、发动机号\n"
					+ "4、行驶证照片");
		}
	}
	
}
