/*
 * Shows and edits the logged-in user's profile. onCreate fills the form from the local database:
 * one query builds the car picker list and a label-to-id map, and another reads the USER row
 * marked user_lastLogin = 1. The click handlers let the user toggle sex, pick a birthday (which
 * also sets the age and star sign) and choose a car. The finish button sends every field as one
 * JSON string to the server, and only when the server replies with code 0 does writerDB copy the
 * same fields back into the local USER row.
 */
package com.quadevik.activity.GeRenBianJi;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyCarDbInfo;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.activity.ZhuYe.MyInfoChangeTag;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.datepickdialog.DatePickDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value the finish handler sends is kept in a field, because the network task and writerDB
 * read these fields after the click returns.
 */
public class GeRenBianJiActivity extends BaseActivity {

	/**
	 * Used only as the tag for debug and verbose log calls.
	 */
	private String PAGETAG = "GeRenZhuYeActivity";
	/**
	 * Holds the activity itself as a Context for the database adapters, dialogs, the network check
	 * and the async task.
	 */
	private Context mContext = this;
	
	//控件
	/**
	 * 返回Button
	 */
	private Button mBtnBack = null;
	
	/**
	 * 完成Button
	 */
	private Button mBtnFinish = null;
	
	/**
	 * 姓名TextView
	 */
	private TextView mTvName = null;
	
	/**
	 * 性别TextView
	 */
	private TextView mTvSex = null;
	
	/**
	 * 年龄TextView
	 */
	private TextView mTvAge = null;
	
	/**
	 * 星座TextView
	 */
	private TextView mTvXingZuo = null;
	
	/**
	 * 昵称EditText
	 */
	private EditText mEtNick = null;
	
	/**
	 * 个性签名EditText
	 */
	private EditText mEtSign = null;
	
	/**
	 * 职业EditText
	 */
	private EditText mEtJob = null;
	
	/**
	 * 下一辆车EditText
	 */
	private EditText mEtNextChe = null;
	
	/**
	 * 三个品牌EditText
	 */
	private EditText mEtLoveBrand = null;
	
	/**
	 * 三个地方EditText
	 */
	private EditText mEtLoveArea = null;
	
	/**
	 * 要做的事EditText
	 */
	private EditText mEtLoveThing = null;
	
	/**
	 * 选择车型TextView
	 */
	private TextView mSpCheXing = null;
	
	//常规参数
	/**
	 * 用来保存数据库读取出的用户信息集合
	 */
	private Map<String, Object> mMapInfo = null;
	
	/***图片**/
	/**
	 * 背景图片：男
	 */
	private Drawable mDrawableNan = null;
	
	/**
	 * 背景图片：女
	 */
	private Drawable mDrawableNv = null;
	
	/**
	 * 生日选择Dialog
	 */
	private DatePickDialog mDatePickWheelDialog = null;
	
	/**
	 * 性别标识：1:男、0:女
	 */
	private int mIntSex = 0;
	
	/**
	 * 年龄标识：-1表示未设置
	 */
	private int mIntAge = -1;
	
	/**
	 * 用户输入的昵称
	 */
	private String mStrNick = "";
	
	/**
	 * 输入的性别
	 */
	private String mStrSex = "";
	
	/**
	 * 输入的生日
	 */
	private String mStrBirthday = "";
	
	/**
	 * 输入的个性签名
	 */
	private String mStrSign = "";
	
	/**
	 * 输入的职业
	 */
	private String mStrJob = "";
	
	/**
	 * 根据生日得到星座
	 */
	private String mStrXingZuo = "";
	
	/**
	 * 所选择的车型名称
	 */
	private String mStrFirstCar = "";
	
	/**
	 * 输入的下一辆车名
	 */
	private String mStrNextCar = "";
	
	/**
	 * 输入的品牌偏好
	 */
	private String mStrLoveBrand = "";
	
	/**
	 * 输入的地点偏好
	 */
	private String mStrLoveArea = "";
	
	/**
	 * 输入的想干啥
	 */
	private String mStrLoveThing = "";
	
	/**
	 * 车辆个数
	 */
	private int mIntCheLiangShu = 0;
	
	/**
	 * 选择车型对话框中显示的车型名称
	 */
	private List<CharSequence> mListCars = null;
	
	/**
	 * Gets one entry per car row, and every entry is the same map object.
	 */
	private List<Object> mList = new ArrayList<Object>();
	
	/**
	 * After loading, this holds the id of the last car row read, or "" when that column is null.
	 */
	private String mCarId = null;
	
	/**
	 * Maps each car label ("brand model") to its car id. Two cars with the same label share one
	 * key, so the later row's id wins.
	 */
	private Map<String, Object> map = null;

	/**
	 * Stays null until the finish handler finds the chosen label in map. It is then sent as
	 * firstCar.
	 */
	private String mStrFirstCarID = null;
	
	/**
	 * The order of calls matters. The views must be found and the drawables loaded before
	 * getDataFromDB sets text and backgrounds on them, and the listeners are attached last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_gerenbianji); 
		myFindView();
		init();
		getDataFromDB();
		myOnClick();
	}
	
	/**
	 * Re-reads the car count each time the screen comes to the front, and the car picker opens
	 * only when that count is at least two.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MyCarDbInfo dbInfo = new MyCarDbInfo(mContext);
		dbInfo.myGetCarInfo(QuadevikApplication.loginUserId);
		mIntCheLiangShu = dbInfo.mIntCheLiangShu;
		dbInfo.myHuiShou();
	}
	
	private void myFindView() {
		mBtnBack = (Button) findViewById(R.id.activity_gerenbianji_btn_back);
		mBtnFinish = (Button) findViewById(R.id.activity_gerenbianji_btn_finish);
		mTvName = (TextView) findViewById(R.id.activity_gerenbianji_tv_name);
		mTvSex = (TextView) findViewById(R.id.activity_gerenbianji_tv_sex);
		mEtNick = (EditText) findViewById(R.id.activity_gerenbianji_et_nick);
		mTvAge = (TextView) findViewById(R.id.activity_gerenbianji_tv_age);
		mEtSign = (EditText) findViewById(R.id.activity_gerenbianji_et_sign);
		mEtJob = (EditText) findViewById(R.id.activity_gerenbianji_et_zhiYe);
		mTvXingZuo = (TextView) findViewById(R.id.activity_gerenbianji_tv_xingZuo);
		mSpCheXing = (TextView) findViewById(R.id.activity_gerenbianji_sp_cheXing);
		mEtNextChe = (EditText) findViewById(R.id.activity_gerenbianji_et_nextChe);
		mEtLoveBrand = (EditText) findViewById(R.id.activity_gerenbianji_et_sanGePinPai);
		mEtLoveArea = (EditText) findViewById(R.id.activity_gerenbianji_et_sanGeDiFang);
		mEtLoveThing = (EditText) findViewById(R.id.activity_gerenbianji_et_yaoZuoDeShi);
	}
	
	/**
	 * Creates mMapInfo and loads both sex backgrounds, both of which getDataFromDB uses.
	 */
	private void init() {
		mMapInfo = new HashMap<String, Object>();
		mDrawableNan = getResources().getDrawable(R.drawable.bg_gerenbianji_nan);
		mDrawableNv = getResources().getDrawable(R.drawable.bg_gerenbianji_nv);
	}
	
	/**
	 * Two queries run on one open adapter. The first fills mListCars and map, and the second fills
	 * mMapInfo, which then drives every view on the form.
	 */
	private void getDataFromDB() {
		try {
			DBAdapter myDataBase = new DBAdapter(mContext);
			myDataBase.open();
			Cursor cursor = null;
			// Column order matters: 0 is the brand, 1 is the model and 2 is the id, matching the
			// getString indexes below.
			cursor = myDataBase.search("select car_brand,car_model, car_id from CAR where user = " + QuadevikApplication.loginUserId, null);
				mListCars = new ArrayList<CharSequence>();
				mListCars.clear();
				map = new HashMap<String, Object>();
				// A null or empty cursor leaves the single placeholder "未添加车辆". The finish handler
				// checks for that exact text.
				if (null != cursor && cursor.moveToFirst()) {
					do {
						String myCarBrand = "", myCarModel = "";
						myCarBrand = null == cursor.getString(0) ? "" : cursor.getString(0).toString();
						myCarModel = null == cursor.getString(1) ? "" : cursor.getString(1).toString();
						mCarId = null == cursor.getString(2) ? "" : cursor.getString(2).toString();
						LogUtils.logDebug(PAGETAG, "myCarBrand = " + myCarBrand + ",myCarModel = " + myCarModel + "mCarId==" + mCarId);
						// For brand "X" and model "Y" the label is "X Y" in both the list and the
						// map key, so the text shown after picking can be looked up again at
						// finish.
						mListCars.add(myCarBrand + " " + myCarModel);
						map.put(myCarBrand + " " + myCarModel, mCarId);
						mList.add(map);
					} while (cursor.moveToNext());
				} else {
					mListCars.add("未添加车辆");
				}
				cursor.close();
				// Every null column becomes "". If several rows match, the loop keeps overwriting
				// mMapInfo, so the last row's values are shown.
				cursor = myDataBase.search("select user_name,user_gender,user_nickname,user_birthday,user_motto,user_job,user_constellation,user_selectedCar,user_targetCar,user_threeBrand, user_threePlaces, user_wantDo from USER where user_lastLogin = 1", null);
				if (null != cursor) {
					if (cursor.moveToFirst()) {
						//user_name,user_gender,user_nickname,user_birthday,user_motto,user_job,user_constellation,user_selectedCar,user_targetCar,user_threeBrand, user_threePlaces, user_wantDo
						do {
							mMapInfo.put("user_name", (cursor.getString(0) == null ? "" : cursor.getString(0)));
							mMapInfo.put("user_gender", (cursor.getString(1) == null ? "" : cursor.getString(1)));
							mMapInfo.put("user_nickname", (cursor.getString(2) == null ? "" : cursor.getString(2)));
							mMapInfo.put("user_birthday", (cursor.getString(3) == null ? "" : cursor.getString(3)));
							mMapInfo.put("user_motto", (cursor.getString(4) == null ? "" : cursor.getString(4)));
							mMapInfo.put("user_job", (cursor.getString(5) == null ? "" : cursor.getString(5)));
							mMapInfo.put("user_constellation", (cursor.getString(6) == null ? "" : cursor.getString(6)));
							mMapInfo.put("user_selectedCar", (cursor.getString(7) == null ? "" : cursor.getString(7)));
							mMapInfo.put("user_targetCar", (cursor.getString(8) == null ? "" : cursor.getString(8)));
							mMapInfo.put("user_threeBrand", (cursor.getString(9) == null ? "" : cursor.getString(9)));
							mMapInfo.put("user_threePlaces", (cursor.getString(10) == null ? "" : cursor.getString(10)));
							mMapInfo.put("user_wantDo", (cursor.getString(11) == null ? "" : cursor.getString(11)));
						} while (cursor.moveToNext());
					}
				}
				LogUtils.logDebug(PAGETAG, "mMapInfo = " + mMapInfo);
				cursor.close();
				myDataBase.close();
				
			// Any value other than "男", including an empty one, is treated as female (0).
			if ("男".equals(mMapInfo.get("user_gender").toString().trim())) {
				mIntSex = 1;
				mTvSex.setBackgroundDrawable(mDrawableNan);
			} else {
				mIntSex = 0;
				mTvSex.setBackgroundDrawable(mDrawableNv);
			}
			mTvName.setText(mMapInfo.get("user_name").toString().trim());
			mEtNick.setText(mMapInfo.get("user_nickname").toString().trim());
			mStrBirthday = mMapInfo.get("user_birthday").toString().trim();
			// The age is computed only for a non-empty birthday. Otherwise mIntAge stays -1 and
			// the age view is blank.
			if( !MyString.isEmptyServerData(mStrBirthday)){
				mIntAge = CommMethod.getAge(mStrBirthday, "yyyy-MM-dd");
				mTvAge.setText(mIntAge + "");
			}else{
				mTvAge.setText("");
			}
			mEtSign.setText(mMapInfo.get("user_motto").toString().trim());
			mEtJob.setText(mMapInfo.get("user_job").toString().trim());
			String myStrBirthday = mMapInfo.get("user_birthday").toString().trim();
			// A length of at least 10 keeps substring(8, 10) in range for "yyyy-MM-dd" text. For
			// example, "1990-07-15" gives m = 7 and d = 15, so last4 = 715 is passed to getStart.
			if (myStrBirthday.length() > 9) {
				//根据生日得到星座
				
				int m = Integer.parseInt(myStrBirthday.substring(5, 7));
				int d = Integer.parseInt(myStrBirthday.substring(8, 10));
				int last4 = m * 100 + d;
				mStrXingZuo = CommMethod.getStart(last4);
				mTvXingZuo.setText(mStrXingZuo);
			}
			mEtNextChe.setText(mMapInfo.get("user_targetCar").toString().trim());
			mEtLoveBrand.setText(mMapInfo.get("user_threeBrand").toString().trim());
			mEtLoveArea.setText(mMapInfo.get("user_threePlaces").toString().trim());
			mEtLoveThing.setText(mMapInfo.get("user_wantDo").toString().trim());
			// This text is not trimmed. It becomes the picker label that the finish handler uses
			// as the key into map.
			mSpCheXing.setText(mMapInfo.get("user_selectedCar").toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// Flips between 1 and 0 and swaps the background. Only mIntSex is read later, when it
		// becomes "男" or "女".
		mTvSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mIntSex == 1) {
					mIntSex = 0;
					mTvSex.setBackgroundDrawable(mDrawableNv);
				} else {
					mIntSex = 1;
					mTvSex.setBackgroundDrawable(mDrawableNan);
				}
			}
		});
		
		mTvAge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new dialog is built on every tap, so its sure-button listener always reads the
				// dialog that is currently shown.
				mDatePickWheelDialog = new DatePickDialog.Builder(mContext).setSureButton("确   定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Calendar mCalendar = mDatePickWheelDialog.getDate();
						String strBirthday = CommMethod.getFormatTime(mCalendar).toString();
						int intAge = CommMethod.getAge(strBirthday, "yyyy-MM-dd");
						// A non-positive age rejects the date and keeps the earlier birthday and
						// age. The dialog stays open because dismiss is called only in the
						// accepted branch.
						if(intAge <= 0){
							ToastUtils.showToast("您选择的出生日期不合理，请重新选择！");
						}else{
							mStrBirthday = strBirthday;
							mIntAge = intAge;
							mTvAge.setText(mIntAge + "");
							// The star sign is cut from the same formatted text that getAge parsed
							// as "yyyy-MM-dd". For example, March 21 gives m = 3, d = 21 and last4
							// = 321.
							Calendar c = mDatePickWheelDialog.getDate();
							int m = Integer.parseInt(CommMethod.getFormatTime(c).substring(5, 7));
							int d = Integer.parseInt(CommMethod.getFormatTime(c).substring(8, 10));
							int last4 = m * 100 + d;
							mStrXingZuo = CommMethod.getStart(last4);
							mTvXingZuo.setText(mStrXingZuo);
							mDatePickWheelDialog.dismiss();
						}
					}
				}).setTitle("请选择日期").setCancelButton("取   消", null).create();
				mDatePickWheelDialog.show();
			}
		});
		
		mSpCheXing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With fewer than two cars, the tap does nothing and the label loaded from the
				// database stays as it is.
				if (mIntCheLiangShu >= 2){
					// The array has exactly the size of the list, so toArray fills it and no new
					// array is made.
					CharSequence[] items = new CharSequence[mListCars.size()];
					mListCars.toArray(items);
					AlertDialog dlg = new AlertDialog.Builder(GeRenBianJiActivity.this).setTitle("选择您的爱车").setItems(items, 
						new DialogInterface.OnClickListener() {
					     public void onClick(DialogInterface dialog, int item) {
					    	 LogUtils.logDebug("QUADEVIK", "" + item);
					    	 // Every car item sets the label. A "取消" item changes nothing.
					    	 switch (item) {
					    	 case 0:
					    	 case 1:
					    	 case 2:
					    	 default:
					    		 // Compares the item's CharSequence with the String "取消". Only the
					    		 // label changes here; the car id is looked up later at finish.
					    		 if (!items[item].equals("取消")) {
					    			 mSpCheXing.setText(items[item]);
					    		 }
					    		 break;
					    	 }
					     }
					}).create();
					dlg.show();
				}
			}
		});
		
		mBtnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard only when some view has focus, because getWindowToken is
				// taken from the focused view.
				if(getCurrentFocus() !=null){
					//强制隐藏输入法的键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
				}
				// The nickname is the only required field. Every other field may be empty.
				if(MyString.isEmptyServerData(mEtNick.getText().toString().trim())){
					ToastUtils.showToast("您还未输入昵称，请补充完全后再重试！");
				}else{
				//进行jsonobject参数赋值
				mStrNick = mEtNick.getText().toString().trim();
				mStrSex = mIntSex == 1 ? "男" : "女";
				mStrJob = mEtJob.getText() == null ? "" : mEtJob.getText().toString().trim();
				mStrSign = mEtSign.getText() == null ? "" : mEtSign.getText().toString().trim();
				// Unlike the other text fields, the next car is sent without trimming.
				mStrNextCar = mEtNextChe.getText().toString() == null ? "" : mEtNextChe.getText().toString();
				mStrFirstCar = mSpCheXing.getText().toString().trim();
				LogUtils.logDebug(PAGETAG, "mStrFirstCar = " + mStrFirstCar + "、map = " + map +";");
				// With no usable car, no lookup happens and mStrFirstCarID keeps its earlier
				// value, which is null on the first save.
				if(MyString.isEmptyServerData(mStrFirstCar) || mStrFirstCar.equals("未添加车辆") || map.size() == 0){
				}else{
					// A label missing from map, for example after a duplicate label was
					// overwritten, gives a null id.
					mStrFirstCarID = map.get(mStrFirstCar) == null ? null : map.get(mStrFirstCar).toString();
					LogUtils.logVerbose(PAGETAG, "用户的汽车ID======" + mStrFirstCarID);
				}
				mStrLoveBrand = mEtLoveBrand.getText() == null ? "" : mEtLoveBrand.getText().toString().trim();
				mStrLoveArea = mEtLoveArea.getText() == null ? "" : mEtLoveArea.getText().toString().trim();
				mStrLoveThing = mEtLoveThing.getText() == null ? "" : mEtLoveThing.getText().toString().trim();
					// When no network is available, the click ends here with no message and
					// nothing is saved.
					if (NetWorkUtil.isNetworkAvailable(mContext)) {
						// setParamsa builds the request from the fields captured above, and result
						// handles the server's reply.
						new MyBaseNewJieKouAsyncTask(mContext) {
							@Override
							protected void setParamsa(String APIAdress,Map<String, Object> params) {
								JSONObject jsonObject = new JSONObject();
								try {
									jsonObject.put("loveBrand",mStrLoveBrand);
									jsonObject.put("loveThing",mStrLoveThing);
									// Converts the stored "yyyy-MM-dd" birthday into the
									// "yyyy-MM-dd HH:mm:ss" pattern for the server.
									jsonObject.put("birthday", MyTimeUtil.getFormatTiem(mStrBirthday, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
									jsonObject.put("personalDiscrip",mStrSign);
									jsonObject.put("sex",mStrSex);
									jsonObject.put("petName", mStrNick);
									jsonObject.put("loveArea", mStrLoveArea);
									jsonObject.put("job", mStrJob);
									jsonObject.put("nextCar", mStrNextCar);
									// Sends the car id rather than the label, while writerDB
									// stores the label locally.
									jsonObject.put("firstCar",mStrFirstCarID);
									jsonObject.put("userId", QuadevikApplication.loginUserId);
									jsonObject.put("lovePlay",  "");
								} catch (Exception e) {
									e.printStackTrace();
								}
								Map<String, Object> Params = new HashMap<String, Object>();
								// The whole profile travels as one serialized JSON string under
								// the key "user".
								Params.put("user", jsonObject.toString());

								String strURL = MyNewServletUtils.DataAddress + MyNewServletUtils.User_Infomation_Edit;
								super.setParamsa(strURL, Params);
							}
							@Override
							protected void result(String datas) {
								// An empty reply is treated as a network failure, and nothing is
								// written locally.
								if (MyString.isEmptyServerData(datas)) {
									ToastUtils.showToastResId(R.string.NetWorkException);
								} else {
									try {
										JSONObject jsonObj = new JSONObject(datas);
										switch (jsonObj.getInt("code")) {
											// The local row is updated only after the server
											// accepts the change, and the screen closes only if
											// that local write also succeeds.
											case 0:
												if (writerDB()) {
													MyInfoChangeTag.mIsChangeMyInfo = true;
													ToastUtils.showToast("保存成功！");
													finish();
												}else{
													ToastUtils.showToastResId(R.string.NetWorkException);
												}
												break;
											// Code 101 is passed on to handler as
											// MyHandlerSafeInfo.Is101, with no toast here.
											case 101:
												handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
												break;
											default:
												ToastUtils.showToastResId(R.string.NetWorkException);
												break;
										}
									} catch (JSONException e) {
										e.printStackTrace();
										ToastUtils.showToastResId(R.string.NetWorkException);
									}
								}
							}
						}.execute("");
					}
				}
			}
		});
	}
	
	/**
	 * 如果联网提交成功，则本地保存数据
	 * @return true:本地保存成功;false:本地保存失败
	 */
	private boolean writerDB() {
		// Stays false if opening the database, updating or closing throws SQLException, and the
		// caller then shows the network error toast.
		boolean myResult = false;
		try {
			DBAdapter myDataBase = new DBAdapter(mContext);
			myDataBase.open();
			ContentValues contentValues = new ContentValues();
			contentValues.put("user_gender", mStrSex);
			contentValues.put("user_nickname", mStrNick);
			contentValues.put("user_birthday", mStrBirthday);
			// The age is stored as a number and is -1 when no birthday was ever set.
			contentValues.put("user_age", mIntAge);
			contentValues.put("user_motto", mStrSign);
			contentValues.put("user_job", mStrJob);
			contentValues.put("user_constellation", mStrXingZuo);
			// The selected car is stored as its label text, the same value getDataFromDB shows in
			// the picker on the next load.
			contentValues.put("user_selectedCar", mStrFirstCar);
			contentValues.put("user_targetCar", mStrNextCar);
			contentValues.put("user_threeBrand", mStrLoveBrand);
			contentValues.put("user_threePlaces", mStrLoveArea);
			contentValues.put("user_wantDo", mStrLoveThing);
			// Updates the same user_lastLogin = 1 row that was read on load. The number of rows
			// changed is not checked, so myResult becomes true even when no row matches.
			myDataBase.update("USER", contentValues, "user_lastLogin = 1");
			myDataBase.close();
			myResult = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return myResult;
	}
	
}
