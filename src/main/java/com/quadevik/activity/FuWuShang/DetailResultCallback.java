/*
 * Parses the provider-detail reply from ShopDetailTask into the activity's fields, then calls
 * showShopDetail to render them. Only code 0 with a data object changes the activity. Code 106
 * sends MyHandlerSafeInfo.Is101 to the activity's handler, codes 888 and 317 are only logged, and
 * any other code does nothing.
 */
package com.quadevik.activity.FuWuShang;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DetailResultCallback implements ResultCallback {
	final FuWuShangActivity activity;

	DetailResultCallback(FuWuShangActivity activity) {
		this.activity = activity;
	}

	public void onResult(String result) {
		LogUtils.logDebug(activity.logTag, "服务商详情结果：" + result);
		// A null or placeholder reply is dropped without a toast, unlike in onAddOrDelResult.
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			JSONObject resultObj;
			try {
				resultObj = new JSONObject(result);
				// A reply with no code key is dropped without any feedback.
				if (resultObj.has("code")) {
					int code = resultObj.getInt("code");
					String message = "";
					if (resultObj.has("message")) {
						message = resultObj.getString("message") == null ? "" : resultObj.getString("message");
						LogUtils.logDebug(activity.logTag, "code = " + code + ",获取数据: message = " + message
								+ ";");
					}
					switch (code) {
						case 0:// 成功获取数据
							// A missing or non-object data value shows the network-error toast and
							// leaves every activity field as it was.
							if (resultObj.optJSONObject("data") != null) {
								JSONObject dataJson = resultObj
										.optJSONObject("data");
	
								// Each field is overwritten only when its key is present, so keys
								// missing from a later reply keep their earlier values. A null or
								// placeholder value becomes "".
								if (dataJson.has("companyName")) {
									activity.companyName = dataJson.getString("companyName") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("companyName")) ? ""
											: dataJson.getString("companyName");
								}
								if (dataJson.has("brands")) {// 车型信息
									activity.brands = dataJson.getString("brands") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("brands")) ? ""
											: dataJson.getString("brands");
								}
								if (dataJson.has("address")) {
									activity.address = dataJson.getString("address") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("address")) ? ""
											: dataJson.getString("address");
								}
								if (dataJson.has("phone")) {
									activity.phone = dataJson.getString("phone") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("phone")) ? ""
											: dataJson.getString("phone");
								}

								// A placeholder status becomes 1, which is shown as not followed.
								// Otherwise getInt converts the value, so "0" gives 0, while
								// non-numeric text throws and skips showShopDetail.
								if (dataJson.has("status")) {// 是否关注
									activity.status = dataJson.getString("status") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("status")) ? 1
											: dataJson.getInt("status");// 0，关注；1，未关注
								}
								if (dataJson.has("discription")) {// 服务商描述
									activity.description = dataJson.getString("discription") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("discription")) ? ""
											: dataJson.getString("discription");
								}
								if (dataJson.has("mark")) {
									activity.mark = dataJson.getString("mark") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("mark")) ? ""
											: dataJson.getString("mark");
								}
								if (dataJson.has("pic1")) {// 头像
									activity.picUrl = dataJson.getString("pic1") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("pic1")) ? ""
											: dataJson.getString("pic1");
								}
	
								// Placeholder coordinates become "0". If a key is absent, latitude
								// or longitude stays at its initial null, which MapClickListener
								// forwards as is.
								if (dataJson.has("latitude")) {// 纬度
									activity.latitude = dataJson.getString("latitude") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("latitude")) ? "0"
											: dataJson.getString("latitude");
								}
								if (dataJson.has("longitude")) {// 经度
									activity.longitude = dataJson.getString("longitude") == null
											|| StringUtils2.isNullOrPlaceholder(dataJson.getString("longitude")) ? "0"
											: dataJson.getString("longitude");
								}
								// Work times are copied without placeholder handling, because
								// showShopDetail checks them itself.
								if (dataJson.has("workBeginTime")) {// 开始时间
									activity.workBegin = dataJson.getString("workBeginTime");
								}
								if (dataJson.has("workEndTime")) {// 结束时间
									activity.workEnd = dataJson.getString("workEndTime");
								}

								// Reached only after every present key has been copied. A
								// JSONException from any getter above skips rendering but keeps
								// the fields already copied before it.
								activity.showShopDetail();  //初始化内容
							} else {
								ToastUtils.showToastResId(R.string.NetWorkException);
							}
							break;
						case 106:
							activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
							break;
						case 888:// 后台数据异常
							LogUtils.logDebug(activity.logTag, "code = "
									+ code + ",后台数据异常");
							break;
						case 317:// 没有找到服务商
							LogUtils.logDebug(activity.logTag, "code = "
										+ code + ",没有要找到服务商!");
							break;
					}
				}
				} catch (JSONException e) {
					// Parse errors are only printed, and the screen keeps whatever it showed
					// before.
					e.printStackTrace();
				}
		}
	}
}
