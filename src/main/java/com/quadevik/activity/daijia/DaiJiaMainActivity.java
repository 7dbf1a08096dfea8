/*
 * Shows the designated-driver home screen: it reads the latest stored user from the local
 * database, asks the server for that user's running orders and jumps to the order screen when any
 * exist, and starts a Baidu location lookup to fill the address bar. onCreate must call getDBInfo
 * before myLoadData, because the order request is only sent when the phone number read from the
 * database is non-empty. Order and user data are shared with other screens through static fields
 * of DaiJiaInfo, including a one-time flag that decides whether a finished or cancelled order
 * message is shown. Buttons open the nearby-driver screen, the one-tap ordering screen and a
 * "more" popup with call, notice and terms entries.
 */
package com.quadevik.activity.daijia;


import com.quadevik.ToolUtils.ToastUtils;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.DBUtil.MyUserDbInfo;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.activity.daijia.yijiandaijia.YiJianDaiJiaActivity;
import com.quadevik.activity.daijia.zhoubian.ZhouBianDaiJiaActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.location.CallbackBaiduLocation;
import com.quadevik.location.GetBaiduLocation;
import com.quadevik.location.MyBaiduLocationInfo;
import com.quadevik.location.MySelectCityDataInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DaiJiaMainActivity extends BaseActivity {
	/**
	 * Both mContext and mActivity refer to this instance, so the anonymous listeners and the popup
	 * can use them without a qualified this.
	 */
	private Context mContext = this;
	private Activity mActivity = this;

	/**
	 * Created in myOnClick; the "more" button only shows it, so it must exist before that button
	 * can be tapped.
	 */
	private GengDuoPopup mGengDuoPopup = null;

	private RelativeLayout mParentLayoutTop = null;

	/* 返回、更多、附近司机、代驾、定位刷新 */
	private Button myBtnBack, myBtnMore, myBtnNearDriver, myBtnDaiJia;
	private RelativeLayout mRlAddress;
	private TextView mTvAddress = null;// 地址
	/**
	 * Holds the address last shown, after any text up to a "省" has been cut off.
	 */
	private String mStrAddress = "";// 存储用户地址信息

	private String mStrUserId = "";// 用户id
	private String mStrUserPhone = "";// 用户电话

	/* 用于定位 */
	private ProgressDialog progressDialog = null;
	/**
	 * Non-null while the order-result dialog is open; getDBInfo checks it so a second dialog is
	 * not stacked, and the positive button sets it back to null.
	 */
	private ConfirmDialog.ConfirmDialogBuilder builder = null;// 首页消息提醒
	private Dialog dialog;

	/**
	 * A new helper is created on every refresh and only the most recent one is kept here, which is
	 * the one onDestroy releases.
	 */
	private GetBaiduLocation myGetBaiduLocation = null; // 百度定位

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.logDebugFor(this, "daijia onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daijia_main);

		// Must run before myLoadData so mStrUserPhone is filled; myLoadData skips the order
		// request when it is empty.
		getDBInfo();

		myLoadData();

		myFindView();

		// DaiJiaInfo.isFristIn is cleared by the first refresh, so later visits show the locating
		// text in the address bar instead of a blocking progress dialog.
		refleshLocation(DaiJiaInfo.isFristIn);// 第一次进入时用对话框提示定位
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the user each time the screen returns, so an account change made elsewhere is
		// picked up; on first start this runs right after onCreate's own call, and the pending
		// flag keeps the result dialog from appearing twice.
		getDBInfo();
		LogUtils.logDebugFor(this, "daijia onResume");
	}

	/**
	 * 获取ID，为其进行赋值
	 */
	private void myFindView() {
		mTvAddress = (TextView) findViewById(R.id.activity_dai_jia_main_ll_di_zhi);
		mParentLayoutTop = (RelativeLayout) findViewById(R.id.activity_dai_jia_main_rl_top);
		myBtnBack = (Button) findViewById(R.id.activity_dai_jia_main_btn_back);
		myBtnMore = (Button) findViewById(R.id.activity_dai_jia_main_btn_more);
		myBtnNearDriver = (Button) findViewById(R.id.activity_dai_jia_main_btn_near_driver);
		myBtnDaiJia = (Button) findViewById(R.id.activity_dai_jia_main_btn_yi_jian_dai_jia);
		mRlAddress = (RelativeLayout) findViewById(R.id.activity_dai_jia_main_rl_address);

		// Listeners are attached only after every view is looked up, since myOnClick uses the
		// button and layout fields directly.
		myOnClick();
	}

	/**
	 * 获取数据中用户ID、用户手机号
	 */
	private void getDBInfo() {
		/* 查询数据库中用户信息 */
		MyUserDbInfo myUserDbInfo = new MyUserDbInfo(mContext);
		// Loads the most recent user row, copies id and phone, publishes the phone in DaiJiaInfo
		// for other screens, then calls myHuiShou on the helper.
		myUserDbInfo.myGetUserInfoLast();
		mStrUserId = myUserDbInfo.mStrUserId;
		mStrUserPhone = myUserDbInfo.mStrUserPhone;
		DaiJiaInfo.mStrUserPhone = mStrUserPhone;
		myUserDbInfo.myHuiShou();

		// 订单结果消息只提示一次
		if (DaiJiaInfo.orderResultPending && getIntent().hasExtra("type")
				&& getIntent().hasExtra("name")) {
			// Cleared before the dialog is built, so a pending result is shown once even though
			// this method runs from both onCreate and onResume.
			DaiJiaInfo.orderResultPending = false;
			// 订单类型
			int type = getIntent().getIntExtra("type", 0);
			// 代驾司机
			String name = getIntent().getStringExtra("name");
			LogUtils.logDebugFor(this, "类型：" + type + "司机：" + name);
			if (builder == null) {
				builder = new ConfirmDialog.ConfirmDialogBuilder(mContext);
				builder.setTitle("消息提醒");
				builder.setCancelable(false);
				String str = "";
				// Type 1 with a driver name means the order was completed, type 1 without a name
				// means the user cancelled, and type 2 means the driver cancelled; any other type
				// leaves the message empty.
				if (type == 1) {
					if (!MyString.isEmptyServerData(name)) {
						// 完成订单后的提示
						str = "代驾司机"
								+ name
								+ "已完成订单，可在'我的订单'中对该司机进行评价，欢迎再次使用车乐通代驾！";
					} else {
						// 取消订单后的提示
						str = "已经取消本次订单，退单会遭到司机投诉，请谨慎退单！";
					}
				} else if (type == 2) {
					// 司机取消订单后的提示
					str = "代驾司机" + name + "已消单，可在'我的订单'中对该司机进行投诉！";
				}
				builder.setMessage(str);
				builder.setPositiveButton("知道了",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								builder = null;
							}
						});
				Dialog show = builder.create();
				show.show();
			}
		}
	}

	/**
	 * 刷新地址
	 * 
	 * @param type
	 *            是否为第一次进入，是：用对话框提示正在定位， 否：在地址栏显示定位提示
	 */
	private void refleshLocation(boolean type) {
		LogUtils.logDebugFor(this, "daijia refleshLocation " + type);
		// Cleared here so only the first refresh in the process uses the progress dialog.
		DaiJiaInfo.isFristIn = false;
		// 如果为第一次进入首页需要用对话框进行加载定位
		// 并且进入时自动进行刷新定位
		if (type) {
			progressDialog = ProgressDialog.show(this, "", "正在定位...");
		}
		// 否则直接在“定位按钮”上显示“正在定位”
		else {
			mTvAddress.setText("正在定位...");
		}

		myGetBaiduLocation = new GetBaiduLocation(this);
		myGetBaiduLocation
				.setCallbackBaiduLocation(new CallbackBaiduLocation() {

					// 定位之后按城市选择进行相应的操作即可
					@Override
					public void hasMyDBLocation(BDLocation location) {

						if (location != null) {

							LogUtils.logDebugFor(this, "刷新当前位置！hasMyDBLocation()");

							// The progress dialog exists only after a first-entry refresh, so it
							// may be null or already closed when the address-bar refresh reports.
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.cancel();
							}

							// 记录选择城市数据
							Map<String, String> map = MySelectCityDataInfo
									.getMySelectCityDataInfo();
							String mChooseCity = null;
							// mChooseCity stays null when no city has been chosen, and the check
							// below treats that the same as a match with the located city.
							if (map.containsKey("City")) {
								mChooseCity = map.get(
										MySelectCityDataInfo.KeyCity)
										.toString();
							}
							mRlAddress.setVisibility(View.VISIBLE);

							// The street address is shown only when the chosen city matches the
							// located one; otherwise the chosen city's name plus "市政府" is shown
							// instead.
							if (mChooseCity == null || mChooseCity.equals(MyBaiduLocationInfo.mStrCity)) {// 如果选择城市与定位城市一致，则显示具体街道地址
								mStrAddress = MyBaiduLocationInfo.mStrAddress;

								if (MyString.isEmptyServerData(mStrAddress)) {// 定位失败
									mStrAddress = "定位失败";
								}
								// Drops everything up to and including the first "省", so
								// "广东省广州市天河区" becomes "广州市天河区"; addresses without it keep their
								// full text.
								if (mStrAddress.contains("省")) {
									int start = mStrAddress.indexOf("省");
									mStrAddress = mStrAddress.substring(
											start + 1, mStrAddress.length());
									LogUtils.logDebugFor(this, "截取地址：" + mStrAddress);
								}
								mTvAddress.setText(mStrAddress);
							} else {// 如果选择城市与定位城市不一致，则显示用户选择城市
								mTvAddress.setText(mChooseCity + "市政府");
							}

						}
					}
				});
	}

	// 加载进行中的订单，有订单则跳转到订单页
	private void myLoadData() {
		// 判断网络是否可用
		if (!NetWorkUtil.isNetworkAvailable(mContext)) {
			// Without a network only a toast is shown, and with no stored phone no request is
			// made, so in both cases the screen stays in place.
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else if (!MyString.isEmptyServerData(mStrUserPhone)) {
			// 获取服务器接口地址
			String url = MyNewServletUtils.DaiJia
					+ MyNewServletUtils.OWNER_GETSERVICEORDERLIST;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("phone", mStrUserPhone);
			new MyBaseNewJieKouAsyncTask(mContext, url, map, true) {

				@Override
				protected void result(String result) {
					// 判断是否有数据
					if (MyString.isEmptyServerData(result)) {
						ToastUtils.showToastResId(R.string.NetWorkException);
					} else {
						try {
							JSONObject resultJson = new JSONObject(result);
							if (resultJson.has("code")) {
								switch (resultJson.getInt("code")) {
								case 0:
									// 清空集合
									DaiJiaInfo.mList.clear();
									// The shared list is emptied before this check, so orders from
									// an earlier load never mix with this reply, even when "data"
									// is missing.
									if (resultJson.has("data")) {
										JSONArray jsonArray = resultJson
												.getJSONArray("data");
										for (int i = 0; i < (jsonArray.length()); i++) {
											// Each order is copied key by key; keys missing from
											// an entry are simply absent from its map, so readers
											// of DaiJiaInfo.mList must check before use.
											Map<String, Object> tempMap = new HashMap<String, Object>();
											if (jsonArray.getJSONObject(i).has(
													"runningNum")) {
												tempMap.put(
														"runningNum",
														jsonArray
																.getJSONObject(i)
																.get("runningNum"));
											}
											if (jsonArray.getJSONObject(i).has(
													"beginTime")) {
												tempMap.put(
														"beginTime",
														jsonArray
																.getJSONObject(i)
																.get("beginTime"));
											}
											if (jsonArray.getJSONObject(i).has(
													"driveLocation")) {
												tempMap.put(
														"driveLocation",
														jsonArray
																.getJSONObject(i)
																.get("driveLocation"));
											}
											if (jsonArray.getJSONObject(i).has(
													"latitude")) {
												tempMap.put(
														"latitude",
														jsonArray
																.getJSONObject(i)
																.get("latitude"));
											}
											if (jsonArray.getJSONObject(i).has(
													"longitude")) {
												tempMap.put(
														"longitude",
														jsonArray
																.getJSONObject(i)
																.get("longitude"));
											}
											if (jsonArray.getJSONObject(i).has(
													"driverName")) {
												tempMap.put(
														"driverName",
														jsonArray
																.getJSONObject(i)
																.get("driverName"));
											}
											if (jsonArray.getJSONObject(i).has(
													"phone")) {
												tempMap.put("phone", jsonArray
														.getJSONObject(i).get(
																"phone"));
											}
											if (jsonArray.getJSONObject(i).has(
													"oid")) {
												tempMap.put("oid", jsonArray
														.getJSONObject(i).get(
																"oid"));
											}
											if (jsonArray.getJSONObject(i).has(
													"did")) {
												tempMap.put("did", jsonArray
														.getJSONObject(i).get(
																"did"));
											}
											if (jsonArray.getJSONObject(i).has(
													"city")) {
												tempMap.put("city", jsonArray
														.getJSONObject(i).get(
																"city"));
											}
											DaiJiaInfo.mList.add(tempMap);
										}
										LogUtils.logDebugFor(this, "DaiJiaInfo.mList = "
												+ DaiJiaInfo.mList.toString());

										// 存储完订单信息后判断是否大于0，
										if (DaiJiaInfo.mList.size() > 0) {
											// Any running order sends the user straight to the
											// order screen and finishes this one; the progress
											// dialog is dismissed first so it does not outlive
											// this activity's window.
											Intent intent = new Intent(DaiJiaMainActivity.this.mContext,
													DaiJiaMainDingDanActivity.class);
											if (progressDialog != null
													&& progressDialog.isShowing()) {
												progressDialog.dismiss();
											}
											startActivity(intent);
											finish();
										}
									}
									break;
								default:
									break;
								}
							}
						} catch (Exception e) {
							ToastUtils.showToastResId(R.string.NetWorkException);
							e.printStackTrace();
						}
					}
				}
			}.execute("");
		}
	}

	/**
	 * 点击事件
	 */
	public void myOnClick() {
		// 更多弹窗点击事件
		mGengDuoPopup = new GengDuoPopup(mContext, mActivity,
				mParentLayoutTop) {
			// 重写父类的myOnClickListener()方法
			@Override
			protected void myOnClickListener(int id) {
				Intent intent = null;
				switch (id) {
				/* 拨打电话 */
				case 1:
					// Confirms first, then uses ACTION_DIAL, which opens the dialer with the
					// number filled in rather than placing the call.
					new ConfirmDialog.ConfirmDialogBuilder(mContext)
							.setTitle("消息提醒")
							.setMessage(
									"\r呼叫13000000000\n提示：仅工作时间受理\n\r（9:00 - 17:00）")
							.setNegativeButton("取消", null)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_DIAL, Uri
													.parse("tel:" + "13000000000"));
									DaiJiaMainActivity.this.startActivity(intent);
								}
							}).create().show();
					break;
				/* 代驾须知 */
				case 2:
					// Notice and terms share DaiJiaWenBenActivity, and the "type" extra of 0 or 1
					// selects which text it shows; ids other than 1, 2 and 4 do nothing.
					intent = new Intent(mContext, DaiJiaWenBenActivity.class);
					intent.putExtra("type", 0);
					DaiJiaMainActivity.this.startActivity(intent);
					break;
				/* 服务条款 */
				case 4:
					intent = new Intent(mContext, DaiJiaWenBenActivity.class);
					intent.putExtra("type", 1);
					DaiJiaMainActivity.this.startActivity(intent);
					break;
				default:
					break;
				}

			}
		};

		// 返回按钮点击事件
		myBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 更多按钮点击事件
		myBtnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGengDuoPopup.myShow();
			}
		});

		// 附近司机点击事件
		myBtnNearDriver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						ZhouBianDaiJiaActivity.class);
				startActivity(intent);
			}
		});

		// 一键代驾按钮点击事件
		myBtnDaiJia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, YiJianDaiJiaActivity.class);
				// 代驾类型标志（0：紧急抢单，1：预约代驾）
				Bundle bundle = new Bundle();
				bundle.putInt("type", 0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// 左上角定位点击事件
		mRlAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击时不弹出定位对话框
				refleshLocation(false);
			}
		});
	}

	@Override
	public void onDestroy() {
		LogUtils.logDebugFor(this, "daijia onDestroy");
		super.onDestroy();
		// Releases only the helper from the latest refresh; onCreate always runs a refresh, so the
		// field is set by this point.
		myGetBaiduLocation.removedInstance();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key finishes the screen, yet returning false still reports the key event as not
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mActivity.finish();
		}
		return false;
	}
}
