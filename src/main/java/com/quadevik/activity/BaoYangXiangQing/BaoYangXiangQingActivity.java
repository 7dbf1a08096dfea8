/*
 * Shows one car's maintenance details and lets the user change the last maintenance date. On
 * create it reads the car ID from the intent, binds the views and posts a request. The JSON reply
 * fills the fields, and mySetData renders them as the last date, the next date and a days-left
 * count. A date picked in the dialog is checked against today and the purchase date, the next date
 * is worked out from the interval in months, and the countdown is redrawn. Both dates are then
 * posted to the server and, on success, their timestamps are written to the local CAR table. Two
 * inner tasks build the form POSTs from the outer user ID and uuid and pass the raw replies to a
 * callback.
 */
package com.quadevik.activity.BaoYangXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.WeiXiuBaoYang.WeiXiuBaoYangActivity;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.CommMethod;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;
import com.quadevik.common.ServletUtils;
import com.quadevik.datepickdialog.DatePickDialog;
import com.quadevik.utils.MyTimeUtils.JiSuanXiaCiShiJian;

import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养详情
 */
public class BaoYangXiangQingActivity extends BaseActivity {
	
	/**
	 * Log tag handed to both inner tasks through setPAGETAG, so their log lines carry this
	 * screen's name.
	 */
	private final String PAGETAG = "BaoYangXiangQingActivity";
	
	private Button mBtnBack; //返回按钮
	private TextView mTvChePaiHao; //车牌号显示
	private TextView mTvQiCheXingHao; //汽车型号显示
	private TextView mTvGouCheShiJian; //购车时间显示
	private TextView mTvShangCiBaoYang; //上次保养时间显示
	private TextView mTvXiaCiBaoYang; //下次保养时间显示
	private TextView mTvBaoYangZhouQi; //保养周期显示
	private TextView mTvDaoQiShiJianBiaoTi; //到期时间标题
	private TextView mTvDaoQiShiJian; //到期时间显示
	private TextView mTvXiuGai; //修改保养时间
	private Button mBtnChaKanZhouBianBaoYang; //查看周边保养
	
	private ProgressDialog progressDialog; //访问过程对话框
	
	private Context mContext = this;
	/**
	 * Placeholder values; myFindView replaces both with the logged-in user's values before any
	 * request is built.
	 */
	private String mStrUserId = "12345"; //有客用户ID
	private String mStrUuId = "12345"; //有客用户uuid
	/**
	 * Stays empty when the intent has no extras; it is sent as carId and is also used in the where
	 * clause of the local update.
	 */
	private String mStrCarId = ""; //传入的车辆ID
	
	private String mStrCarLicense; //车辆车牌号
	private String mStrCarBrand; //车辆品牌
	private String mStrCarType; //车辆型号
	private String mStrBuyCarDate; //购车日期
	private String mStrBaoYangDate; //保养日期
	/**
	 * Interval in months from the server. A value of 0 means unset: it blocks date changes and
	 * makes mySetData show "未设置" for the dates.
	 */
	private int mIntJianGeMonth = 0; //间隔月份
	
	/**
	 * Holds the millisecond value of the date picked in the dialog, which is compared against now
	 * and the purchase date.
	 */
	private Long mLongXiuGaiBuyCarMills; //修改后的上次保养日期时间戳
	private long mLongBuyCarMillis; //购车日期时间戳
	
	/**
	 * Written to the local table after a successful change; it stays 0 until a date is parsed.
	 */
	private long mLongShangCiMillis = 0; //上次保养时间的时间戳
	/**
	 * Stays 0 if no next date was computed; getDays maps such small values to zero days.
	 */
	private long mLongXiaCiMillis = 0; //下次保养时间的时间戳
	private int mIntShengYuDays; //剩余天数
	/**
	 * Rebuilt each time the modify text is tapped, so the confirm handler always reads the dialog
	 * that is showing.
	 */
	private DatePickDialog datePickWheelDialog = null; //选择日期
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bao_yang_xiang_qing);
		// Order matters. The car ID must be read before myGetData sends it, and myFindView must
		// bind the views and load the user ID and uuid before the reply callback renders or the
		// tasks build their POST.
		myGetIntentBoundle(); //获取传入参数
		myFindView(); //初始化控件
		myGetData(); //获取数据
		myOnClick(); //点击事件
	}

	/**
	 * 初始化控件
	 */
	private void myFindView() {
		// These overwrite the placeholder IDs; the inner tasks read them when building request
		// parameters.
		mStrUserId = QuadevikApplication.loginUserId;
		mStrUuId = QuadevikApplication.loginUuid;
		
		mBtnBack = (Button) findViewById(R.id.activity_bao_yang_xiang_qing_btn_back);
		mTvChePaiHao = (TextView) findViewById(R.id.activity_bao_yang_xiang_qing_che_pai_hao_textView);
		mTvQiCheXingHao = (TextView) findViewById(R.id.activity_bao_yang_xiang_qing_qi_che_xing_hao_textView);
		mTvGouCheShiJian = (TextView) findViewById(R.id.activity_bao_yang_xiang_qing_gou_che_shi_jian_textView);
		mTvShangCiBaoYang = (TextView) findViewById(R.id.activity_bao_yang_xiang_qing_shang_ci_bao_yang_textView);
		mTvXiaCiBaoYang = (TextView) findViewById(R.id.activity_bao_yang_xiang_xia_ci_bao_yang_textView);
		mTvBaoYangZhouQi = (TextView) findViewById(R.id.activity_bao_yang_xiang_qing_bao_yang_zhou_qi_textView);
		mTvDaoQiShiJianBiaoTi = (TextView) findViewById(R.id.activity_bao_yang_xiang_qing_dao_qi_tian_shu);
		mTvDaoQiShiJian = (TextView) findViewById(R.id.activity_bao_yangn_xiang_qing_dao_qi_tian_shu_textView);
		mTvXiuGai = (TextView) findViewById(R.id.activity_bao_yang_xiang_qing_bao_yang_shi_jian_xiu_gai);
		mBtnChaKanZhouBianBaoYang = (Button) findViewById(R.id.activity_bao_yang_xiang_qing_cha_kan_bao_yang_btn);
	}
	
	/**
	 * 获取传入参数
	 */
	private void myGetIntentBoundle() {
		Intent intent = this.getIntent();  
        Bundle bundle = intent.getExtras();  
        // Without extras the car ID keeps its empty default.
        if (bundle != null) {
        	mStrCarId = bundle.getString("CarID"); //车辆ID
        	LogUtils.logDebug(PAGETAG, "车辆Id:"+mStrCarId);
        }
	}
	
	/**
	 * 控件点击事件
	 */
	private void myOnClick() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish(); //关闭该Activity
			}
		});
		
		// Tapping the modify text opens a date picker; its confirm button drives validation, the
		// display refresh and the server update.
		mTvXiuGai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				datePickWheelDialog = new DatePickDialog.Builder(BaoYangXiangQingActivity.this)
								   .setSureButton("确   定", new View.OnClickListener() {					
					@Override
					public void onClick(View v) {

						// With no interval the next date can't be computed, so the change is
						// refused and the dialog closed.
						if (mIntJianGeMonth==0) {
							ToastUtils.showToast("未设置保养间隔时间,请到车辆详情页面设置!");
							datePickWheelDialog.dismiss();
							
						}else{
							//设置时间
							Calendar c = datePickWheelDialog.getDate();
							String pickedDate = CommMethod.getFormatTime(c);
							
							//修改时间不可晚于当前时间，不可早于购车时间
							mLongXiuGaiBuyCarMills = MyTimeUtil.getMillisFromDate(pickedDate, "yyyy-MM-dd");
							long now = System.currentTimeMillis();
							// A future date is rejected and the dialog stays open, so the user can
							// pick again.
							if (mLongXiuGaiBuyCarMills>now) { //上次保养时间晚于当前时间
								
								ToastUtils.showToast("上次保养日期不能比当前时间晚");
							
							}else{
								// With no purchase date on record, only the future-date check
								// applies.
								if(MyString.isEmptyServerData(mStrBuyCarDate)){
									mTvShangCiBaoYang.setText(MyTimeUtil.getFormatTiem(CommMethod.getFormatTime(c), "yyyy-MM-dd", "yyyy年MM月dd日"));
								}else{
									// The first 10 characters are taken as yyyy-MM-dd, so a server
									// value like "2015-03-01 00:00:00" becomes "2015-03-01".
									String buyCar = mStrBuyCarDate.substring(0,10);
									mLongBuyCarMillis = MyTimeUtil.getMillisFromDate(buyCar,"yyyy-MM-dd");
									if (mLongXiuGaiBuyCarMills<mLongBuyCarMillis) {
										ToastUtils.showToast("上次保养日期不得早于购车时间");
										// Returning here skips dismiss, leaving the picker open
										// for another choice.
										return;
									}
									mTvShangCiBaoYang.setText(MyTimeUtil.getFormatTiem(CommMethod.getFormatTime(c), "yyyy-MM-dd", "yyyy年MM月dd日"));
								}
								
								mStrBaoYangDate = pickedDate;
								// The next date is the picked date advanced by the interval in
								// months, returned by the helper as a yyyy-MM-dd string.
								String strXiaCIBaoYangDate = JiSuanXiaCiShiJian.getXiaCiBaoYangShiJian(mStrBaoYangDate,mIntJianGeMonth);
								LogUtils.logDebug(PAGETAG,"下次保养时间："+strXiaCIBaoYangDate);
								mTvXiaCiBaoYang.setText(MyTimeUtil.getFormatTiem(strXiaCIBaoYangDate, "yyyy-MM-dd", "yyyy年MM月dd日 "));
								
								try { //上次保养时间的时间戳
									mLongShangCiMillis = MyTimeUtil.getMillisFromDate(mStrBaoYangDate, "yyyy-MM-dd");
									//下次保养时间的时间戳
									mLongXiaCiMillis = MyTimeUtil.getMillisFromDate(strXiaCIBaoYangDate, "yyyy-MM-dd");
									
								} catch (Exception e) {//异常处理
									// If parsing fails, the next date falls back to now, which
									// getDays turns into 0 or 1 days.
									mLongXiaCiMillis = System.currentTimeMillis();
									e.printStackTrace();
								}
								
								//获取剩余天数
								mIntShengYuDays = getDays(mLongXiaCiMillis); 
								
								//设置到期天数
								mTvDaoQiShiJianBiaoTi.setText("到期天数:");
								// Three bands. A negative count means overdue: its absolute value
								// is shown under an overdue title. A count of 0 to 7 is shown in
								// orange as due soon. Anything above 7 uses the neutral color.
								// mySetData applies the same bands.
								if(mIntShengYuDays < 0){ //已过时
									mTvDaoQiShiJian.setTextColor(0xFFFF4500); //橙色
									mTvDaoQiShiJian.setText((-mIntShengYuDays)+"天");
									mTvDaoQiShiJianBiaoTi.setText("过期天数:");
									mTvDaoQiShiJianBiaoTi.setTextColor(0xFFFF4500);
								} else if(mIntShengYuDays >= 0 && mIntShengYuDays <= 7){ //即将到期
									mTvDaoQiShiJian.setTextColor(0xFFFF4500); //橙色
									mTvDaoQiShiJian.setText((mIntShengYuDays)+"天");
									mTvDaoQiShiJianBiaoTi.setTextColor(0xFFFF4500);
								} else { //未到期
									mTvDaoQiShiJianBiaoTi.setTextColor(0xFF555555);
									mTvDaoQiShiJian.setTextColor(0xFF555555);
									mTvDaoQiShiJian.setText((mIntShengYuDays)+"天");
								}
								
								//修改后台数据
								if (NetWorkUtil.isNetworkAvailable(mContext)) {
									// 将保养日期的格式转化
									mStrBaoYangDate = MyTimeUtil.getFormatTiem(mTvShangCiBaoYang.getText().toString(), "yyyy年MM月dd日","yyyy-MM-dd");
									String mStrXiaCiBaoYangDate = MyTimeUtil.getFormatTiem(mTvXiaCiBaoYang.getText().toString(),"yyyy年MM月dd日", "yyyy-MM-dd");

									// The callback cancels this dialog after any reply, including
									// an empty one.
									progressDialog = ProgressDialog.show(BaoYangXiangQingActivity.this, "","网络连接中...");
									// The argument order fixes the task's mParams indexes: URL,
									// version, carId, last date, next date.
									XiuGaiBaoYangShiJian xiuGai = new XiuGaiBaoYangShiJian(mContext,
											MyNewServletUtils.DataAddress+ ServletUtils.YouKeXiuGaiBaoYangRiQi,
											MyNewGongGongZiDuan.Version,
											mStrCarId, mStrBaoYangDate,mStrXiaCiBaoYangDate);
									
									xiuGai.setPAGETAG(PAGETAG);
									xiuGai.setCallBack(new MyBaseCallBack() {

										@Override
										public void callBack(String result) {
											if(!MyString.isEmptyServerData(result)){
												try {
													JSONObject json = new JSONObject(result);
													int code = json.getInt("code");
													// Code 0 means the server accepted the change. Only
													// then are the new timestamps written locally, and
													// the toast appears only if that write returns true.
													if (code == 0) {
														if(myUpdateBaoYangRiQi()){//更新数据成功
															ToastUtils.showToast("保养提醒设置成功！");
														}
													}else if(code == 106){
														handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
													} else {
														LogUtils.logDebug(PAGETAG,"错误返回的：code =" + code);
														ToastUtils.showToast("保养提醒设置失败，请确保网络信号正常后重试！");
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}

											} else {
												LogUtils.logDebug(PAGETAG,"服务器返回result：" + result);
												ToastUtils.showToast("发送失败，请确保网络信号正常后重试！");
											}
											if (progressDialog.isShowing()) {
												progressDialog.cancel();
											}
										}
									});
									// Without a network the labels still change, but neither the
									// server nor the local table is updated.
									xiuGai.execute("");
									
								}
								// Reached after any pick that passes both date checks, whether or
								// not a request was sent.
								datePickWheelDialog.dismiss(); //关闭弹窗
							}
						}
						
					}
					
				}).setTitle("请选择日期").setCancelButton("取   消", null)
				   .create();
				datePickWheelDialog.show();
			}
			
		});
		
		mBtnChaKanZhouBianBaoYang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the maintenance screen with this car's ID and brand; the brand is null if
				// the details reply never arrived.
				Intent intent = new Intent(mContext, WeiXiuBaoYangActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("CarID", mStrCarId);
				bundle.putString("CarBrand", mStrCarBrand);
				bundle.putBoolean("isXiangQing", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 修改之后更新数据库中的字段
	 */
	private boolean myUpdateBaoYangRiQi() {
		// Writes the two timestamps into the CAR row matching mStrCarId. It returns false only
		// when an SQLException is raised.
		DBAdapter dbAdapter = new DBAdapter(this);
		try {
			dbAdapter.open();

			// 创建ContentValues实例，需要更新的信息
			ContentValues args = new ContentValues();
			
				args.put("car_ShangCiBaoYangRiQi", mLongShangCiMillis);
				args.put("car_XiaCiBaoYangRiQi", mLongXiaCiMillis);
			// Sets the application-wide sessionKey to "1" to mark that data has changed.
			QuadevikApplication.sessionKey = "1"; //有数据修改
			LogUtils.logDebug(PAGETAG, "args:"+args);
			// The where clause is built by concatenating the car ID into the string.
			dbAdapter.update("CAR", args, "car_id="+mStrCarId);
			LogUtils.logDebug(PAGETAG, "插入数据成功");
			dbAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 获取保养详情内容
	 */
	private void myGetData() {
		// Without a network no request is sent and the labels keep their layout text.
		if (NetWorkUtil.isNetworkAvailable(mContext)) {
			GetBaoYangXiangQing getBaoYang = new GetBaoYangXiangQing(mContext,
					MyNewServletUtils.DataAddress+ ServletUtils.YouKeGetBaoYangXiangQing,
					MyNewGongGongZiDuan.Version,mStrCarId);
			
			getBaoYang.setPAGETAG(PAGETAG);
			getBaoYang.setCallBack(new MyBaseCallBack() {

				@Override
				public void callBack(String result) {
					LogUtils.logDebug(PAGETAG, "保养详情："+result);
					if(!MyString.isEmptyServerData(result)){
						try {
							JSONObject json = new JSONObject(result);
							// Replies without a code field are ignored.
							if (json.has("code")) {
								int code = json.getInt("code");
								switch (code) {
								case 0:
									LogUtils.logDebug(PAGETAG, "code = "+ code +",添加成功");
									// Each field below is read only if present. A value MyString
									// reports as empty server data is replaced by "" (or 0 for the
									// interval).
									JSONObject data = json.optJSONObject("data");
									if (data.has("carLicense")) //车牌号
										mStrCarLicense = data.getString("carLicense")!= null&& !MyString.isEmptyServerData(data.getString("carLicense")) ? data.getString("carLicense") : "";
									if (data.has("carBrand")) //汽车品牌
										mStrCarBrand = data.getString("carBrand")!= null&& !MyString.isEmptyServerData(data.getString("carBrand")) ? data.getString("carBrand") : "";
									if (data.has("carType")) //车辆型号
										mStrCarType = data.getString("carType")!= null&& !MyString.isEmptyServerData(data.getString("carType")) ? data.getString("carType") : "";
									if (data.has("carCreateDate")) //购车时间
										mStrBuyCarDate = data.getString("carCreateDate")!= null&& !MyString.isEmptyServerData(data.getString("carCreateDate")) ? data.getString("carCreateDate") : "";
									if (data.has("lastMaintainDate")) //保养时间
										mStrBaoYangDate = data.getString("lastMaintainDate")!= null&& !MyString.isEmptyServerData(data.getString("lastMaintainDate")) ? data.getString("lastMaintainDate") : "";
									if (data.has("intervalMonth")) //保养间隔月份
										mIntJianGeMonth = data.getString("intervalMonth")!= null&& !MyString.isEmptyServerData(data.getString("intervalMonth")) ? data.getInt("intervalMonth") : 0;
									// Rendering happens only on code 0, after all fields are
									// stored.
									mySetData(); //设置数据
									break;
								case 106:
									handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
									break;
								// Code 314 means the car was not found and 888 means a server-side
								// error; any other code is ignored silently.
								case 314:
									ToastUtils.showToast("未找到该车辆！");
									LogUtils.logDebug(PAGETAG, "code = "+ code +",The car is not found");
									break;
								case 888:
									ToastUtils.showToast("获取数失败！");//服务器异常
									LogUtils.logDebug(PAGETAG, "code = "+ code +",后台数据异常");
									break;
									
								default:
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					} else {
						LogUtils.logDebug(PAGETAG, "未返回数据 ； ");
					}
				}
			});
			getBaoYang.execute("");
		}
	}
	
	/**
	 * 设置数据
	 */
	private void mySetData() {
		//设置保养周期
		if(mIntJianGeMonth != 0) {
			// The cycle label shows "6个月" when the interval is 0, but the dates below still show
			// unset, because date computation needs a nonzero interval.
			mTvBaoYangZhouQi.setText(mIntJianGeMonth+"个月");
		} else {
			mTvBaoYangZhouQi.setText("6个月");
		}
		
		//设置车牌号,型号
		mTvChePaiHao.setText(mStrCarLicense);
		// Either part may be null or "" if it was missing from the reply.
		mTvQiCheXingHao.setText(mStrCarBrand+"-"+mStrCarType);

		
		// Dates need both a last maintenance date and a nonzero interval; otherwise all three
		// labels read "未设置".
		if (MyString.isEmptyServerData(mStrBaoYangDate)) { //保养时间为空
			//设置上次保养时间
			mTvShangCiBaoYang.setText("未设置");
			
			//设置下次保养时间
			mTvXiaCiBaoYang.setText("未设置");
			
			//设置到期天数
			mTvDaoQiShiJian.setText("未设置");
			
		} else {
			if (mIntJianGeMonth != 0) {
				try {
					// Cut to yyyy-MM-dd, the same way as the purchase date.
					String date = mStrBaoYangDate.substring(0, 10);
					mLongShangCiMillis = MyTimeUtil.getMillisFromDate(date,"yyyy-MM-dd");//上次保养时间的时间戳
					//设置上次保养时间
					mTvShangCiBaoYang.setText(MyTimeUtil.getFormatTiem(date,"yyyy-MM-dd", "yyyy年MM月dd日"));
					
					String newDate = JiSuanXiaCiShiJian.getXiaCiBaoYangShiJian(date, mIntJianGeMonth);
					LogUtils.logDebug(PAGETAG, "截取时间："+date);
					//设置下次保养时间
					mTvXiaCiBaoYang.setText(MyTimeUtil.getFormatTiem(newDate, "yyyy-MM-dd", "yyyy年MM月dd日"));
					LogUtils.logDebug(PAGETAG, "下一次保养时间："+newDate);
					// If an earlier line in this block throws, the timestamps keep their previous
					// values, possibly 0.
					mLongXiaCiMillis = MyTimeUtil.getMillisFromDate(newDate, "yyyy-MM-dd"); //下次保养时间的时间戳
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				//获取剩余天数
				mIntShengYuDays = getDays(mLongXiaCiMillis); 
				//设置到期天数
				mTvDaoQiShiJianBiaoTi.setText("到期天数:");
				if(mIntShengYuDays < 0){ //已过时
					mTvDaoQiShiJian.setTextColor(0xFFFF4500); //橙色
					mTvDaoQiShiJian.setText((-mIntShengYuDays)+"天");
					mTvDaoQiShiJianBiaoTi.setText("过期天数:");
					mTvDaoQiShiJianBiaoTi.setTextColor(0xFFFF4500);
				} else if(mIntShengYuDays >= 0 && mIntShengYuDays <= 7){ //即将到期
					mTvDaoQiShiJian.setTextColor(0xFFFF4500); //橙色
					mTvDaoQiShiJian.setText((mIntShengYuDays)+"天");
					mTvDaoQiShiJianBiaoTi.setTextColor(0xFFFF4500);
				} else { //未到期
					mTvDaoQiShiJianBiaoTi.setTextColor(0xFF555555);
					mTvDaoQiShiJian.setTextColor(0xFF555555);
					mTvDaoQiShiJian.setText((mIntShengYuDays)+"天");
				}
			} else {
				//设置上次保养时间
				mTvShangCiBaoYang.setText("未设置");
				
				//设置下次保养时间
				mTvXiaCiBaoYang.setText("未设置");
				
				//设置到期天数
				mTvDaoQiShiJian.setText("未设置");
			}
		}

		//设置购车时间
		if(!MyString.isEmptyServerData(mStrBuyCarDate)){
			// Uses the first 10 characters as yyyy-MM-dd before reformatting for display.
			mTvGouCheShiJian.setText(MyTimeUtil.getFormatTiem(mStrBuyCarDate.substring(0, 10), "yyyy-MM-dd", "yyyy年MM月dd日"));
		}else{
			mTvGouCheShiJian.setText("未设置");
		}
	}
	
	/**
	 * 获取剩余天数
	 * @param shengYuDateMillis
	 * @return
	 */
	private int getDays(long shengYuDateMillis) {
		// Adds 23 hours (82800000 ms) to the due timestamp before whole-day division, which shifts
		// which day it falls in.
		long mNextBaoXianTime = shengYuDateMillis+82800000;//到期时间+23小时
		long now = System.currentTimeMillis();
		long everyDay = 86400000;// 一天的毫秒数
		// Values of at most one day, such as an unset timestamp of 0, give 0 days.
		if (mNextBaoXianTime<=everyDay) {
			mIntShengYuDays = 0;
			LogUtils.logDebug(PAGETAG, "默认时间1:" + mNextBaoXianTime);
		} else {
			// Difference of whole days since the epoch. Example: a next date of 864000000 (10
			// days) gives (864000000+82800000)/86400000 = 10; with now = 734400000 (8.5 days) that
			// side gives 8, so the result is 2.
			mIntShengYuDays = (int) (mNextBaoXianTime / everyDay)
					- (int) (now / everyDay);
			LogUtils.logDebug(PAGETAG, "默认时间2:" + mNextBaoXianTime);
			LogUtils.logDebug(PAGETAG, "(mNextBaoXianTime/everyDay):"+ (mNextBaoXianTime / everyDay) + "(now/everyDay):"+ (now / everyDay));
		}
		// The field is set as a side effect as well as returned.
		return mIntShengYuDays;
	}
	
	/*************************发送请求****************************/
	
	// 获取保养详情
	public class GetBaoYangXiangQing extends MyBaseNewAsyncTask {

		/**
		 * Must be set before execute, because getResult calls it without a null check.
		 */
		private MyBaseCallBack mBaseCallBack = null;
		private String PAGETAG = "GetBaoYangXiangQing";
		private Context mContext = null;
		private String TAG = "GetBaoYangXiangQing";
		private String[] mParams = null;

		/**
		 * Expected params: [0] URL, [1] version, [2] carId.
		 */
		public GetBaoYangXiangQing(Context context, String... params) {
			super(context, params);
			mContext = context;
			mParams = params;
		}

		public void setCallBack(MyBaseCallBack mBaseCallBack) {
			this.mBaseCallBack = mBaseCallBack;
		}

		public void setPAGETAG(String PAGETAG) {
			this.PAGETAG = PAGETAG;
		}

		@Override
		protected String getPAGETAG() {
			return PAGETAG;
		}

		@Override
		protected ProgressDialog getProgressDialog() {
			return new ProgressDialog(mContext);
		}

		@Override
		protected HttpPost getHp() {
			HttpPost myHttpPost = new HttpPost(mParams[0]);
			try {
				YouKeErQiCommon common = new YouKeErQiCommon(mContext);
				// The common fields are built from the outer activity's user ID and uuid, then
				// version and carId are appended.
				List<NameValuePair> params = common.getCommonZiDuan(mStrUserId,mStrUuId);
				
				params.add(new BasicNameValuePair("version", mParams[1]));
				//添加自定义的字段参数
				params.add(new BasicNameValuePair("carId", mParams[2]));
				LogUtils.logDebug(PAGETAG, "获取保养详情：" + "mParams " + mParams + ";");
				myHttpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			} catch (Exception e) {
				// On an exception the POST is still returned, without the form body if encoding
				// had not been reached.
				LogUtils.logDebug(PAGETAG, TAG + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
			return myHttpPost;
		}

		@Override
		protected void getResult(String result) {
			// Hands the raw reply string to the callback registered by the activity.
			mBaseCallBack.callBack(result);
		}
	}
	
	// 修改保养时间
	public class XiuGaiBaoYangShiJian extends MyBaseNewAsyncTask {

		/**
		 * Must be set before execute, because getResult calls it without a null check.
		 */
		private MyBaseCallBack mBaseCallBack = null;
		private String PAGETAG = "XiuGaiBaoYangShiJian";
		private Context mContext = null;
		private String TAG = "XiuGaiBaoYangShiJian";
		private String[] mParams = null;

		/**
		 * Expected params: [0] URL, [1] version, [2] carId, [3] last date, [4] next date.
		 */
		public XiuGaiBaoYangShiJian(Context context, String... params) {
			super(context, params);
			mContext = context;
			mParams = params;
		}

		public void setCallBack(MyBaseCallBack mBaseCallBack) {
			this.mBaseCallBack = mBaseCallBack;
		}

		public void setPAGETAG(String PAGETAG) {
			this.PAGETAG = PAGETAG;
		}

		@Override
		protected String getPAGETAG() {
			return PAGETAG;
		}

		@Override
		protected ProgressDialog getProgressDialog() {
			return new ProgressDialog(mContext);
		}

		@Override
		protected HttpPost getHp() {
			HttpPost myHttpPost = new HttpPost(mParams[0]);
			try {
				YouKeErQiCommon common = new YouKeErQiCommon(mContext);
				List<NameValuePair> params = common.getCommonZiDuan(mStrUserId,mStrUuId);
				
				params.add(new BasicNameValuePair("version", mParams[1]));
				//添加自定义的字段参数
				params.add(new BasicNameValuePair("carId", mParams[2]));
				// Both dates arrive in yyyy-MM-dd, as converted by the confirm handler from the
				// label text.
				params.add(new BasicNameValuePair("lastMaintainDate", mParams[3]));
				params.add(new BasicNameValuePair("nextMaintainDate", mParams[4]));
				LogUtils.logDebug(PAGETAG, "修改保养时间：" + "mParams " + params + ";");
				myHttpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			} catch (Exception e) {
				LogUtils.logDebug(PAGETAG, TAG + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
			return myHttpPost;
		}

		@Override
		protected void getResult(String result) {
			// Passes the reply to the callback, which parses the code and updates the local table
			// on success.
			mBaseCallBack.callBack(result);
		}
	}
}
