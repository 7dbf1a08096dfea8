/*
 * Shows the details of one designated-driver order, whose id arrives in the "oid" intent extra,
 * and lets the owner delete it or go on to rate it. onCreate binds the views, reads the extras and
 * then starts an asynchronous detail request. That request's callback copies selected JSON fields
 * into mOrderMap and calls reflesh(), which turns the map into the visible text. mOrderMap and the
 * evaluation button's text are shared state that the click handler reads later. A successful
 * rating screen, opened with request code 242, triggers a fresh load.
 */
package com.quadevik.activity.daijia.lishidingdan;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.dialog.ConfirmDialog;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.common.MyTimeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DingDanXiangQingActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext = DingDanXiangQingActivity.this; // 上下文
	private TextView mTvOrderNum = null; // 订单流水号
	private TextView mTvCreateTime = null; // 创建时间
	private TextView mTvBeginTime = null; // 开始时间
	private TextView mTvFinishTime = null;// 结束时间
	private TextView mTvBeginAddstr = null;// 开始地点
	private TextView mTvFinishAddstr = null; // 结束地点
	private TextView mTvOrderDriver = null;// 服务司机
	private TextView mTvPrice = null; // 金额
	private TextView mTvPingJia = null; // 评价
	private Button mBtnPingJia = null; // 评价按钮
	private String mStrOid = "";// 订单ID
	private String mStrDid = "";// 司机ID
	private int mIntPingJia = 0; // 评价结果标示
	/**
	 * Holds raw values from the detail response, keyed by their JSON names. It is created in
	 * myInit and never cleared, so a reload overwrites keys the server sends again and keeps the
	 * old values of keys it leaves out.
	 */
	private Map<String, Object> mOrderMap = null; // 订单详情数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dai_jia_ding_dan_xang_qing);
		// Order matters here: views must be bound and the map created before myLoadData, because
		// the asynchronous callback writes into mOrderMap and reflesh writes into the views.
		myFindView();
		myInit();
		myLoadData();
	}

	/**
	 * 方法功能说明：组件实例化
	 */
	private void myFindView() {
		mTvOrderNum = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_orderNum);
		mTvCreateTime = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_createTime);
		mTvBeginTime = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_beginTime);
		mTvFinishTime = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_finishTime);
		mTvBeginAddstr = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_beginAddress);
		mTvFinishAddstr = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_finishAddress);
		mTvOrderDriver = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_orderDriver);
		mTvPrice = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_price);
		mTvPingJia = (TextView) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_tv_pingjia);
		findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_btn_delete)
				.setOnClickListener(this);
		findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_btn_back)
				.setOnClickListener(this);
		mBtnPingJia = (Button) findViewById(R.id.activity_dai_jia_ding_dan_xiang_qing_btn_pingjia);
		mBtnPingJia.setOnClickListener(this);
	}

	/**
	 * 方法功能说明：实例化类变量或者控件，赋值
	 */
	private void myInit() {
		// getStringExtra returns null when the extra is absent, which replaces the "" default, and
		// that null is then sent as the "oid" request parameter.
		mStrOid = getIntent().getStringExtra("oid");
		mStrDid = getIntent().getStringExtra("did");
		LogUtils.logDebugFor(this, "订单ID：" + mStrOid);
		mOrderMap = new HashMap<String, Object>();
	}

	/**
	 * Renders every section from mOrderMap. Each section shows its label plus value and becomes
	 * VISIBLE, or resets to the bare label and becomes GONE. It runs inside the load callback's
	 * try block, so a NumberFormatException from any parseInt or parseLong here ends up as the
	 * network-error toast.
	 */
	private void reflesh() {
		String str = "";
		// 订单编号及状态
		if (mOrderMap.containsKey("runningNum")) {
			str = "订单编号：" + mOrderMap.get("runningNum").toString();
			if (mOrderMap.containsKey("orderStatus")) {
				// The value goes through toString before parsing, so an Integer or a numeric
				// String both work; for example, 1 gives "（已结束）". Codes 2 and 3 produce the same
				// suffix, and any other code adds none.
				switch (Integer.parseInt(mOrderMap.get("orderStatus")
						.toString())) {
				case 0:
					str += "（进行中）";
					break;
				case 1:
					str += "（已结束）";
					break;
				case 2:
					str += "（已消单）";
					break;
				case 3:
					str += "（已消单）";
					break;
				case 4:
					str += "（已退单）";
					break;
				default:
					break;
				}
			}
			// The order number is only written when runningNum is present; otherwise the view
			// keeps whatever text it already had.
			mTvOrderNum.setText(str);
		}

		// 创建时间
		if (mOrderMap.containsKey("createdAt")
				&& !MyString.isEmptyServerData(mOrderMap.get("createdAt")
						.toString())) {
			// The timestamp is taken as epoch milliseconds and formatted with the given pattern.
			long lTemp = Long.parseLong(mOrderMap.get("createdAt").toString());
			mTvCreateTime.setText("创建时间："
					+ MyTimeUtil.getCalendarFromMillis(lTemp,
							"yyyy-MM-dd HH:mm:ss"));
			mTvCreateTime.setVisibility(View.VISIBLE);
		} else {
			// The label is reset even though the view is hidden, so no value from an earlier load
			// remains in it.
			mTvCreateTime.setText("创建时间：");
			mTvCreateTime.setVisibility(View.GONE);
		}

		// 开始时间
		if (mOrderMap.containsKey("beginTime")
				&& !MyString.isEmptyServerData(mOrderMap.get("beginTime")
						.toString())) {
			long lTemp = Long.parseLong(mOrderMap.get("beginTime").toString());
			mTvBeginTime.setText("开始时间："
					+ MyTimeUtil.getCalendarFromMillis(lTemp,
							"yyyy-MM-dd HH:mm:ss"));
			mTvBeginTime.setVisibility(View.VISIBLE);
		} else {
			mTvBeginTime.setText("开始时间：");
			mTvBeginTime.setVisibility(View.GONE);
		}
		// 结束时间
		if (mOrderMap.containsKey("endTime")
				&& !MyString.isEmptyServerData(mOrderMap.get("endTime")
						.toString())) {
			long lTemp = Long.parseLong(mOrderMap.get("endTime").toString());
			mTvFinishTime.setText("结束时间："
					+ MyTimeUtil.getCalendarFromMillis(lTemp,
							"yyyy-MM-dd HH:mm:ss"));
			mTvFinishTime.setVisibility(View.VISIBLE);
		} else {
			mTvFinishTime.setText("结束时间：");
			mTvFinishTime.setVisibility(View.GONE);
		}

		// 开始地点
		if (mOrderMap.containsKey("driverLocation")
				&& !MyString.isEmptyServerData(mOrderMap.get("driverLocation")
						.toString())) {
			mTvBeginAddstr.setText("开始地点："
					+ mOrderMap.get("driverLocation").toString());
			mTvBeginAddstr.setVisibility(View.VISIBLE);
		} else {
			mTvBeginAddstr.setText("开始地点：");
			mTvBeginAddstr.setVisibility(View.GONE);
		}

		// 结束地点
		if (mOrderMap.containsKey("endLocation")
				&& !MyString.isEmptyServerData(mOrderMap.get("endLocation")
						.toString())) {
			String strEndLocation = mOrderMap.get("endLocation").toString();
			// Only the end location is trimmed: everything up to and including the first "市" is
			// dropped, so "某市某路1号" becomes "某路1号". The start location is shown in full.
			if (strEndLocation.contains("市")) {
				strEndLocation = strEndLocation.substring(
						strEndLocation.indexOf("市") + 1,
						strEndLocation.length());
			}
			mTvFinishAddstr.setText("结束地点：" + strEndLocation);
			mTvFinishAddstr.setVisibility(View.VISIBLE);
		} else {
			mTvFinishAddstr.setText("结束地点：");
			mTvFinishAddstr.setVisibility(View.GONE);
		}

		// 服务司机
		if (mOrderMap.containsKey("dname")
				&& !MyString.isEmptyServerData(mOrderMap.get("dname")
						.toString())) {
			mTvOrderDriver.setText("服务司机：" + mOrderMap.get("dname").toString());
			mTvOrderDriver.setVisibility(View.VISIBLE);
		} else {
			mTvOrderDriver.setText("服务司机：");
			mTvOrderDriver.setVisibility(View.GONE);
		}

		// 总金额
		if (mOrderMap.containsKey("runningMile")
				&& !MyString.isEmptyServerData(mOrderMap.get("runningMile")
						.toString())) {
			// The whole fare line depends on runningMile; waitTime and allPrice are appended
			// without an emptiness check. For example, runningMile 12, waitTime 5 and allPrice 80
			// give "本次服务共行驶12公里，等待时间5分钟，总金额80元".
			String strPrice = "本次服务共行驶"
					+ mOrderMap.get("runningMile").toString() + "公里";
			if (mOrderMap.containsKey("waitTime")) {
				strPrice += "，等待时间"
						+ mOrderMap.get("waitTime").toString() + "分钟";
			}
			if (mOrderMap.containsKey("allPrice")) {
				strPrice += "，总金额" + mOrderMap.get("allPrice").toString()
						+ "元";
			}
			mTvPrice.setText(strPrice);
			mTvPrice.setVisibility(View.VISIBLE);
		} else {
			mTvPrice.setText("");
			mTvPrice.setVisibility(View.GONE);
		}
		// 评价情况
		str = "";
		if (mOrderMap.containsKey("assessPic")) {
			mIntPingJia = Integer.parseInt(mOrderMap.get("assessPic")
					.toString());
			// A value outside 0–3 leaves str empty, so only the complaint parts appear, each with
			// a leading space.
			switch (mIntPingJia) {
			case 0:
				str = "评价情况：未评价";
				break;
			case 1:
				str = "评价情况：不满意";
				break;
			case 2:
				str = "评价情况：满意";
				break;
			case 3:
				str = "评价情况：非常满意";
				break;

			default:
				break;
			}
		}
		// The button's text doubles as state, because onClick refuses to open the rating screen
		// while it reads "已评价". When the order is rated and orderStatus is 4, the text is "评价",
		// but the click is still blocked by the status check in onClick.
		if (mOrderMap.containsKey("assessStatus")) {
			if (Integer.parseInt(mOrderMap.get("assessStatus").toString()) == 0) {
				mBtnPingJia.setText("评价");
				mBtnPingJia
						.setBackgroundResource(R.drawable.bg_shape_rectangle_c1);
			} else {
				mBtnPingJia
						.setBackgroundResource(R.drawable.bg_shape_yipingjia_c8);
				if (Integer.parseInt(mOrderMap.get("orderStatus").toString()) == 4) {
					mBtnPingJia.setText("评价");
				} else {
					mBtnPingJia.setText("已评价");
				}
			}
		}
		// Status 1 appends the chosen complaint only if complainChoose is present; values other
		// than 0 and 1 add nothing.
		if (mOrderMap.containsKey("status")) {
			switch (Integer.parseInt(mOrderMap.get("status").toString())) {
			case 0:
				str += " 未投诉";
				break;
			case 1:
				if (mOrderMap.containsKey("complainChoose")) {
					str += " 投诉：" + mOrderMap.get("complainChoose").toString();// status
																				// 0
																				// ：未投诉；1：投诉
				}
				break;
			default:
				break;
			}
		}
		if (mOrderMap.containsKey("complainContent")
				&& !MyString.isEmptyServerData(mOrderMap.get("complainContent")
						.toString())) {
			str += " 其他：" + mOrderMap.get("complainContent").toString();// 其他投诉原因
		}

		// 赋值
		if (!MyString.isEmptyServerData(str)) {
			mTvPingJia.setText(str);
			mTvPingJia.setVisibility(View.VISIBLE);
		} else {
			mTvPingJia.setText("");
			mTvPingJia.setVisibility(View.GONE);
		}
	}

	/**
	 * 方法功能说明：获取订单详情
	 */
	private void myLoadData() {
		// Without a network connection this returns silently; no request is made and no message is
		// shown.
		if (NetWorkUtil.isNetworkAvailable(this)) {
			String url = MyNewServletUtils.DaiJia
					+ MyNewServletUtils.OWNER_GETORDERDETAIL;
			Map<String, Object> myMap = new HashMap<String, Object>();
			myMap.put("oid", mStrOid);
			new MyBaseNewJieKouAsyncTask(DingDanXiangQingActivity.this, url,
					myMap, true) {
				protected void result(String strResult) {
					// An empty response is reported with the network-error toast, and mOrderMap is
					// left unchanged.
					if (MyString.isEmptyServerData(strResult)) {
						ToastUtils.showToastResId(R.string.NetWorkException);
					} else {
						try {
							JSONObject jsonResult = new JSONObject(strResult);
							if (jsonResult.has("code")) {
								// Only code 0 with a "data" object updates the screen. Code 305 is
								// only logged, and any other code is ignored with no message.
								switch (jsonResult.getInt("code")) {
								case 0:
									if (jsonResult.has("data")) {
										JSONObject jsonData = jsonResult
												.getJSONObject("data");
										// Each key is copied only when present, so reflesh's
										// containsKey checks mirror the response. The values stay
										// as raw JSON objects and are rendered through toString.
										if (jsonData.has("runningNum")) {
											mOrderMap
													.put("runningNum",
															jsonData.get("runningNum"));// 订单编号
										}
										if (jsonData.has("createdAt")) {
											mOrderMap.put("createdAt",
													jsonData.get("createdAt"));// 创建时间
										}
										if (jsonData.has("beginTime")) {
											mOrderMap.put("beginTime",
													jsonData.get("beginTime"));// 开始时间
										}
										if (jsonData.has("endTime")) {
											mOrderMap.put("endTime",
													jsonData.get("endTime"));// 结束时间
										}
										if (jsonData.has("driverLocation")) {
											mOrderMap.put(
													"driverLocation",
													jsonData.get("driverLocation"));// 开始位置
										}
										if (jsonData.has("endLocation")) {
											mOrderMap.put("endLocation",
													jsonData.get("endLocation"));// 结束位置
										}
										if (jsonData.has("dname")) {
											mOrderMap.put("dname",
													jsonData.get("dname"));// 司机名字
										}
										if (jsonData.has("runningMile")) {
											mOrderMap.put("runningMile",
													jsonData.get("runningMile"));// 公里数
										}
										if (jsonData.has("waitTime")) {
											mOrderMap.put("waitTime",
													jsonData.get("waitTime"));// 等待时间
										}
										if (jsonData.has("allPrice")) {
											mOrderMap.put("allPrice",
													jsonData.get("allPrice"));// 总价格
										}
										if (jsonData.has("assessPic")) {
											mOrderMap.put("assessPic",
													jsonData.get("assessPic"));// 评价结果
										}
										if (jsonData.has("status")) {
											mOrderMap.put("status",
													jsonData.get("status"));// status
																			// 0
																			// ：未投诉；1：投诉
										}
										if (jsonData.has("complainChoose")) {
											mOrderMap
													.put("complainChoose",
															jsonData.get("complainChoose"));// 投诉里面的具体选项
										}
										if (jsonData.has("complainContent")) {
											mOrderMap
													.put("complainContent",
															jsonData.get("complainContent"));// 其他投诉原因
										}
										if (jsonData.has("orderStatus")) {
											mOrderMap
													.put("orderStatus",
															jsonData.get("orderStatus"));// 0
																							// ：进行中；1：已结束；2、3：已消单；4：已退单
										}
										if (jsonData.has("assessStatus")) {
											mOrderMap
													.put("assessStatus",
															jsonData.get("assessStatus"));// 评价状态
																						// 0
																						// ：未评价；1：已评价
										}
										// Rendering happens inside the try block, so a malformed
										// field makes the catch below show the network-error
										// toast.
										reflesh();
									}
									break;
								case 305:
									LogUtils.logDebugFor(this, "没有找到订单");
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_dai_jia_ding_dan_xiang_qing_btn_back:
			finish();
			break;
		case R.id.activity_dai_jia_ding_dan_xiang_qing_btn_delete:
			// The delete request is sent only after the positive button is pressed; the negative
			// button is given no listener.
			new ConfirmDialog.ConfirmDialogBuilder(mContext)
					.setTitle("消息提醒")
					.setMessage("是否删除该订单？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// As with loading, a missing network means the click does
									// nothing visible.
									if (NetWorkUtil
											.isNetworkAvailable(mContext)) {
										String url = MyNewServletUtils.DaiJia
												+ MyNewServletUtils.OWNER_ORDER_REMOVE;
										Map<String, Object> myMap = new HashMap<String, Object>();
										myMap.put("oid", mStrOid);
										new MyBaseNewJieKouAsyncTask(mContext,
												url, myMap, false) {
											protected void result(
													String strResult) {
												if (MyString
														.isEmptyServerData(strResult)) {
													ToastUtils
															.showToastResId(
																	R.string.NetWorkException);
												} else {
													try {
														JSONObject jsonResult = new JSONObject(
																strResult);
														if (jsonResult
																.has("code")) {
															switch (jsonResult
																	.getInt("code")) {
															case 0:
																// After the server confirms with code 0, this sets
																// the static DaiJiaInfo.isReflesh flag, shows a
																// toast and closes this screen. Other codes give no
																// feedback.
																DaiJiaInfo.isReflesh = true;
																ToastUtils
																		.showToast(
																				"订单删除成功");
																DingDanXiangQingActivity.this
																		.finish();
																break;

															default:
																break;
															}
														}
													} catch (Exception e) {
														ToastUtils
																.showToastResId(
																		R.string.NetWorkException);
														e.printStackTrace();
													}
												}
											}
										}.execute("");
									}
								}
							}).setNegativeButton("取消", null).create().show();

			break;
		case R.id.activity_dai_jia_ding_dan_xiang_qing_btn_pingjia:
			// The rating screen opens only when the button does not read "已评价", the order status
			// has loaded, and that status is not 4. Otherwise the empty branch makes the click do
			// nothing, which includes taps made before the first load completes.
			if (mBtnPingJia.getText().toString().equals("已评价")
					|| !mOrderMap.containsKey("orderStatus")
					|| Integer.parseInt(mOrderMap.get("orderStatus").toString()) == 4) {
			} else {
				Intent pingIntent = new Intent(mContext,
						CheZhuPingJiaActivity.class);
				pingIntent.putExtra("oid", mStrOid);
				pingIntent.putExtra("did", mStrDid);
				// Request code 242 must stay in step with the check in onActivityResult.
				this.startActivityForResult(pingIntent, 242);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the rating screen triggers a reload. That reload re-fetches the
		// order and re-renders it, which updates the button text and the rating line.
		if (requestCode == 242) {
			if (resultCode == RESULT_OK) {// 评价界面传送过来评价结果
				myLoadData();
			}
		}
	}
}
