/*
 * Shows one car's detail screen: brand and model, plate, brand logo and model picture, days left
 * until the next inspection, maintenance and insurance, and the car's certification state. Taps
 * lead to the edit, certification or per-item detail screens. onCreate reads the car id from the
 * launching intent and the user ids from the local user database, then wires up the views and
 * click listeners. Each onResume refreshes the data. With no network, getInfoFromDB reads stored
 * next-due timestamps from the CAR table and renders them directly. Otherwise an async request
 * fills the fields from the server's JSON, and getCaiInfo works out the due days from the last
 * dates.
 */
package com.quadevik.activity.CheLiang;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MySharePreferences.MyUserPreferenceUtils;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.image.ImageLoader;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.BaoXianXiangQing.BaoXianXiangQingActivity;
import com.quadevik.activity.BaoYangXiangQing.BaoYangXiangQingActivity;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLiang.Edit.CheLiangEditActivity;
import com.quadevik.activity.CheLiangRenZheng.CarMarkingActivity;
import com.quadevik.activity.CheLiangRenZheng.StartMarkActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianXiangQingActivity;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.common.ServletUtils;
import com.quadevik.msgInfo.GetMyCarInFoAT;
import com.quadevik.utils.MyTimeUtils.JiSuanXiaCiShiJian;

import org.json.JSONObject;

public class CheLiangXiangQingActivity extends BaseActivity{

	private String PAGETAG = "CheLiangXiangQingActivity";
	
	private Button mBtnBack;
	private Context mContext = this;
	private ImageView mIvBianJi, mIVCheLiangTuPian,mIVCarBrandIcon;
	private TextView mTVCarLicense, mTVCarType;	
	private RelativeLayout mRLNianJianTiXing,mRLBaoYangTiXing,
						   mRLBaoXianTiXing,mRlCarMark;
	/**
	 * Stays empty when the intent carries no "bundle" extra; getInfoFromDB then does nothing.
	 */
	private String mStrCarId = "";
	private TextView mTVNianJianDaoQi, mTVBaoYangDaoQi, mTVBaoXianDaoQi,mTvCarMarkStatus;
	private ImageLoader mImageDownLoader = null;
	private String mStrUserId = "",mStrUuId = "";
	private String mStrCarPinPai = "";
	private String mStrCarKuanShi = "" ;

	private String mStrBuyCarDate = "";
	private String mStrCarChePai = "";
	/**
	 * Certification record id taken from the server's id key and passed as "id" to both
	 * certification screens.
	 */
	private int mIntMarkId;
	/**
	 * Certification state from the server's status key; getCaiInfo shows 0 as not certified, 1 in
	 * progress, 2 certified and 3 failed. It keeps its initial 0 until a server response sets it,
	 * so before that a tap on the certification row opens the start screen.
	 */
	public int mIntCarMarkStatus = 0;
	private String mStrCarKuanShiIcon = "";
	private String mStrCarPinPaiIcon = "";
	private String mStrShangCiBaoYangShiJian = "";
	/**
	 * Derived in the server callback from the last maintenance date and mIntBaoYangZhouQi. None of
	 * these fields is reset between resumes, so a key missing from a later response keeps the
	 * value from an earlier one.
	 */
	private String mStrXiaCiBaoYangShiJian = "";
	private String mStrShangCiBaoXianShiJian = "";
	private String mStrShangCiNianJianShiJian = "";
	
	/**
	 * Maintenance interval in months, 3 until the server's intervalMonth key overrides it.
	 */
	private int mIntBaoYangZhouQi = 3;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_che_liang_xiang_qing);
		
		// The car id and user ids must be loaded before onResume sends the request. The views must
		// be found before listeners are attached, and init's ImageLoader must exist before either
		// render path downloads the model picture.
		getIntentBundle();
		getUserIdUuId();
		findView();
		init();
		onClick();
	}

	private void getUserIdUuId() {
		MyUserDbInfo mUserDbInfo = new MyUserDbInfo(mContext);
		// The id and uuid set by this lookup are passed to the car-info request.
		mUserDbInfo.myGetUserInfoLast();
		
		mStrUserId = mUserDbInfo.mStrUserId;
		mStrUuId = mUserDbInfo.mStrUserUuId;
		
	} 

	private void init() {
		mImageDownLoader = new ImageLoader(mContext);
		
	}

	private void findView() {
		mBtnBack = (Button) findViewById(R.id.activity_che_liang_xiang_qing_btn_back);
		mIvBianJi = (ImageView) findViewById(R.id.activity_che_liang_xiang_qing_rl_che_liang_bianji);
		mIVCheLiangTuPian = (ImageView) findViewById(R.id.activity_che_liang_tu_pian);
		mIVCarBrandIcon = (ImageView) findViewById(R.id.activity_che_liang_xiang_qing_che_liang_tu_biao);
		
		mTVCarType = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_che_xing_title);
		mTVCarLicense = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_che_pai_title);
		mRlCarMark = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_car_mark_ll);
		mTvCarMarkStatus = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_car_mark_kuang);
		
		mRLNianJianTiXing = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_nian_jian_ti_xing);
		mRLBaoYangTiXing = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_wei_xiu_bao_yang);
		mRLBaoXianTiXing = (RelativeLayout) findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing);
		
		mTVNianJianDaoQi = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_nian_jian_ti_xing_qing_kuang);
		mTVBaoYangDaoQi = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_wei_xiu_bao_yang_qing_kuang);
		mTVBaoXianDaoQi = (TextView) findViewById(R.id.activity_che_liang_xiang_qing_rl_bao_xian_ti_xing_qing_kuang);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		getServiceData();
	}
	private void getIntentBundle() {
		Intent intent = this.getIntent();
		// The id arrives nested in a Bundle under the "bundle" key, not as a top-level extra, so
		// callers must package it that way.
		Bundle mCarBundle = intent.getBundleExtra("bundle");
		if (mCarBundle != null) {
			mStrCarId = mCarBundle.getString("CarID");
			LogUtils.logDebug(PAGETAG, "mStrCarId = "+ mStrCarId);
		}

	}

	private void onClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The edit screen receives the car id as a top-level extra plus the current certification
		// status.
		mIvBianJi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntentCheLiangEdit = new Intent(mContext,
						CheLiangEditActivity.class);
				mIntentCheLiangEdit.putExtra("CarID", mStrCarId);
				mIntentCheLiangEdit.putExtra("status", mIntCarMarkStatus);
				startActivity(mIntentCheLiangEdit);
			}
		});
		

		//车辆认证
		mRlCarMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Picks the target by certification status. 0 opens StartMarkActivity with plate,
				// model and brand; 1 opens CarMarkingActivity with the status; 2 and 3 open
				// CarMarkingActivity with plate, model and brand. The plate is added only when the
				// server supplied one.
				switch (mIntCarMarkStatus) {
				case 0:
					intent.setClass(mContext, StartMarkActivity.class);
					if(!MyString.isEmptyServerData(mStrCarChePai)){
						intent.putExtra("chepai", mStrCarChePai);
					}
					intent.putExtra("id", mIntMarkId);
					intent.putExtra("carId", mStrCarId);
					intent.putExtra("carType", mStrCarKuanShi);
					intent.putExtra("carBrand", mStrCarPinPai);
					break;
				case 1:
					intent.setClass(mContext, CarMarkingActivity.class);
					intent.putExtra("id", mIntMarkId);
					intent.putExtra("carId", mStrCarId);
					intent.putExtra("status", mIntCarMarkStatus);
					break;
				case 2:
				case 3:
					intent.setClass(mContext, CarMarkingActivity.class);
					if(!MyString.isEmptyServerData(mStrCarChePai)){
						intent.putExtra("chepai", mStrCarChePai);
					}
					intent.putExtra("id", mIntMarkId);
					intent.putExtra("carId", mStrCarId);
					intent.putExtra("carType", mStrCarKuanShi);
					intent.putExtra("carBrand", mStrCarPinPai);
					break;
				default:
					break;
				}
				
				startActivity(intent);
			}
		});
		
		// 点击车辆年检按钮
		mRLNianJianTiXing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The inspection detail screen opens only when both the purchase date and the last
				// inspection date came from the server; otherwise the edit screen opens so they
				// can be filled in. Both fields are assigned only in the server callback, so
				// before any successful response the tap leads to the edit screen.
				if(!MyString.isEmptyServerData(mStrBuyCarDate)
						&&!MyString.isEmptyServerData(mStrShangCiNianJianShiJian)){
					Intent mIntent = new Intent(mContext,
							NianJianXiangQingActivity.class);
					// 传递参数
					Bundle mBundleParms = new Bundle();
					mBundleParms.putString("CarID", mStrCarId);
					// putExtras copies CarID into the top-level extras, unlike the nested "bundle"
					// extra this activity reads.
					mIntent.putExtras(mBundleParms);
					startActivity(mIntent);
				}else{
					Intent mIntentCheLiangEdit = new Intent(mContext,
							CheLiangEditActivity.class);
					mIntentCheLiangEdit.putExtra("CarID", mStrCarId);
					startActivity(mIntentCheLiangEdit);
				}
			}
		});

		// 点击车辆保养按钮
		mRLBaoYangTiXing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a last maintenance date from the server, the tap goes to the edit screen
				// instead of the maintenance detail; the insurance row below follows the same
				// rule.
				if(MyString.isEmptyServerData(mStrShangCiBaoYangShiJian)){
					Intent mIntentCheLiangEdit = new Intent(mContext,
							CheLiangEditActivity.class);
					mIntentCheLiangEdit.putExtra("CarID", mStrCarId);
					startActivity(mIntentCheLiangEdit);
				}else{
					Intent mIntent = new Intent(mContext,
							BaoYangXiangQingActivity.class);
					// 传递参数
					Bundle mBundleParms = new Bundle();
					mBundleParms.putString("CarID", mStrCarId);
					mIntent.putExtras(mBundleParms);
					startActivity(mIntent);
				}
			}
		});
		
		// 点击车辆保险按钮
		mRLBaoXianTiXing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(MyString.isEmptyServerData(mStrShangCiBaoXianShiJian)){
					Intent mIntentCheLiangEdit = new Intent(mContext,
							CheLiangEditActivity.class);
					mIntentCheLiangEdit.putExtra("CarID", mStrCarId);
					startActivity(mIntentCheLiangEdit);
				}else{
					Intent mIntent = new Intent(mContext,
							BaoXianXiangQingActivity.class);
					// 传递参数
					Bundle mBundleParms = new Bundle();
					mBundleParms.putString("CarID", mStrCarId);
					mIntent.putExtras(mBundleParms);
					startActivity(mIntent);
				}
			}
		});
	}

	/**
	 * Offline path: reads the CAR row for mStrCarId and renders it from local variables, without
	 * touching the fields the click handlers use. The table already holds next-due timestamps in
	 * milliseconds, so no date arithmetic on last dates is needed. If no row matches, every long
	 * stays 0 and all three rows show not set.
	 */
	private void getInfoFromDB(){
		if(!MyString.isEmptyServerData(mStrCarId)){
			String myStrPinPai = "", myStrKuanShi = "", myStrChePai = "",myStrKuanShiIcon = "",myStrPinPaiIcon = "";
			long myLongBaoXian = 0, myLongBaoYang = 0, myLongNianJian = 0,myLongBuyCarTime = 0;
			
			DBAdapter mDBAdapter = new DBAdapter(mContext);
			mDBAdapter.open();

			String mStrSql = "select * from CAR where car_id=?";

			Cursor mC = mDBAdapter.search(mStrSql, new String[]{mStrCarId});
			if (mC.getCount() > 0) {
				mC.moveToFirst();

				// Walks every matching row; if several share the car id, the last row's values are
				// the ones rendered.
				while (!mC.isAfterLast()) {
					// 获取所有数据项

					myStrPinPai = mC.getString(mC
							.getColumnIndex("car_brand"));
					myStrKuanShi = mC.getString(mC
							.getColumnIndex("car_model"));
					myStrChePai = mC.getString(mC
							.getColumnIndex("car_license"));
					myLongBaoXian = mC.getLong(mC
							.getColumnIndex("car_XiaCiBaoXianRiQi"));
					myLongBaoYang = mC.getLong(mC
							.getColumnIndex("car_XiaCiBaoYangRiQi"));
					myLongNianJian = mC.getLong(mC
							.getColumnIndex("car_XiaCiNianJianRiQi"));
					myStrKuanShiIcon = mC.getString(mC
							.getColumnIndex("car_modelIcon"));
					myStrPinPaiIcon = mC.getString(mC
							.getColumnIndex("car_brandIcon"));

					myLongBuyCarTime = mC.getLong(mC.getColumnIndex("car_buycartime"));

					mC.moveToNext();
				}
			}
			// Cursor and adapter are closed before any view work, so the rendering below uses only
			// the copied locals.
			mC.close();
			mDBAdapter.close();
			
			LogUtils.logDebug(PAGETAG, "myLongBaoXian = "+myLongBaoXian+" ,myLongBaoYang = "+myLongBaoYang+" ,myLongNianJian = "+myLongNianJian);
			
			// 显示车标
			CommMethod.readCarLogo(mContext, myStrPinPaiIcon, mIVCarBrandIcon);
			// 显示汽车图片
			if(!MyString.isEmptyServerData(myStrKuanShiIcon)){
				String mStrCarTypeUrl = NetWorkUtil.getCarUrl(mContext, myStrKuanShiIcon);
				mImageDownLoader.download(mStrCarTypeUrl,mIVCheLiangTuPian, true);
			}

			mTVCarLicense.setText(myStrChePai==null?"":myStrChePai);
			mTVCarType.setText(myStrPinPai+" "+myStrKuanShi);
			if (myLongNianJian>0){
				// Inspection days go through getDays and then lose one, unlike maintenance and
				// insurance below.
				int nianjian = getDays(myLongNianJian) - 1;
				// Only a negative purchase time counts as unset; a purchase time of 0 still gets a
				// day count.
				if (myLongBuyCarTime<0){
					mTVNianJianDaoQi.setText("未设置购车时间");
					mTVNianJianDaoQi.setTextColor(0xff5ca4ca);
				}else{
					if (nianjian < 0) {
						mTVNianJianDaoQi.setTextColor(0xffff4500);
						mTVNianJianDaoQi.setText("已过期");
					}else{
						if (nianjian <=7&&nianjian>=0){
							mTVNianJianDaoQi.setTextColor(0xffff4500);	
						}else{
							mTVNianJianDaoQi.setTextColor(0xff5ca4ca);
						}
						mTVNianJianDaoQi.setText("到期天数："+nianjian+"天");
					}
				}
				
			}else{
				// 设置年检时间，未设置
				mTVNianJianDaoQi.setTextColor(0xff5ca4ca);
				mTVNianJianDaoQi.setText("未设置");
				
			}
			if(myLongBaoYang > 0){
				// Whole UTC days between the stored timestamp and now, from integer division of
				// epoch millis and without getDays' 23-hour shift. Below 0 shows expired, 0 to 7
				// days uses the warning color, and more days use the normal color.
				int baoyang = (int) (myLongBaoYang / 86400000L - System.currentTimeMillis() / 86400000L);
				if (baoyang < 0) {
					mTVBaoYangDaoQi.setTextColor(0xffff4500);
					mTVBaoYangDaoQi.setText("已过期");
				}else{
					if (baoyang <=7&&baoyang>=0){
						mTVBaoYangDaoQi.setTextColor(0xffff4500);	
					}else{
						mTVBaoYangDaoQi.setTextColor(0xff5ca4ca);
					}
					mTVBaoYangDaoQi.setText("到期天数："+baoyang+"天");
				}
			}else{
				// 设置保养时间，未设置
				mTVBaoYangDaoQi.setTextColor(0xff5ca4ca);
				mTVBaoYangDaoQi.setText("未设置");
			}
			if (myLongBaoXian>0){
				int baoxian = (int) (myLongBaoXian / 86400000L - System.currentTimeMillis() / 86400000L);
				if (baoxian < 0 ) {
					mTVBaoXianDaoQi.setTextColor(0xffff4500);
					mTVBaoXianDaoQi.setText("已过期");
				}else{
					if (baoxian <=7&&baoxian>=0){
						mTVBaoXianDaoQi.setTextColor(0xffff4500);	
					}else{
						mTVBaoXianDaoQi.setTextColor(0xff5ca4ca);
					}
					mTVBaoXianDaoQi.setText("到期天数："+baoxian+"天");
				}
			}else{
				// 设置保险时间，未设置
				mTVBaoXianDaoQi.setTextColor(0xff5ca4ca);
				mTVBaoXianDaoQi.setText("未设置");
			}

		}
	}
	private void getServiceData(){
		// Network availability picks the source: the CAR table when offline, the server otherwise.
		// The offline path never sets the certification label, so it keeps whatever text it
		// already shows.
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			getInfoFromDB();
		}else{
			// The request carries the user id, uuid, car id and the fixed version string "2.0.0"
			// to DataAddress plus YouKeGetCarInfo; the result arrives in the callback set below.
			GetMyCarInFoAT mCarInFoAT = new GetMyCarInFoAT(mContext, 
					mStrUserId, mStrUuId,
					MyNewServletUtils.DataAddress+ServletUtils.YouKeGetCarInfo, 
					"2.0.0",
					mStrCarId);
			mCarInFoAT.setCallBack(new MyBaseCallBack() {
				
				@Override
				public void callBack(String result) {
					LogUtils.logDebug(PAGETAG, "result = "+result);
					if(!MyString.isEmptyServerData(result)){
						
						try {
							JSONObject resultJson = new JSONObject(result);
							// A response without a code key is ignored: no toast and no view
							// change.
							if(resultJson.has("code")){
								int response = resultJson.getInt("code");
								if(response==0){
									JSONObject reJsonData = resultJson.getJSONObject("data");
									// Every data key is optional; a missing key leaves that
									// field's earlier value in place.
									if(reJsonData.has("carBrand")){
										mStrCarPinPai = reJsonData.getString("carBrand");
									}
									if(reJsonData.has("carBrandIcon")){
										mStrCarPinPaiIcon = reJsonData.getString("carBrandIcon");
									}
									
									if(reJsonData.has("carType")){
										mStrCarKuanShi = reJsonData.getString("carType");
									}
									if(reJsonData.has("carCreateDate")){
										mStrBuyCarDate = reJsonData.getString("carCreateDate");
									}
									if(reJsonData.has("carTypeIcon")){
										mStrCarKuanShiIcon = reJsonData.getString("carTypeIcon");
									}
									if(reJsonData.has("carLicense")){
										mStrCarChePai = reJsonData.getString("carLicense");
									}
									if(reJsonData.has("id")){
										mIntMarkId = reJsonData.getInt("id");
									}
									if(reJsonData.has("status")){
										mIntCarMarkStatus = reJsonData.getInt("status");
									}
									if(reJsonData.has("lastMaintainDate")){
										mStrShangCiBaoYangShiJian = reJsonData.getString("lastMaintainDate");
									}
									if(reJsonData.has("lastInsureDate")){
										mStrShangCiBaoXianShiJian = reJsonData.getString("lastInsureDate");
									}
									if(reJsonData.has("lastInspcDate")){
										mStrShangCiNianJianShiJian = reJsonData.getString("lastInspcDate");
									}
									if(reJsonData.has("intervalMonth")){
										mIntBaoYangZhouQi = reJsonData.getInt("intervalMonth");
									}
									// The next maintenance date is recomputed only when a last
									// maintenance date exists; getCaiInfo later parses it as
									// yyyy-MM-dd.
									if (!MyString.isEmptyServerData(mStrShangCiBaoYangShiJian)
											&&!MyString.isEmptyServerData(mIntBaoYangZhouQi+"")) {
										mStrXiaCiBaoYangShiJian = JiSuanXiaCiShiJian.getXiaCiBaoYangShiJian(mStrShangCiBaoYangShiJian,
																						mIntBaoYangZhouQi);
									}
									LogUtils.logDebug(PAGETAG, "carBrand = "+mStrCarPinPai+" ,carBrandIcon = "+mStrCarPinPaiIcon+
											" ,carType = "+mStrCarKuanShi+" ,carTypeIcon = "+mStrCarKuanShiIcon+
											" ,carLicense = "+mStrCarChePai+" ,lastMaintainDate = "+mStrShangCiBaoYangShiJian+
											" ,lastInsureDate = "+mStrShangCiBaoXianShiJian+" ,lastInspcDate = "+mStrShangCiNianJianShiJian+" ,intervalMonth = "+mIntBaoYangZhouQi);
									getCaiInfo();
								}else if (response==314) {
									// Code 314 resets the three due rows to not set but leaves
									// their colors, the plate, the model and the certification
									// label unchanged.
									LogUtils.logDebug(PAGETAG, "The car is not found");
									
									mTVBaoXianDaoQi.setText("未设置");
									mTVNianJianDaoQi.setText("未设置");
									mTVBaoYangDaoQi.setText("未设置");
								} else if(response == 106){
									// Code 106 is forwarded as MyHandlerSafeInfo.Is101 to the
									// inherited handler; any other code shows the network error
									// toast.
									handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
								}else{
									ToastUtils.showToastResId(R.string.NetWorkException);
								}
							}
						} catch (Exception e) {
							// Any exception from parsing, or from getCaiInfo since it runs inside
							// this try, ends here with the same network error toast.
							e.printStackTrace();
							ToastUtils.showToastResId(R.string.NetWorkException);
						}
					}else{
						ToastUtils.showToastResId(R.string.NetWorkException);
					}
				}
			});
			// execute gets an empty string because all of the task's inputs were given to its
			// constructor.
			mCarInFoAT.execute("");
		}
		
	}
	/**
	 * Renders the server fields. Insurance assumes a one-year term from the last insurance date
	 * via getShengYuTianShu. Inspection uses CommMethod.myGetXiaCiNianJianDate with the purchase
	 * date and subtracts one day. Maintenance uses the date precomputed in the callback. It also
	 * stores the certification flag in user preferences.
	 */
	private void getCaiInfo(){
		// 显示车标
		CommMethod.readCarLogo(mContext, mStrCarPinPaiIcon, mIVCarBrandIcon);
		// 显示汽车图片
		if(!MyString.isEmptyServerData(mStrCarKuanShiIcon)){
			String mStrCarTypeUrl = NetWorkUtil.getCarUrl(mContext, mStrCarKuanShiIcon);
			mImageDownLoader.download(mStrCarTypeUrl,mIVCheLiangTuPian, true);
		}

		// 设置车牌
		mTVCarLicense.setText(MyString.isEmptyServerData(mStrCarChePai)?"":mStrCarChePai);
		// 设置车型
		mTVCarType.setText(mStrCarPinPai+" "+mStrCarKuanShi);
		//保险到期
		if (!MyString.isEmptyServerData(mStrShangCiBaoXianShiJian)) {
			int baoXianDay = getShengYuTianShu(mStrShangCiBaoXianShiJian);
			if (baoXianDay < 0) {
				mTVBaoXianDaoQi.setText("已过期");
				mTVBaoXianDaoQi.setTextColor(0xffff4500);
			} else {
				if (baoXianDay <= 7 && baoXianDay >= 0) {
					mTVBaoXianDaoQi.setTextColor(0xffff4500);
				} else {
					mTVBaoXianDaoQi.setTextColor(0xff5ca4ca);
				}
				mTVBaoXianDaoQi.setText("到期天数：" + baoXianDay + "天");
			}
		} else {
			// 设置保险时间，未设置
			mTVBaoXianDaoQi.setTextColor(0xff5ca4ca);
			mTVBaoXianDaoQi.setText("未设置");
		}
		//年检到期
		if (!MyString.isEmptyServerData(mStrShangCiNianJianShiJian)) {
			LogUtils.logDebug(PAGETAG,"买车时间:"+mStrBuyCarDate);
			// A last inspection date without a purchase date shows a prompt to set the purchase
			// time instead of a count.
			if (MyString.isEmptyServerData(mStrBuyCarDate)) {
				mTVNianJianDaoQi.setText("未设置购车时间");
				mTVNianJianDaoQi.setTextColor(0xff5ca4ca);
			}else{
				String s = CommMethod.myGetXiaCiNianJianDate(mStrShangCiNianJianShiJian, mStrBuyCarDate);
				long mLongXiaCiMillis;
				try {
					//获取下次时间
					mLongXiaCiMillis = MyTimeUtil.getMillisFromDate(s, "yyyy-MM-dd");
				} catch (Exception e) {
					// If the computed date cannot be parsed, now is used. getDays then returns 1
					// unless the current UTC time is before 01:00, so the row shows 0 days, or
					// expired during that first hour.
					mLongXiaCiMillis = System.currentTimeMillis();
					e.printStackTrace();
				}
				
				int nianJianDay = getDays(mLongXiaCiMillis) - 1;
				if (nianJianDay < 0) {
					mTVNianJianDaoQi.setTextColor(0xffff4500);
					mTVNianJianDaoQi.setText("已过期");
				} else {
					if (nianJianDay <= 7 && nianJianDay >= 0) {
						mTVNianJianDaoQi.setTextColor(0xffff4500);
					} else {
						mTVNianJianDaoQi.setTextColor(0xff5ca4ca);
					}
					mTVNianJianDaoQi.setText("到期天数：" + nianJianDay + "天");
				}
			}
		
		} else {
			// 设置年检时间，未设置
			mTVNianJianDaoQi.setTextColor(0xff5ca4ca);
			mTVNianJianDaoQi.setText("未设置");
		}
		//保养到期
		if (mStrShangCiBaoYangShiJian == null
				|| mStrShangCiBaoYangShiJian.length() < 10) {
			// 设置保养时间，未设置
			mTVBaoYangDaoQi.setTextColor(0xff5ca4ca);
			mTVBaoYangDaoQi.setText("未设置");
			LogUtils.logDebug(PAGETAG,"未设置");
		} else {
			LogUtils.logDebug(PAGETAG,"设置保养到期时间");
			// Reached only when the last maintenance string has at least 10 characters, the length
			// of a yyyy-MM-dd date. Unlike inspection, no day is subtracted here.
			long mLongXiaCiMillis = MyTimeUtil.getMillisFromDate(mStrXiaCiBaoYangShiJian, "yyyy-MM-dd");
			int baoYangDay = getDays(mLongXiaCiMillis);
			LogUtils.logDebug(PAGETAG,"下次保养剩余时间："+baoYangDay+";");
			if (baoYangDay < 0) {
				mTVBaoYangDaoQi.setText("已过期");
				mTVBaoYangDaoQi.setTextColor(0xffff4500);
				LogUtils.logDebug(PAGETAG,"过期了");
			} else {
				if (baoYangDay <= 7 && baoYangDay >= 0) {
					mTVBaoYangDaoQi.setTextColor(0xffff4500);
				} else {
					mTVBaoYangDaoQi.setTextColor(0xff5ca4ca);
				}
				mTVBaoYangDaoQi.setText("到期天数：" + baoYangDay + "天");
				LogUtils.logDebug(PAGETAG,"到期天数");
			}
		}
		
		// Maps status to label and color, and stores certification flag 0 for status 2 and 1 for
		// statuses 0, 1 and 3. Any other value changes neither the label nor the flag.
		switch (mIntCarMarkStatus) {
		case 0:
			mTvCarMarkStatus.setTextColor(0xffff4500);
			mTvCarMarkStatus.setText("未认证");
			MyUserPreferenceUtils.getInstance(mContext).setUserCertification(1);
			break;
		case 1:
			MyUserPreferenceUtils.getInstance(mContext).setUserCertification(1);
			mTvCarMarkStatus.setTextColor(0xffff4500);
			mTvCarMarkStatus.setText("认证进行中");
			break;
		case 2:
			mTvCarMarkStatus.setTextColor(0xff5ca4ca);
			mTvCarMarkStatus.setText("已认证");
			MyUserPreferenceUtils.getInstance(mContext).setUserCertification(0);
			break;
		case 3:
			mTvCarMarkStatus.setTextColor(0xffb7b9bc);
			mTvCarMarkStatus.setText("认证失败");
			MyUserPreferenceUtils.getInstance(mContext).setUserCertification(1);
			break;

			
		default:
			break;
		}
	}
	
	// 上次时间加一年后的剩余天数
	private int getShengYuTianShu(String shangCiShiJian){
		int mIntNian;
		String nian;
		long mInspectionDate = 0;
		// Without a dash the date is never parsed, mInspectionDate stays 0 and getDays returns 0,
		// so the row reads 0 days.
		if (shangCiShiJian.contains("-")) {
			nian = shangCiShiJian.substring(0, 4);
			LogUtils.logDebug(PAGETAG,"上次时间: "+nian+";  "+shangCiShiJian);
			mIntNian = Integer.valueOf(nian);
			// Takes the first four characters as the year, and String.replace swaps every
			// occurrence of them for year plus one, so a last date in year N gives the same month
			// and day in N+1. A non-numeric prefix makes Integer.valueOf throw, and that exception
			// is not caught here.
			String date = shangCiShiJian.replace(nian, String.valueOf(mIntNian+1));
			LogUtils.logDebug(PAGETAG,"下次时间:"+String.valueOf(mIntNian+1)+"; "+date);
			try {
				mInspectionDate = MyTimeUtil.getMillisFromDate(date, "yyyy-MM-dd");
			} catch (Exception e) {
				// An unparsable shifted date falls back to now, which getDays turns into 0 or 1.
				mInspectionDate = System.currentTimeMillis();
				e.printStackTrace();
			}
		}
		
		int shengyuDay = getDays(mInspectionDate);
		return shengyuDay;
		
	}
	// 到给定日期（加23小时）为止的天数，日期无效时为0
	private int getDays(long baoXianDateMillis){
		int mIntBaoXianDays = 0;
		// Adds 23 hours before dividing into whole UTC days, so a timestamp at 01:00 UTC or later
		// counts toward the next UTC day. For example, a date stored as 16:00 UTC becomes 15:00
		// UTC of the following day.
		baoXianDateMillis = baoXianDateMillis + 23 * 60 * 60 * 1000;
		long now = System.currentTimeMillis();
		long everyDay = 24 * 60 * 60 * 1000;
		// Any input at or below one hour past the epoch, including 0 and negative values, ends at
		// or below one day and gives 0.
		if(baoXianDateMillis <= everyDay){
			mIntBaoXianDays = 0;
			LogUtils.logDebug(PAGETAG, "默认时间1:"+baoXianDateMillis);
		}else{
			// Difference of two day indexes, each from integer division of epoch millis by one
			// day. A target 10 day indexes after today's gives 10, and a past day gives a negative
			// count.
			mIntBaoXianDays = (int) (baoXianDateMillis / everyDay) - (int) (now/everyDay);
			LogUtils.logDebug(PAGETAG, "默认时间2:"+baoXianDateMillis);
			LogUtils.logDebug(PAGETAG, "(mNextBaoXianTime/everyDay):"+baoXianDateMillis / everyDay+"(now/everyDay):"+(now/everyDay));
		}
		return mIntBaoXianDays;
	}

}
