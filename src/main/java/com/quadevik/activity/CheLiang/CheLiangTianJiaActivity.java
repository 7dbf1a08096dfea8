/*
 * Android screen for adding a vehicle. It collects the plate (a region prefix chosen in a popup
 * plus typed text), frame number, engine number, brand and model, a purchase date, the last
 * inspection, insurance and maintenance dates, and a maintenance interval. Brand and model come
 * either from the launching intent's extras or from a selection screen, whose result is read back
 * from DataTemper statics on every resume. Each date picker checks its date against the current
 * time and the purchase date, then stores millisecond and string forms in shared fields. The
 * confirm button checks everything again, validates and uppercases the plate, and, when the
 * network is up, sends the data through MyAddCarInfoAT. myChuLiRulst handles the reply: on code 0
 * it writes the car to the local database, then publishes the car id and opens the details page.
 */
package com.quadevik.activity.CheLiang;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.Temper.DataTemper;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WeiZhang.UpperCaseTransformation;
import com.quadevik.activity.XuanZeCheLiang.XuanZeCheLiangActivity;
import com.quadevik.activity.ZhuYe.MyInfoChangeTag;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.common.ServletUtils;
import com.quadevik.datepickdialog.DatePickDialog;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CheLiangTianJiaActivity extends BaseActivity  implements View.OnClickListener{
	/** 此页面的上下文 */
	private Context mContext = this;
	/** 此页面的标识 */
	private String PAGETAG = "CheLiangTianJiaActivity";
	/** 点击购车时间的Rl  **/
	private RelativeLayout mRLGouCheShiJian = null;
	/** 点击上次年检的Rl  **/
	private RelativeLayout mRLShangCiNianJian = null;
	/** 点击上次保险的Rl  **/
	private RelativeLayout mRLShangCiBaoXian = null;
	/** 点击上次保养的Rl  **/
	private RelativeLayout mRLShangCiBaoYang = null;
	/** 点击保养周期的Rl  **/
	private RelativeLayout mRLBaoYangZhouQi = null;
	/**  返回按钮**/
	private Button mBtnBack = null;
	/** 选择地区  **/
	private LinearLayout mLlXuanZheDiQu = null;
	/** 地区简写  **/
	private TextView mTvDiQu = null;
	/** 车牌 **/
	private EditText mEditChePai = null;
	/** 车架号  **/
	private EditText mEditCheJiaHao = null;
	/** 发动机号 **/
	private EditText mEditFaDongJiHao = null;
	/**	车型  **/
	private TextView mTvCheXing = null;
	/**  购车时间 **/
	private TextView mTvGouCheShiJiang = null;
	/** 上次年检 **/
	private TextView mTvShangCiNianJian = null;
	/**  上次保险 **/
	private TextView mTvShangCiBaoXian = null;
	/** 上次保养 **/
	private TextView mTvShangCiBaoYang = null;
	/** 保养周期 **/
	private TextView mTvBaoYangZhouQi = null;
	/** 确定按钮  **/
	private Button mBtnQueDing = null;
	/**时间选择器 **/
	private DatePickDialog datePickWheelDialog = null;
	/** 从界面上取下次保险时间 毫秒数*/
	private long mInsuranceDate  = -1;
	/**	从界面上取下次年检时间 毫秒数 */
	private long mInspectionDate = -1;
	/**	从界面上取下保养时间 毫秒数*/
	private long mMaintenanceDate = -1;
	/** 购车时间 毫秒数 */
	private long mBuyCarTime = -1;
	/** 购车时间 */
	private String mStrBuyCarDate = "";
	/** 车牌 */
	private String mStrChePai = "";
	/** 上传服务器用的车牌 */
	private String mStrDaChePai = "";
	/** 车架号 */
	private String mStrCheJiaHao = "";
	/** 发动机号 */
	private String mStrFaDongJiHao = "";
	/**  上次年检时间 **/
	private String mStrLastInspcDate = "";
	/** 上次保险时间 */
	private String mStrLastInsureDate = "";
	/** 上次保养时间 */
	private String mStrLastMaintainDate = "";
	/**	保养周期 */
	private String mIntervalMonth = "6";
	/** 车型 */
	private String mStrCheXing = "";
	/** 本地数据库的车id */
	private String mStrCarId = null;
	
	/** 品牌  **/
	private String mStrPinPai = null;
	/** 品牌Icon  **/
	private String mStrPinPaiIcon = null;
	/** 车型  **/
	private String mStrKuanShi = null;
	/** 车型Icon  **/
	private String mStrKuanShiIcon = null;
	
	/**	用户的ID*/
	private String mStrUserId = "12345";
	/**	用户手机的UuID*/
	private String mStrUuId = "12345";
	/**	上次保险时间 毫秒数*/
	private long mLongShangCiBaoXianMills = -1;
	/**	上次年检时间 毫秒数*/
	private long mLongShangCiNianJianMills = -1;

	/**
	 * The call order matters. User ids are read first. Views must be bound before getIntentBundle
	 * writes into them. Listeners are attached last, after the fields they read exist.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab_tian_jia_che_liang);
		getUserIdUuId();
		myFindView();
		getIntentBundle();
		myOnClick();
	}
	/**
	 * This runs on every resume, including the return from the model selection screen. That
	 * screen's choice is picked up here from DataTemper rather than through an activity result.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		selectCar();
	}
	/** 
	* 获取用户ID和UuID
	*/
	private void getUserIdUuId(){
		// These replace the "12345" placeholders with the application-wide login values. They are
		// later sent with the add request and used as the user key for the USER table update.
		mStrUserId = QuadevikApplication.loginUserId;
		mStrUuId = QuadevikApplication.loginUuid;
	} 
	/**
	 * 方法：获取上页面传递过来的值
	 */
	private void getIntentBundle() 
	{
		// If the intent or its extras are absent, nothing is prefilled and the form starts empty.
		Bundle bundle = null;
		if (getIntent() != null) {
			bundle = getIntent().getExtras();
		}
		if (bundle!=null) {
			//车牌
			String strChePai = bundle.getString("ChePai");
			//车架号
			String strCheJiaHao = bundle.getString("CheJiaHao");
			//把传递过来的值展示在相应的控件上
			mEditChePai.setText(strChePai);
			mEditCheJiaHao.setText(strCheJiaHao);
			
			//品牌和车型
			mStrPinPai = bundle.getString("PinPai");
			mStrKuanShi = bundle.getString("KuanShi");
			mStrPinPaiIcon = bundle.getString("PinPaiIcon");
			mStrKuanShiIcon = bundle.getString("KuanShiIcon");
			// Brand and model are shown only when both are non-empty by isEmptyServerData, joined
			// with a dash: brand "A" and model "B" display as "A-B". The icon strings are kept
			// either way.
			if (!MyString.isEmptyServerData(mStrPinPai) && !MyString.isEmptyServerData(mStrKuanShi)) {
				mTvCheXing.setText(mStrPinPai+"-"+mStrKuanShi);
			}
			else{
				// Only a hint is set here. The confirm handler reads getText, which does not
				// include the hint, so the model still counts as unfilled.
				mTvCheXing.setHint("请选择");
			}
		}
	}
	/**
	 * 方法：页面中控件初始化
	 */
	private void myFindView() {
		// Every cast assumes the layout declares these ids with these widget types. A mismatch
		// throws ClassCastException during onCreate.
		mBtnBack = (Button)findViewById(R.id.activity_maintab_tian_jia_che_liang_btn_back);
		mLlXuanZheDiQu = (LinearLayout)findViewById(R.id.activity_maintab_tian_jia_che_liang_ll_diqu);
		mTvDiQu = (TextView)findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_diqu);
		mEditChePai = (EditText)findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chepai);
		mEditCheJiaHao = (EditText)findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_chejiahao);
		mEditFaDongJiHao = (EditText)findViewById(R.id.activity_maintab_tian_jia_che_liang_edit_cotext_fadongjihao);
		mTvCheXing = (TextView)findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_xinghao);
		mRLGouCheShiJian = (RelativeLayout)findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_goucheshijian);
		mTvGouCheShiJiang = (TextView)findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_goucheshijian);
		mRLShangCiNianJian = (RelativeLayout)findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_shangcinianjian);
		mTvShangCiNianJian = (TextView)findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_shangcinianjian);
		mRLShangCiBaoXian = (RelativeLayout)findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_shangcibaoxian);
		mTvShangCiBaoXian = (TextView)findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_shangcibaoxian);
		mRLShangCiBaoYang = (RelativeLayout)findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_shangcibaoyang);
		mTvShangCiBaoYang = (TextView)findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_shangcibaoyang);
		mRLBaoYangZhouQi = (RelativeLayout)findViewById(R.id.activity_maintab_tian_jia_che_liang_rl_baoyangzhouqi);
		mTvBaoYangZhouQi = (TextView)findViewById(R.id.activity_maintab_tian_jia_che_liang_tv_context_baoyangzhouqi);
		mBtnQueDing = (Button)findViewById(R.id.activity_maintab_tian_jia_che_liang_btn_queding);
		//设置字颜色
		mTvCheXing.setTextColor(getResources().getColor(R.color.C6));
		mEditChePai.setTextColor(getResources().getColor(R.color.C6));
		//输入字母自动转大写
		mEditChePai.setTransformationMethod(new UpperCaseTransformation());
		mEditCheJiaHao.setTextColor(getResources().getColor(R.color.C6));
		mEditFaDongJiHao.setTextColor(getResources().getColor(R.color.C6));
		mTvGouCheShiJiang.setTextColor(getResources().getColor(R.color.C6));
		mTvShangCiNianJian.setTextColor(getResources().getColor(R.color.C6));
		mTvShangCiBaoXian.setTextColor(getResources().getColor(R.color.C6));
		mTvShangCiBaoYang.setTextColor(getResources().getColor(R.color.C6));
		mTvBaoYangZhouQi.setTextColor(getResources().getColor(R.color.C6));
	}
	/**
	 * 方法：所有控件点击事件
	 */
	private void myOnClick() {
		//返回按钮点击事件
		mBtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mLlXuanZheDiQu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//隐藏输入法
				InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when a view holds focus. Without that check,
				// getCurrentFocus could be null and getWindowToken would throw.
				if (imm.isActive() && CheLiangTianJiaActivity.this.getCurrentFocus ()!=null) {
					imm.hideSoftInputFromWindow(CheLiangTianJiaActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// mTvDiQu is handed to the popup. Whatever text it shows becomes the leading part
				// of the plate when confirming.
				new MyProvincePopupWindow().openPopupwin(CheLiangTianJiaActivity.this, mContext,
						R.id.activity_maintab_tian_jia_che_liang_parenView, mTvDiQu);
			}
		});
		//选择车型
		mTvCheXing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(mContext,XuanZeCheLiangActivity.class);
				// Request code 0 is not read back in this class. The chosen brand and model reach
				// this screen through DataTemper in selectCar.
				startActivityForResult(intent, 0);
			}
		});
		//点击购车时间
		mRLGouCheShiJian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click builds a new dialog and stores it in the shared datePickWheelDialog
				// field. The sure-button callback reads that field, so it always acts on the
				// dialog most recently shown.
				datePickWheelDialog = new  DatePickDialog.Builder( CheLiangTianJiaActivity.this )
				.setSureButton("确   定", new View.OnClickListener() {
					public void onClick(View arg0) {
						Calendar c = datePickWheelDialog.getDate();
						try {
							//购车时间
							//购车时间 毫秒数
							mBuyCarTime = MyTimeUtil.getMillisFromDate(CommMethod.getFormatTime(c),"yyyy-MM-dd");
							//获取当前时间毫秒数
							long mLongNowMills = System.currentTimeMillis();
							//当前时间不得比购车时间早
							if (mLongNowMills<mBuyCarTime) {
								ToastUtils.showToast("购车时间不得比当前时间晚");
								return;
							}
							//上次年检时间
							if (!MyString.isEmptyServerData(mTvShangCiNianJian.getText().toString())) {
								mLongShangCiNianJianMills = MyTimeUtil.getMillisFromDate(mTvShangCiNianJian.getText().toString().trim(), "yyyy年MM月dd日");
								//购车时间不得比上次年检时间晚
								if (mBuyCarTime>mLongShangCiNianJianMills) {
									ToastUtils.showToast("购车时间不得比上次年检时间晚");
									return;
								}
							}
							//上次保险时间
							if (!MyString.isEmptyServerData(mTvShangCiBaoXian.getText().toString())) {
								mLongShangCiBaoXianMills = MyTimeUtil.getMillisFromDate(mTvShangCiBaoXian.getText().toString().trim(), "yyyy年MM月dd日");
								//购车时间不得比上次保险时间晚
								if (mBuyCarTime>mLongShangCiBaoXianMills) {
									ToastUtils.showToast("购车时间不得比上次保险时间晚");
									return;
								}
							}
							//上次保养时间
							if (!MyString.isEmptyServerData(mTvShangCiBaoYang.getText().toString())) {
								// This assigns mMaintenanceDate even when the check below then
								// rejects the purchase date.
								mMaintenanceDate = MyTimeUtil.getMillisFromDate(mTvShangCiBaoYang.getText().toString().trim(), "yyyy年MM月dd日");
								if (mBuyCarTime>mMaintenanceDate) {
									ToastUtils.showToast("购车时间不得比上次保养时间晚");
									return;
								}
							}
							//设置购车时间的显示
							mTvGouCheShiJiang.setText(MyTimeUtil.getFormatTiem(CommMethod.getFormatTime(c), "yyyy-MM-dd", "yyyy年MM月dd日"));
							mStrBuyCarDate = CommMethod.getFormatTime(c);
						} catch (Exception e) {
							e.printStackTrace();
						}
						datePickWheelDialog.dismiss();
					}
				})
				.setTitle("请选择日期")
				.setCancelButton("取   消", null)
				.create();
				//让弹框显示
				datePickWheelDialog.show();
			}
		});
		//上次年检提交日期
		mRLShangCiNianJian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datePickWheelDialog = new  DatePickDialog.Builder( CheLiangTianJiaActivity.this )
				.setSureButton("确   定", new View.OnClickListener() {
					public void onClick(View arg0) {
						Calendar c = datePickWheelDialog.getDate();
						String date = CommMethod.getFormatTime(c);
						// The last inspection date is in milliseconds, to compare with the
						// purchase date and the current time.
						mLongShangCiNianJianMills  = MyTimeUtil.getMillisFromDate(date,"yyyy-MM-dd");
						//如果购车时间大于年检时间，则返回
						if(!MyString.isEmptyServerData(mTvGouCheShiJiang.getText().toString())){
							 mBuyCarTime  =  MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString(), "yyyy年MM月dd日");
							 // The purchase date is compared only when it has been displayed. An
							 // earlier inspection date keeps the dialog open.
							 if (mLongShangCiNianJianMills < mBuyCarTime && mBuyCarTime!=-1) {
								 ToastUtils.showToast("上次年检时间不能早比购车时间早！");
								 return;
							 }
						}
						//获取当前时间毫秒值
						long mLongNowMills = System.currentTimeMillis();
						//上次年检时间大于当前时间
						if (mLongNowMills<mLongShangCiNianJianMills) {
							ToastUtils.showToast("上次年检时间不得比当前时间晚");
						}
						else{
							datePickWheelDialog.dismiss();
							//界面上显示
							mTvShangCiNianJian.setText(CommMethod.getFormatTemi(c));
							// The next inspection date comes from
							// CommMethod.myGetXiaCiNianJianDate, using the purchase date string.
							// That string is still "" if no purchase date was picked.
							if (date.contains("-")) {
								date =  CommMethod.myGetXiaCiNianJianDate(date, mStrBuyCarDate);
								try {
									mInspectionDate = MyTimeUtil.getMillisFromDate(date,"yyyy-MM-dd");
									// mStrLastInspcDate is set only when parsing succeeds. On
									// failure, mInspectionDate falls back to the current time and
									// the upload string stays as it was.
									mStrLastInspcDate = CommMethod.getFormatTime(c);
								} catch (Exception e) {
									mInspectionDate = System.currentTimeMillis();
									e.printStackTrace();
								}
							}
							datePickWheelDialog.dismiss();
						}
					}
				})
				.setTitle("请选择日期")
				.setCancelButton("取   消", null)
				.create();
				//让弹框显示
				datePickWheelDialog.show();
			}
		});
		//上次保险提交日期
		mRLShangCiBaoXian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datePickWheelDialog = new  DatePickDialog.Builder( CheLiangTianJiaActivity.this )
				.setSureButton("确   定", new View.OnClickListener() {
					public void onClick(View arg0) {
						Calendar c = datePickWheelDialog.getDate();
						String date = CommMethod.getFormatTime(c);
						// The last insurance date is in milliseconds and is checked against the
						// purchase date and now, the same way as for inspection.
						mLongShangCiBaoXianMills  = MyTimeUtil.getMillisFromDate(date,"yyyy-MM-dd");
							//如果购车时间大于保险时间，则返回
							if(!MyString.isEmptyServerData(mTvGouCheShiJiang.getText().toString())){
								 mBuyCarTime  =  MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString(), "yyyy年MM月dd日");
								 if (mLongShangCiBaoXianMills < mBuyCarTime && mBuyCarTime!=-1) {
									 ToastUtils.showToast("上次保险时间不能比购车时间早！");
									 return;
								 }
							}
							//获取当前时间毫秒值
							long mLongNowMills = System.currentTimeMillis();
							//上次保险时间大于当前时间
							if (mLongNowMills<mLongShangCiBaoXianMills) {
								ToastUtils.showToast("上次保险时间不得比当前时间晚");
							}
							else{
								
								datePickWheelDialog.dismiss();
								//界面上显示
								mTvShangCiBaoXian.setText(CommMethod.getFormatTemi(c));
								if (date.contains("-")) {
									// The next insurance date is the picked date one year later.
									// For "2020-03-05", nian is "2020" and replace gives
									// "2021-03-05". Hyphens separate the fields, so the 4-digit
									// year cannot match inside the month or day.
									String nian = date.substring(0, 4);
									LogUtils.logDebug(PAGETAG, "保险时间: "+nian + ";  "+date);
									int mIntNian = Integer.valueOf(nian);
									date = date.replace(nian, String.valueOf(mIntNian+1));
									LogUtils.logDebug(PAGETAG, "下一年:"+String.valueOf(mIntNian+1) + "; "+date);
									try {
										// mInsuranceDate stores the next due date, not the picked
										// one. mStrLastInsureDate keeps the picked date for
										// upload.
										mInsuranceDate = MyTimeUtil.getMillisFromDate(date,"yyyy-MM-dd");
										mStrLastInsureDate = CommMethod.getFormatTime(c);
									} catch (Exception e) {
										mInsuranceDate = System.currentTimeMillis();
										e.printStackTrace();
									}
								}
								datePickWheelDialog.dismiss();
							}
					}
				})
				.setTitle("请选择日期")
				.setCancelButton("取   消", null)
				.create();
				//让弹框显示
				datePickWheelDialog.show();
			}
		});
		//上次保养提交日期
		mRLShangCiBaoYang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				datePickWheelDialog = new  DatePickDialog.Builder( CheLiangTianJiaActivity.this )
				.setSureButton("确   定", new View.OnClickListener() {
					public void onClick(View arg0) {
						Calendar c = datePickWheelDialog.getDate();
						String date = CommMethod.getFormatTime(c);
						// The maintenance date is held in a local variable until it passes both
						// checks, so a rejected pick does not overwrite mMaintenanceDate.
						long l  = MyTimeUtil.getMillisFromDate(date,"yyyy-MM-dd");
						//如果购车时间大于保养时间，则返回
						if(!MyString.isEmptyServerData(mTvGouCheShiJiang.getText().toString())){
							 mBuyCarTime  =  MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString(), "yyyy年MM月dd日");
							 if (l < mBuyCarTime && mBuyCarTime!=-1) {
								 ToastUtils.showToast("上次保养时间不能比购车时间早！");
								 return;
							 }
						}
							//获取当前时间毫秒值
							long mLongNowMills = System.currentTimeMillis();
							//上次保养时间大于当前时间
							if (mLongNowMills<l) {
								ToastUtils.showToast("上次保养时间不得比当前时间晚");
							}
							else{
								//界面上显示
								mTvShangCiBaoYang.setText(CommMethod.getFormatTemi(c));
								datePickWheelDialog.dismiss();
								try {
									// Unlike insurance and inspection, the stored maintenance
									// value is the last maintenance date itself, with no interval
									// added.
									mMaintenanceDate = MyTimeUtil.getMillisFromDate(date,"yyyy-MM-dd");
									mStrLastMaintainDate = CommMethod.getFormatTime(c);
								} catch (Exception e) {
									mMaintenanceDate = System.currentTimeMillis();
									e.printStackTrace();
								}
								datePickWheelDialog.dismiss();
							}
					}
				})
				.setTitle("请选择日期")
				.setCancelButton("取   消", null)
				.create();
				//让弹框显示
				datePickWheelDialog.show();
			}
		});
		//保养周期选择
		mRLBaoYangZhouQi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//弹出alertdialog
				new AlertDialog.Builder(mContext).setTitle("保养周期").setItems(new String[]{"3个月","6个月","12个月"}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The list index maps to month counts: 0 gives "3", 1 gives "6", 2 gives
						// "12". If nothing is chosen, the field keeps its initial "6".
						switch (which) {
						case 0:
							mIntervalMonth = "3";
							mTvBaoYangZhouQi.setText("3个月");
							break;
						case 1:
							mIntervalMonth = "6";
							mTvBaoYangZhouQi.setText("6个月");
							break;
						case 2:
							mIntervalMonth = "12";
							mTvBaoYangZhouQi.setText("12个月");
							break;
						default:
							break;
						}
						dialog.dismiss();
					}
				}).setNegativeButton("取消", null).show();
				
			}
		});
		//确定按钮
		mBtnQueDing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//车牌号
				mStrChePai = mTvDiQu.getText().toString().trim() + mEditChePai.getText().toString().trim();
				//车架号
				mStrCheJiaHao = mEditCheJiaHao.getText().toString().trim();
				//发动机号
				mStrFaDongJiHao = mEditFaDongJiHao.getText().toString().trim();
				//车型
				mStrCheXing = mTvCheXing.getText().toString();
				//判断车型和车牌号是否填了
				if (MyString.isEmptyServerData(mStrCheXing)||MyString.isEmptyServerData(mStrChePai)) {
					MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(mContext);
					builder.setTitle("提示");
					builder.setMessage("请填完车辆信息");
					builder.setPositiveButton("确定", null);
					builder.create().show();
					return;
				}
				//购车时间已填或已选择过，则从界面上取购车时间毫秒数
				if (!MyString.isEmptyServerData(mTvGouCheShiJiang.getText().toString())||mBuyCarTime!=-1) {
					// The purchase milliseconds are re-derived from the displayed date, so the
					// checks below compare against what the user sees.
					mBuyCarTime = MyTimeUtil.getMillisFromDate(mTvGouCheShiJiang.getText().toString().trim(), "yyyy年MM月dd日");
				}
				//判断其他时间是否晚于购车时间
				//【上次年检】
				if (!MyString.isEmptyServerData(mTvShangCiNianJian.getText().toString())) {
					// Each later date is parsed from its display text again and must not fall
					// before the purchase date. The first failure shows a toast and stops
					// submission.
					mLongShangCiNianJianMills = MyTimeUtil.getMillisFromDate(mTvShangCiNianJian.getText().toString().trim(), "yyyy年MM月dd日");
					//购车时间不得比上次年检时间晚
					if (mBuyCarTime>mLongShangCiNianJianMills) {
						ToastUtils.showToast("上次年检时间不能比购车时间早");
						return;
					}
				}
				//【上次保险】
				if (!MyString.isEmptyServerData(mTvShangCiBaoXian.getText().toString())) {
					mLongShangCiBaoXianMills = MyTimeUtil.getMillisFromDate(mTvShangCiBaoXian.getText().toString().trim(), "yyyy年MM月dd日");
					//购车时间不得比上次保险时间晚
					if (mBuyCarTime>mLongShangCiBaoXianMills) {
						ToastUtils.showToast("上次保险时间不能比购车时间早");
						return;
					}
				}
				//【上次保养】
				if (!MyString.isEmptyServerData(mTvShangCiBaoYang.getText().toString())) {
					mMaintenanceDate = MyTimeUtil.getMillisFromDate(mTvShangCiBaoYang.getText().toString().trim(), "yyyy年MM月dd日");
					//购车时间不得比上次保养时间晚
					if (mBuyCarTime>mMaintenanceDate) {
						ToastUtils.showToast("上次保养时间不能比购车时间早");
						return;
					}
				}
				//验证车牌
				if (checkCarNo(mStrChePai)) {
					//上传服务器用的车牌(所有字母转大写) 
					mStrDaChePai = xiaoXieZhuanDaXie(mStrChePai);
					LogUtils.logDebug(PAGETAG, "mStrDaChePai = "+mStrDaChePai);
					//如果网络可用
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						//截取时间
						String myStrLastInspcDate = "";
						String myStrLastInsureDate = "";
						String myStrLastMaintainDate = "";
						String myStrBuyCarDate = "";
						// Each date string is cut to its first 10 characters when long enough,
						// otherwise it stays "". Non-empty results then get " 00:00:00" appended,
						// so "2021-03-05" becomes "2021-03-05 00:00:00".
						if (mStrLastInspcDate.length()>=10) {
							myStrLastInspcDate = mStrLastInspcDate.substring(0,10);
						}
						if (mStrLastInsureDate.length()>=10) {
							  myStrLastInsureDate = mStrLastInsureDate.substring(0, 10);
						}
						if (mStrLastMaintainDate.length()>=10) {
							myStrLastMaintainDate = mStrLastMaintainDate.substring(0, 10);
						}
						if(mStrBuyCarDate.length()>=10){
							 myStrBuyCarDate = mStrBuyCarDate.substring(0,10);
						}
						//保养时间为空，则保养周期为空
						if (MyString.isEmptyServerData(mStrLastMaintainDate)) {
							// This clears the field itself, so the empty interval is both uploaded
							// and later written to the CAR row.
							mIntervalMonth = "";
						}
						//拼上时间后面的
						if (!MyString.isEmptyServerData(myStrLastInspcDate)) {
							myStrLastInspcDate = myStrLastInspcDate+" 00:00:00";
						}
						if (!MyString.isEmptyServerData(myStrLastInsureDate)) {
							myStrLastInsureDate = myStrLastInsureDate + " 00:00:00";
						}
						if (!MyString.isEmptyServerData(myStrLastMaintainDate)) {
							myStrLastMaintainDate = myStrLastMaintainDate + " 00:00:00";
						}
						if(!MyString.isEmptyServerData(myStrBuyCarDate)){
							myStrBuyCarDate  = myStrBuyCarDate + " 00:00:00";
						}
						// The order matters. getAddCarInfoToServiceAT reads the four values by
						// position as inspection, insurance, maintenance, purchase.
						getAddCarInfoToServiceAT(myStrLastInspcDate,myStrLastInsureDate,myStrLastMaintainDate,myStrBuyCarDate);//通过服务器添加车辆信息
						
					}
				}
				else{
					ToastUtils.showToast("请输入规范的6位车牌号码！");
				}
			}
		});
	}
	/**
	 * 方法：通过服务器添加车型信息
	 */
	private void getAddCarInfoToServiceAT(String... strings) {
		//通过服务器添加车辆信息
		  MyAddCarInfoAT myAddINfo = new MyAddCarInfoAT(mContext,MyNewServletUtils.DataAddress + ServletUtils.AddCarInfo,
				MyNewGongGongZiDuan.Version,mStrUserId,mStrPinPai,mStrKuanShi,mStrDaChePai,mStrCheJiaHao,mStrFaDongJiHao,mStrPinPaiIcon,mStrKuanShiIcon,
				MyNewGongGongZiDuan.UTF8,strings[0],strings[1],strings[2],mIntervalMonth,strings[3],mStrUuId);
		 
		// The request's response string is passed straight to myChuLiRulst.
		myAddINfo.setCallBack(new MyBaseCallBack() {
			@Override
			public void callBack(String result) {
				myChuLiRulst(result);
			}
		});
		  
		myAddINfo.execute("");
	  }
	
	/**
	 * An empty response shows the network error. A missing "code" leaves it at -1, which falls to
	 * the default branch. Code 0 is success, 888 and unknown codes show the network error, and 106
	 * posts MyHandlerSafeInfo.Is101 to the handler.
	 */
	private void myChuLiRulst(String result) {
		if (MyString.isEmptyServerData(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		}
		else{
			try{
				 JSONObject json = new JSONObject(result);
				 int code = -1;
					if (json.has("code")) {
						code = json.getInt("code");
					}
					switch (code) {
					case 0:
						JSONObject myJsonData = null;
						if (json.has("data")) {							 
							 myJsonData = json.optJSONObject("data");
							// Success needs a "data" object containing "carId". Otherwise a toast
							// is shown and the user stays on the form.
							if (myJsonData.has("carId")) {
								mStrCarId = myJsonData.getString("carId");
								// The car id is published to QuadevikApplication, and the details
								// page is opened, only after the local insert and update return
								// true. On false the user stays here with the form intact.
								boolean isSuccess = MyNetDataToDB();
								if (isSuccess) {
									//提示修改我的车辆信息变量为true  
									MyInfoChangeTag.mIsChangeMyCarInfo = true;
									QuadevikApplication.currentCarId = mStrCarId;
									ToastUtils.showToast("车辆添加成功！");
									// The car id is nested inside a Bundle stored under the extra
									// key "bundle", not placed directly in the intent extras.
									Intent intent = new Intent(mContext, CheLiangXiangQingActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("CarID", mStrCarId);
									intent.putExtra("bundle", bundle);
									startActivity(intent);
									finish();
								}
								else{
									ToastUtils.showToast("服务器数据返回异常！");
								}
							}
							else{
								ToastUtils.showToast("服务器数据返回异常！");
							}	
						}
						else{
							ToastUtils.showToastResId(R.string.NetWorkException);
						}
						break;
					case 888:
						LogUtils.logDebug(PAGETAG,"");
						ToastUtils.showToastResId(R.string.NetWorkException);
						break;
					case 106:
						// Code 106 is not shown here as a toast. It is handed to the handler as an
						// Is101 message.
						handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
						break;
					default:
						ToastUtils.showToastResId(R.string.NetWorkException);
						break;
					}
			} catch(JSONException e){
				LogUtils.logDebug(PAGETAG,"JSON解析出错！");
				ToastUtils.showToastResId(R.string.NetWorkException);
				e.printStackTrace();
			} 
		}		
	}
	
	/**
	 * 方法：把服务器返回的车辆数据插入本地数据库
	 */
	private boolean MyNetDataToDB()
	{
		// The CAR row mixes meanings. Inspection and insurance hold next due dates, maintenance
		// holds the last date, and any date never chosen is stored as -1. The results of insert
		// and update are not checked, so true only means no exception was thrown.
		DBAdapter dbAdapter = new DBAdapter(mContext);
		try {	
			dbAdapter.open();
			//1.-----------------------------插入车辆-------------------------------------
			 ContentValues args = new ContentValues();
			 args.put("car_brand", mStrPinPai); // 品牌
			 args.put("car_model", mStrKuanShi); // 车型
			 args.put("car_license", mStrDaChePai); // 车牌号
			 args.put("car_frame", mStrCheJiaHao); // 车架号
			 args.put("fourSADVcount", mStrFaDongJiHao); // 发动机号
			 args.put("user", mStrUserId); // 用户ID
			 args.put("car_brandIcon", mStrPinPaiIcon); // 品牌图标
			 args.put("car_modelIcon", mStrKuanShiIcon); // 车型图标
			 
			 args.put("car_buycartime", mBuyCarTime); // 购车时间
			 args.put("car_XiaCiNianJianRiQi", mInspectionDate); // 下次年检时间
			 args.put("car_XiaCiBaoXianRiQi", mInsuranceDate); // 下次保险时间
			 args.put("car_ShangCiBaoYangRiQi", mMaintenanceDate); // 上次保养时间
			 args.put("car_BaoYangZhouQi", mIntervalMonth); //保养周期
			 args.put("car_id", mStrCarId); // carId
			 args.put("car_click", 1);   
			 LogUtils.logDebug(PAGETAG, "args===="+args);
			 dbAdapter.insert("CAR", args);
			 
		 // sessionKey is set as soon as the CAR insert call returns, before the USER update.
		 QuadevikApplication.sessionKey = "1";
		 
		 //------------------------------修改USER表-------------------------------------
		 args.clear();
		 args.put("car_logo", mStrPinPaiIcon); //当前选中车logo
		 args.put("user_selectedCar", mStrPinPai+" "+mStrKuanShi); // 当前选中车车型名称
		 // The user id is concatenated into the where clause, so the update targets the row whose
		 // user_id equals mStrUserId. It stores the brand icon and "brand model" joined by a
		 // space.
		 dbAdapter.update("USER", args, "user_id = "+mStrUserId );
			args.clear();
		 
		 //--------------------------------success-------------------------------------
		 if(dbAdapter!=null){
			 dbAdapter.close();
		 }
		 return true;
		} catch (Exception e)
		{
			e.printStackTrace();
			LogUtils.logDebug(PAGETAG,"    数据库关闭异常"+"数据库关闭异常");
			// A false return makes the caller show an error toast and stay on the form. The car id
			// is then neither published nor opened.
			return false;
		}
		finally
		{
			if(dbAdapter!=null)
			{
				dbAdapter.close();
			}
		}
	}
	
	 /**
     * 方法：验证车牌号是否合法
     */
    public boolean checkCarNo(String carNos){
        // 验证大车牌
        String carNo = "^[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{5}$";
        // The pattern is compiled on every call. matches() is evaluated again for the log and for
        // the return, giving the same result each time.
        Pattern p = Pattern.compile(carNo);
        Matcher m = p.matcher(carNos);
        boolean MyIsCarNo ;
        MyIsCarNo = m.matches();
        LogUtils.logInfo(MyIsCarNo + "---"  ,"m.matches()        " + m.matches());
        return  m.matches();
    }
    
    /**
     * 方法：小写转大写，并去掉符号
     * @param carNos
     * @return
     */
    private String xiaoXieZhuanDaXie(String carNos)
    {
    	// ASCII codes 97 to 122 (a to z) are shifted down by 32 to uppercase. ASCII punctuation,
    	// space and control codes (0-47, 58-64, 91-96, 123-126) become spaces, which are then
    	// removed. Digits, uppercase letters and non-ASCII characters are kept, so "京a_12 34"
    	// becomes "京A1234".
    	StringBuffer MyStrTemp = new StringBuffer();
    	char[] MyCarNos = carNos.toCharArray();
		for (int i = 0; i < MyCarNos.length; i++) {
			int j = MyCarNos[i];
			//a-z
			if (j>96&&j<123) {
				MyCarNos[i] = (char) (j-32);
			}
			else if((j >= 0 && j <= 47) ||(j >= 58 && j <= 64) ||(j >= 91 && j <= 96)
					||(j >= 123 && j <= 126)){
				MyCarNos[i] = ' ';
			}
			MyStrTemp.append(MyCarNos[i]);
		}
		carNos = MyStrTemp.toString();
		carNos = carNos.replaceAll(" ", "");
		MyStrTemp.delete(0, MyStrTemp.length());
		return carNos;
    }

    /**
	 * 方法：获取选择车型
	 */
	private void selectCar() 
	{
		  //当从【选择车型】返回这里的时候
		  if (DataTemper.mStrSelectCarBrand!=null &&DataTemper.mStrSelectCarType!=null
					&& DataTemper.selectCarImageName!=null
					&&DataTemper.selectTypeImageName!=null
					) {
				//让车型等于选择的
				mStrKuanShiIcon = DataTemper.selectCarImageName;
				// The icons are taken even if the names below are empty. The names replace the
				// brand, model and display text only when both are non-empty.
				DataTemper.selectCarImageName = null;
				//品牌
				mStrPinPaiIcon = DataTemper.selectTypeImageName;
				DataTemper.selectTypeImageName = null;
				//品牌
				String selectCarproductor =  DataTemper.mStrSelectCarBrand;
				DataTemper.mStrSelectCarBrand = null;
				//车型
				String selectCarModle =  DataTemper.mStrSelectCarType;
				DataTemper.mStrSelectCarType = null;
				if(!MyString.isEmptyServerData(selectCarproductor) && !MyString.isEmptyServerData(selectCarModle)){
					mTvCheXing.setText(selectCarproductor+"-"+selectCarModle);
					mStrPinPai = selectCarproductor;
					mStrKuanShi = selectCarModle;
				}
			}
	}

	/**
	 * This is required by the implemented View.OnClickListener interface. Every view here gets its
	 * own anonymous listener instead, so it does nothing.
	 */
	@Override
	public void onClick(View v) {
	}
}
