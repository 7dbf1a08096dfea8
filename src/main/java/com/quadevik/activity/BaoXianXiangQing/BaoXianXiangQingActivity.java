/*
 * Shows one car's insurance details and lets the user reset the last insurance date. On creation
 * it reads the last-logged-in user's id and uuid from the local database and takes the car id from
 * the launching intent. It then binds the views and, when a network is available, posts a request
 * whose JSON reply fills the string fields that mySetData renders. Tapping the edit label opens a
 * date wheel; a valid pick recomputes the next date and remaining days on screen through
 * JiSuanXiaCiShiJian, then posts both dates and, on code 0, writes the next date to the local CAR
 * table. Both requests run through inner subclasses of MyBaseNewAsyncTask that pass the raw reply
 * to a MyBaseCallBack.
 */
package com.quadevik.activity.BaoXianXiangQing;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.DBAdapter;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.BaoXianZiXun.BaoXianZiXunActivity;
import com.quadevik.activity.Base.BaseActivity;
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
 * 保险详情界面
 * 
 */
public class BaoXianXiangQingActivity extends BaseActivity {
	private final String PAGETAG = "BaoXianXiangQingActivity";
	private Context mContext = this;
	// 控件变量
	private TextView mTvChePaiHao;
	private TextView mTvQiCheXingHao;
	private TextView mTvGouCheShiJian;
	private TextView mTvShangCiBaoXian;
	private TextView mTvXiaCiBaoXian;
	private TextView mTvDaoQiShiJian;
	private TextView mTvXiuGai;
	private TextView mTvDaoQiShiJianBiaoTi;
	private Button mBtnBack;
	private Button mBtnBaoXianZiXun;

	/**
	 * Purchase date in millis, re-read from mStrBuyCarDate each time a picked date is checked
	 * against it.
	 */
	private long mLongBuyCarMillis = 0;
	/**
	 * Filled in mySetData from the next date worked out from the server's last date.
	 */
	private long mLongBaoXianDateMillis = 0; // 时间转换成毫秒

	private String mStrChePai;
	private String mStrPinPai;
	private String mStrKuanShi;
	private String mStrBuyCarDate;
	/**
	 * Holds the server's last insurance date after loading (its first 10 chars read as
	 * yyyy-MM-dd), and is overwritten with the yyyy-MM-dd form of the picked date just before the
	 * update request.
	 */
	private String mStrShangciBaoXian;
	private String mStrCarId; // 车辆ID
	private String mStrUserId = null;
	private String mStrUuId = null;
	/**
	 * Millis of the date picked in the dialog, checked against now and against the purchase date.
	 */
	private Long mLongXiuGaiBuyCarMills;
	/**
	 * Days until the next insurance date, negative once past; -1 until getDays first runs, and
	 * getDays writes it directly as well as returning it.
	 */
	private int mIntBaoXianDays = -1;
	// 修改保险时间弹窗
	private DatePickDialog datePickWheelDialog = null;
	/**
	 * Set only by the date dialog and read later by the update callback, which saves it locally on
	 * success.
	 */
	private long mInspectionDate = -1; // 下次保险日期
	/**
	 * Created only when the update request starts, and cancelled by that request's callback.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bao_xian_xiang_qing);

		// Order matters: the user id, uuid and car id must be set before myGetData builds its
		// request, and the views must be bound before its callback calls mySetData.
		myGetUserIdUuId();
		myGetIntentBundle();
		myFindView();
		myGetData();
		myOnClick();
	}

	/**
	 * @Title: myFindView
	 * @Description: 找控件
	 */
	private void myFindView() {
		// Every view used by the listeners and by mySetData is bound here, so this must run before
		// either can fire.
		mBtnBack = (Button) findViewById(R.id.activity_bao_xian_xiang_qing_btn_back); // 返回
		mTvChePaiHao = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_che_pai_hao_textView); // 车牌号
		mTvQiCheXingHao = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_qi_che_xing_hao_textView);
		mTvGouCheShiJian = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_gou_che_shi_jian_textView);
		mTvShangCiBaoXian = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_shang_ci_bao_xian_textView);
		mTvXiaCiBaoXian = (TextView) findViewById(R.id.activity_bao_xian_xiang_xia_ci_baox_xian_textView);
		mTvDaoQiShiJianBiaoTi = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_dao_qi_tian_shu);
		mTvDaoQiShiJian = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_dao_qi_tian_shu_textView);
		mTvXiuGai = (TextView) findViewById(R.id.activity_bao_xian_xiang_qing_nian_jian_shi_jian_xiu_gai);
		mBtnBaoXianZiXun = (Button) findViewById(R.id.activity_bao_xian_xiang_qing_zi_xun_btn);
	}

	/**
	 * @Title: myGetIntentBundle
	 * @Description: 接收数据
	 */
	private void myGetIntentBundle() {
		// Without extras mStrCarId stays null and is passed on as is to both requests and to the
		// consultation screen.
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mStrCarId = bundle.getString("CarID");
			LogUtils.logDebug(PAGETAG, "车辆Id:" + mStrCarId);
		}
	}

	/**
	 * @Title: myGetUserIdUuId
	 * @Description: 从本地拿取最后登陆的用户Id和Uuid
	 */
	private void myGetUserIdUuId() {
		// MyUserDbInfo supplies the last-logged-in user; myHuiShou is called right after the two
		// values are copied out.
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
		myUserDbInfo.myGetUserInfoLast();
		mStrUserId = myUserDbInfo.mStrUserId;
		mStrUuId = myUserDbInfo.mStrUserUuId;
		myUserDbInfo.myHuiShou();
		LogUtils.logDebug(PAGETAG, "帐号存在:UuId = " + mStrUuId + ",UserId" + mStrUserId);
		// If either value is missing, both are re-read with a direct query on the USER table; when
		// no row has user_lastLogin = 1 the fields keep what MyUserDbInfo gave.
		if (mStrUuId == null || mStrUserId == null) {

			try {
				DBAdapter dbAdapter = new DBAdapter(this);
				dbAdapter.open();
				String sql = "select user_uuid ,user_id from USER where user_lastLogin = 1";// 最后登入的用户

				Cursor cursor = dbAdapter.search(sql, null);
				// Only the first matching row is used; column 0 is the uuid and column 1 the user
				// id, matching the select order.
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					this.mStrUuId = cursor.getString(0);
					this.mStrUserId = cursor.getString(1);
				}
				cursor.close();
				dbAdapter.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logDebug(PAGETAG, "帐号不存在UuId = " + mStrUuId + ",UserId" + mStrUserId);

	}

	/**
	 * @Title: myOnClick
	 * @Description: 点击事件
	 */
	private void myOnClick() {
		// 返回监听事件
		mBtnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BaoXianXiangQingActivity.this.finish();
			}
		});
		// 修改保险时间监听事件
		mTvXiuGai.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is rebuilt on every tap; the sure-button listener reads the chosen
				// date back through the datePickWheelDialog field.
				datePickWheelDialog = new DatePickDialog.Builder(
						BaoXianXiangQingActivity.this)
						.setSureButton("确   定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								Calendar c = datePickWheelDialog
										.getDate();
								// The picked Calendar is formatted to the yyyy-MM-dd string that
								// every parse below expects.
								String date = CommMethod.getFormatTime(c);
								// 毫秒数： 点击设置时间的毫秒数
								mLongXiuGaiBuyCarMills = MyTimeUtil
										.getMillisFromDate(date, "yyyy-MM-dd");
								// 当前时间的毫秒数
								long now = System.currentTimeMillis();
								// 上次保险日期不能比当前时间晚
								if (mLongXiuGaiBuyCarMills > now) {
									// A future date only shows a toast and leaves the dialog open,
									// since dismiss is reached only on the valid path.
									ToastUtils.showToast("上次保险日期不能比当前时间晚");
								} else {
									// 如果没有购车时间 就不考虑
									if (MyString
											.isEmptyServerData(mStrBuyCarDate)) {
										// With no purchase date on record only the future-date
										// check applies.
										mTvShangCiBaoXian
												.setText(MyTimeUtil
														.getFormatTiem(date,
																"yyyy-MM-dd",
																"yyyy年MM月dd日"));
									} else {
										// 上次保险日期不能比购车时间早
										String buyCar = mStrBuyCarDate
												.substring(0, 10);
										// The first 10 characters of the server purchase date are
										// read as yyyy-MM-dd, so that value must be at least that
										// long.
										mLongBuyCarMillis = MyTimeUtil
												.getMillisFromDate(buyCar,
														"yyyy-MM-dd");
										// A date before purchase returns early: the labels, the
										// request and the dismiss below are all skipped, so
										// nothing on screen changes.
										if (mLongXiuGaiBuyCarMills < mLongBuyCarMillis) {
											ToastUtils
													.showToast(
															"上次保险日期不得比购车时间早");
											return;
										}
										mTvShangCiBaoXian
												.setText(MyTimeUtil
														.getFormatTiem(date,
																"yyyy-MM-dd",
																"yyyy年MM月dd日"));
									}
									// 计算下次保险时间
									// date 年月日
									// mStrXiaCiBaoXian 年月日
									String mStrXiaCiBaoXian = JiSuanXiaCiShiJian
											.getXiaCiBaoXianShiJian(date);
									// The next date arrives as yyyy-MM-dd and is shown as
									// yyyy年MM月dd日; the same string is parsed again to millis for
									// the day count and the local save.
									mTvXiaCiBaoXian
											.setText(MyTimeUtil
													.getFormatTiem(
															mStrXiaCiBaoXian,
															"yyyy-MM-dd",
															"yyyy年MM月dd日"));
									// 下次保险日期毫秒数
									mInspectionDate = MyTimeUtil
											.getMillisFromDate(
													mStrXiaCiBaoXian,
													"yyyy-MM-dd");

									// 保险到期天数
									mIntBaoXianDays = getDays(mInspectionDate);
									// The label is reset first because an earlier pick may have
									// switched it to the overdue wording.
									mTvDaoQiShiJianBiaoTi.setText("到期天数:");
									// Three bands: negative means overdue, shown as a positive
									// count in orange-red under the overdue label; 0 to 7 days is
									// orange-red; above 7 is grey. For example -3 shows 3天 under
									// 过期天数:.
									if (mIntBaoXianDays < 0) {
										mTvDaoQiShiJian.setTextColor(0xFFFF4500);// 红色
										mTvDaoQiShiJian
												.setText(-mIntBaoXianDays
														+ "天");
										mTvDaoQiShiJianBiaoTi.setText("过期天数:");
										mTvDaoQiShiJianBiaoTi
												.setTextColor(0xFFFF4500);
									} else if (mIntBaoXianDays <= 7
											&& mIntBaoXianDays >= 0) {
										mTvDaoQiShiJian.setTextColor(0xFFFF4500);// 红色
										mTvDaoQiShiJian.setText(mIntBaoXianDays
												+ "天");
										mTvDaoQiShiJianBiaoTi
												.setTextColor(0xFFFF4500);
									} else {
										mTvDaoQiShiJianBiaoTi
												.setTextColor(0xFF555555);// 灰色
										mTvDaoQiShiJian
												.setTextColor(0xFF555555);// 灰色
										mTvDaoQiShiJian.setText(mIntBaoXianDays
												+ "天");
									}

									// 请求网络
									if (NetWorkUtil.isNetworkAvailable(mContext)) {
										// Both dates sent to the server are parsed back from the
										// on-screen text, so they rely on the labels holding
										// yyyy年MM月dd日 strings; without a network the screen still
										// changes but nothing is sent or saved locally.
										mStrShangciBaoXian = MyTimeUtil
												.getFormatTiem(mTvShangCiBaoXian
														.getText().toString(),
														"yyyy年MM月dd日",
														"yyyy-MM-dd");

										String myStrXiaCiBaoXian = MyTimeUtil
												.getFormatTiem(mTvXiaCiBaoXian
														.getText().toString(),
														"yyyy年MM月dd日",
														"yyyy-MM-dd");

										// The blocking dialog stays up until the request's
										// callback cancels it.
										progressDialog = ProgressDialog.show(
												BaoXianXiangQingActivity.this,
												"", "网络连接中...");
										// Arguments are positional: URL, version, car id, last
										// date, next date, matching mParams indexes 0 to 4 in
										// getHp.
										XiuGaiBaoXianShiJian xiuGai = new XiuGaiBaoXianShiJian(
												mContext,
												MyNewServletUtils.DataAddress
														+ ServletUtils.YouKeXiuGaiBaoXianRiQi,
												MyNewGongGongZiDuan.Version,
												mStrCarId,
												mStrShangciBaoXian,
												myStrXiaCiBaoXian);
										xiuGai.setPAGETAG(PAGETAG);
										xiuGai.setCallBack(new MyBaseCallBack() {

											@Override
											public void callBack(String result) {
												// An empty reply, unparseable JSON or any code other
												// than 0, 888 and 106 ends in a failure toast; 888
												// is silent.
												if (!MyString
														.isEmptyServerData(result)) {
													try {
														JSONObject json = new JSONObject(
																result);
														int code = json
																.getInt("code");
														if (code == 0) {
															// On code 0 the next date from this pick is written
															// to the CAR table, and the success toast appears
															// only if that write returns true.
															if (updateBaoXianRiQi(mInspectionDate)) {
																ToastUtils
																		.showToast(
																				"保险提醒设置成功！");
															}
														} else if (code == 888) {
															// 888 不做提示
														} else if (code == 106) {
															// Code 106 is passed to the inherited handler as
															// Is101, as the load request also does.
															handler
																	.sendEmptyMessage(MyHandlerSafeInfo.Is101);
														} else {
															LogUtils.logDebug(PAGETAG,
																	"错误返回的："
																			+ "code ="
																			+ code);
															ToastUtils
																	.showToast(
																			"保险提醒设置失败，请确保网络信号正常后重试！");
														}
													} catch (JSONException e) {
														e.printStackTrace();
														ToastUtils
																.showToast(
																		"保险提醒设置失败，请确保网络信号正常后重试！");
													}
												} else {
													LogUtils.logDebug(PAGETAG,
															"服务器返回result："
																	+ result);
													ToastUtils
															.showToast(
																	"发送失败，请确保网络信号正常后重试！");
												}
												// Reached after every branch above, so the progress
												// dialog closes whatever the reply was.
												if (progressDialog
														.isShowing()) {
													progressDialog.cancel();
												}
											}
										});
										xiuGai.execute("");
									}
									// Dismissed right after the request starts, without waiting
									// for the reply, and also when no network is available.
									datePickWheelDialog.dismiss();

								}
							}
						}).setTitle("请选择日期")
						.setCancelButton("取   消", null).create();
				datePickWheelDialog.show();

			}
		});
		// 保险咨询界面监听事件
		mBtnBaoXianZiXun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The consultation screen receives the same car id plus isXiangQing set to true.
				Intent intent = new Intent(mContext,
						BaoXianZiXunActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("CarID", mStrCarId);
				bundle.putBoolean("isXiangQing", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * @Title: getDays
	 * @Description: 计算保险到期天数
	 */
	private int getDays(long baoXianDateMillis) {
		// 保险日期毫秒数
		long mNextBaoXianTime = baoXianDateMillis + (23 * 60 * 60 * 1000);
		// 当前日期毫秒数
		long now = System.currentTimeMillis();
		// The count works on whole days since the epoch: the date is shifted forward 23 hours,
		// then its day index minus today's day index is the result. For example millis at the
		// start of day 20010 stay in day 20010 after the shift; with now in day 20000 the result
		// is 10, and a passed date goes negative. The shift lets a local-midnight value in a zone
		// up to 23 hours ahead of UTC land in the UTC day with the same date.
		long everyDay = 24 * 60 * 60 * 1000;// 一天的毫秒数
		// A shifted value of at most one day, such as an input of 0 which becomes 82,800,000,
		// gives 0 days.
		if (mNextBaoXianTime <= everyDay) { // 保险日期时间不够一天算
			mIntBaoXianDays = 0;
			LogUtils.logDebug(PAGETAG, "默认时间1:" + mNextBaoXianTime);
		} else {
			mIntBaoXianDays = (int) (mNextBaoXianTime / everyDay)
					- (int) (now / everyDay);
			LogUtils.logDebug(PAGETAG, "默认时间2:" + mNextBaoXianTime);
			LogUtils.logDebug(PAGETAG, "(mNextBaoXianTime/everyDay):"
					+ (mNextBaoXianTime / everyDay) + "(now/everyDay):"
					+ (now / everyDay));
		}

		// Returns the same value it wrote to the field, so callers that assign the result to
		// mIntBaoXianDays store it again unchanged.
		return mIntBaoXianDays;
	}

	/**
	 * @Title: mySetData
	 * @Description: 设置数据
	 */
	private void mySetData() {
		// Called only from the load callback after the five string fields are filled, each holding
		// an empty string rather than null when the server sent nothing.
		mTvChePaiHao.setText(mStrChePai);
		// Brand and style are joined with a hyphen even when either one is empty.
		mTvQiCheXingHao.setText(mStrPinPai + "-" + mStrKuanShi);
		// 判断上次保险时间是否存在，存在就设置
		if (MyString.isEmptyServerData(mStrShangciBaoXian)
				|| mStrShangciBaoXian.length() < 10) {
			// A missing or too-short last date leaves all three date labels at 未设置 without
			// changing their colours.
			mTvShangCiBaoXian.setText("未设置");
			mTvXiaCiBaoXian.setText("未设置");
			mTvDaoQiShiJian.setText("未设置");
		} else {
			// Only the yyyy-MM-dd prefix of the server date is used; the same next-date, day-count
			// and colour bands as the dialog path follow.
			String date = mStrShangciBaoXian.substring(0, 10);
			mTvShangCiBaoXian.setText(MyTimeUtil.getFormatTiem(date,
					"yyyy-MM-dd", "yyyy年MM月dd日"));
			LogUtils.logDebug(PAGETAG, "截取时间：" + date);
			// 计算下次保险日期
			String mStrXiaCiBaoXian = JiSuanXiaCiShiJian
					.getXiaCiBaoXianShiJian(date);
			mTvXiaCiBaoXian.setText(MyTimeUtil.getFormatTiem(mStrXiaCiBaoXian,
					"yyyy-MM-dd", "yyyy年MM月dd日"));
			LogUtils.logDebug(PAGETAG, "修改后：" + "date：" + mStrXiaCiBaoXian + " ;");
			// 计算下次保险日期的毫秒数
			mLongBaoXianDateMillis = MyTimeUtil.getMillisFromDate(
					mStrXiaCiBaoXian, "yyyy-MM-dd");
			// 计算剩余时间
			mIntBaoXianDays = getDays(mLongBaoXianDateMillis);
			mTvDaoQiShiJianBiaoTi.setText("到期天数:");
			if (mIntBaoXianDays < 0) {
				mTvDaoQiShiJian.setTextColor(0xFFFF4500);// 红色
				mTvDaoQiShiJian.setText(-mIntBaoXianDays + "天");
				mTvDaoQiShiJianBiaoTi.setText("过期天数:");
				mTvDaoQiShiJianBiaoTi.setTextColor(0xFFFF4500);
			} else if (mIntBaoXianDays <= 7 && mIntBaoXianDays >= 0) {
				mTvDaoQiShiJian.setTextColor(0xFFFF4500);// 红色
				mTvDaoQiShiJian.setText(mIntBaoXianDays + "天");
				mTvDaoQiShiJianBiaoTi.setTextColor(0xFFFF4500);
			} else {
				mTvDaoQiShiJianBiaoTi.setTextColor(0xFF555555);// 灰色
				mTvDaoQiShiJian.setTextColor(0xFF555555);// 灰色
				mTvDaoQiShiJian.setText(mIntBaoXianDays + "天");
			}
		}

		// The purchase date is shown independently of the insurance date, again from its first 10
		// characters.
		if (MyString.isEmptyServerData(mStrBuyCarDate)) {
			mTvGouCheShiJian.setText("未设置");
		} else {
			mTvGouCheShiJian.setText(MyTimeUtil.getFormatTiem(
					mStrBuyCarDate.substring(0, 10), "yyyy-MM-dd", "yyyy年MM月dd日"));
		}

	}

	/**
	 * @Title: updateBaoXianRiQi
	 * @Description: 把下次保险时间保存到本地数据库
	 */
	private boolean updateBaoXianRiQi(long inspectionDate) {
		// Returns true only when open, update and close all ran without throwing; it does not look
		// at how many rows changed.
		boolean isUpdate = false;
		// A zero date is replaced by the current time before saving.
		if (inspectionDate == 0) {
			inspectionDate = System.currentTimeMillis();
		}
		DBAdapter dbAdapter = null;
		try {
			dbAdapter = new DBAdapter(this);
			dbAdapter.open();
			ContentValues initialValues = new ContentValues();
			initialValues.put("car_XiaCiBaoXianRiQi", inspectionDate);
			// Sets the application-wide sessionKey to "1" on every save attempt, before the update
			// runs.
			QuadevikApplication.sessionKey = "1";
			// The row is chosen by concatenating mStrCarId into the where clause.
			dbAdapter.update("CAR", initialValues, "car_id=" + mStrCarId);
			dbAdapter.close();
			LogUtils.logDebug(PAGETAG, "数据添加数据库成功");
			isUpdate = true;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the adapter is closed here if it was created, and false is returned.
			if (dbAdapter != null) {
				dbAdapter.close();
			}
		}
		return isUpdate;
	}

	/**
	 * @Title: myGetData
	 * @Description: 请求数据
	 */
	private void myGetData() {
		// Without a network nothing is requested and the views keep their layout defaults.
		if (NetWorkUtil.isNetworkAvailable(this.mContext)) {
			GetBaoXianXiangQing baoXian = new GetBaoXianXiangQing(mContext,
					MyNewServletUtils.DataAddress
							+ ServletUtils.YouKeGetBaoXianXiangQing,
					MyNewGongGongZiDuan.Version, mStrCarId);
			baoXian.setPAGETAG(PAGETAG);
			baoXian.setCallBack(new MyBaseCallBack() {

				@Override
				public void callBack(String result) {
					LogUtils.logDebug(PAGETAG, "保险详情：" + result);
					// A reply without a code key, or with an unlisted code, is ignored silently.
					if (!MyString.isEmptyServerData(result)) {
						try {
							JSONObject json = new JSONObject(result);
							if (json.has("code")) {
								int code = json.getInt("code");
								switch (code) {
								case 0:
									LogUtils.logDebug(PAGETAG, "code = " + code + ","
											+ "成功获取数据");
									// The reads below use getString, which throws JSONException
									// when a key is absent; that lands in the catch and shows the
									// failure toast.
									JSONObject data = json.optJSONObject("data");
									mStrChePai = (data.getString("carLicense") == null || MyString
											.isEmptyServerData(data
													.getString("carLicense"))) ? ""
											: data.getString("carLicense");
									mStrPinPai = (data.getString("carBrand") == null || MyString
											.isEmptyServerData(data
													.getString("carBrand"))) ? ""
											: data.getString("carBrand");
									mStrKuanShi = (data.getString("carType") == null || MyString
											.isEmptyServerData(data
													.getString("carType"))) ? ""
											: data.getString("carType");
									mStrBuyCarDate = (data
											.getString("carCreateDate") == null || MyString
											.isEmptyServerData(data
													.getString("carCreateDate"))) ? ""
											: data.getString("carCreateDate");
									mStrShangciBaoXian = (data
											.getString("lastInsureDate") == null || MyString
											.isEmptyServerData(data
													.getString("lastInsureDate"))) ? ""
											: data.getString("lastInsureDate");
									// The views are filled only after all five fields are read, so
									// a missing key leaves the screen untouched.
									mySetData();
									break;
								case 888:
									ToastUtils.showToast("获取数据失败！");
									LogUtils.logDebug(PAGETAG, "code = " + code + ","
											+ "后台数据异常");
									break;
								case 106:
									handler
											.sendEmptyMessage(MyHandlerSafeInfo.Is101);
									break;
								// Code 314 means the server did not find the car and gets its own
								// toast.
								case 314:
									ToastUtils
											.showToast( "未找到该车辆！");
									LogUtils.logDebug(PAGETAG, "code = " + code + ","
											+ "The car is not found");
									break;
								default:
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.showToast("获取数据失败！");
						}
					} else {
						LogUtils.logDebug(PAGETAG, "未返回数据" + " ； ");
					}
				}
			});
			baoXian.execute("");
		}
	}

	/**
	 * 获取保险详情
	 * 
	 */
	public class GetBaoXianXiangQing extends MyBaseNewAsyncTask {
		/**
		 * As a non-static inner class, getHp reads mStrUserId and mStrUuId straight from the
		 * activity, so they must be set before execute.
		 */
		private Context mContext = null;// 上下文变量
		private String TAG = "GetBaoXianXiangQing";
		private String PAGETAG = "GetBaoXianXiangQing";
		private MyBaseCallBack mBaseCallBack = null;// 回调变量
		/**
		 * Positional arguments: URL, version, car id.
		 */
		private String[] mParams = null;// 变长传入的参数

		public GetBaoXianXiangQing(Context context, String... params) {
			super(context, params);
			mContext = context;
			mParams = params;
		}

		/**
		 * Must be set before execute, because getResult calls it directly.
		 */
		public void setCallBack(MyBaseCallBack callBack) {
			mBaseCallBack = callBack;
		}

		/**
		 * Replaces the default tag so the logs carry the activity's tag.
		 */
		public void setPAGETAG(String pagetag) {
			this.PAGETAG = pagetag;
		}

		@Override
		protected String getPAGETAG() {
			return PAGETAG;
		}

		/**
		 * Gives the base task a fresh dialog on this task's context each time it is asked.
		 */
		@Override
		protected ProgressDialog getProgressDialog() {
			return new ProgressDialog(mContext);
		}

		@Override
		protected HttpPost getHp() {
			// The body is the common fields for the user id and uuid plus version and carId,
			// form-encoded as UTF-8.
			HttpPost myHttpPost = new HttpPost(mParams[0]);
			try {
				// 组织发送的参数
				YouKeErQiCommon common = new YouKeErQiCommon(mContext);
				List<NameValuePair> nameValuePairs = common.getCommonZiDuan(
						mStrUserId, mStrUuId);

				nameValuePairs.add(new BasicNameValuePair("version",
						mParams[1]));
				nameValuePairs.add(new BasicNameValuePair("carId", mParams[2]));
				LogUtils.logDebug(PAGETAG, "获取保险详情：" + "mParams " + mParams + ";");
				myHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));
			} catch (Exception e) {
				// If building the body throws, the post is still returned, possibly without a
				// body.
				LogUtils.logDebug(PAGETAG, TAG + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
			return myHttpPost;
		}

		@Override
		protected void getResult(String resultJson) {
			// Passes the raw reply string to the activity's callback.
			mBaseCallBack.callBack(resultJson);
		}

	}

	/**
	 * 修改保险时间
	 * 
	 */
	private class XiuGaiBaoXianShiJian extends MyBaseNewAsyncTask {
		/**
		 * Same shape as GetBaoXianXiangQing, with two extra positional arguments for the dates.
		 */
		private Context mContext = null;// 上下文变量
		private String TAG = "XiuGaiBaoXianShiJian";
		private String PAGETAG = "XiuGaiBaoXianShiJian";
		private MyBaseCallBack mBaseCallBack = null;// 回调变量
		private String[] mParams = null;// 变长传入的参数

		public XiuGaiBaoXianShiJian(Context context, String... params) {
			super(context, params);
			mContext = context;
			mParams = params;
		}

		public void setCallBack(MyBaseCallBack callBack) {
			mBaseCallBack = callBack;
		}

		public void setPAGETAG(String pagetag) {
			this.PAGETAG = pagetag;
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
				// 组织发送的参数
				YouKeErQiCommon common = new YouKeErQiCommon(mContext);
				List<NameValuePair> nameValuePairs = common.getCommonZiDuan(
						mStrUserId, mStrUuId);

				nameValuePairs.add(new BasicNameValuePair("version",
						mParams[1]));
				nameValuePairs.add(new BasicNameValuePair("carId", mParams[2]));
				// mParams[3] and mParams[4] are the last and next dates in yyyy-MM-dd, sent as
				// lastInsureDate and nextInsureDate.
				nameValuePairs.add(new BasicNameValuePair("lastInsureDate",
						mParams[3]));
				nameValuePairs.add(new BasicNameValuePair("nextInsureDate",
						mParams[4]));
				LogUtils.logDebug(PAGETAG, "修改保险时间：" + "mParams " + mParams + ";");
				myHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));
			} catch (Exception e) {
				LogUtils.logDebug(PAGETAG, TAG + "连接异常;");
				e.printStackTrace();
			}
			LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
			return myHttpPost;
		}

		@Override
		protected void getResult(String resultJson) {
			// Passes the raw reply to the callback set before execute.
			mBaseCallBack.callBack(resultJson);
		}

	}

}
