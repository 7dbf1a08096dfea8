/*
 * Handles the server reply for one vehicle's details, received as a raw string through
 * ResultCallback. On code 0 it copies each field present under "data" into CheLiangEditActivity,
 * then calls showCarInfo. Codes 314 and 888 show a toast, and code 106 posts message 101 to the
 * activity handler. A reply that is empty, has no "code" key or fails JSON parsing is only logged.
 */
package com.quadevik.activity.userCar;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.TimeUtils;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vehicle information callback
 */
class CarInfoCallback implements ResultCallback{
	//外部Activity引用/构造方法
	final CheLiangEditActivity activity;

	CarInfoCallback(CheLiangEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		LogUtils.logDebug(activity.logTag, "车辆详情：" + result);
		// A null or placeholder reply goes straight to the log in the else branch, and no field
		// changes.
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			try {
				JSONObject object = new JSONObject(result);
				if (object.has("code")) {
					int code = object.getInt("code");
					switch (code) {
					case 0:
						JSONObject dataObject = object.optJSONObject("data");
						// Each key is copied only when present, so a missing key leaves the
						// activity's existing value. A present value that isNullOrPlaceholder
						// rejects becomes "".
						if (dataObject.has("carLicense")) {
							activity.originalPlateNumber = dataObject.getString("carLicense") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("carLicense")) ? dataObject.getString("carLicense") : "";
						}
						if (dataObject.has("carVin")) {
							activity.chassisNumber = dataObject.getString("carVin") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("carVin")) ? dataObject.getString("carVin") : "";
						}
						if (dataObject.has("engineId")) {
							activity.engineNumber = dataObject.getString("engineId") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("engineId")) ? dataObject.getString("engineId") : "";
						}
						if (dataObject.has("carBrand")) {
							activity.carBrand = dataObject.getString("carBrand") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("carBrand")) ? dataObject.getString("carBrand") : "";
						}
						if (dataObject.has("carTypeIcon")) {
							activity.carModelIcon = dataObject.getString("carTypeIcon") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("carTypeIcon")) ? dataObject.getString("carTypeIcon") : "";
						}
						if (dataObject.has("carBrandIcon")) {
							activity.carBrandIcon = dataObject.getString("carBrandIcon") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("carBrandIcon")) ? dataObject.getString("carBrandIcon") : "";
						}
						if (dataObject.has("carType")) {
							activity.carModel = dataObject.getString("carType") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("carType")) ? dataObject.getString("carType") : "";
						}
						if (dataObject.has("carCreateDate")) {
							activity.purchaseDate = dataObject.getString("carCreateDate") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("carCreateDate")) ? dataObject.getString("carCreateDate") : "";
							// The time is parsed only while purchaseTime is still -1, so a
							// purchase time already set on the screen, for example by
							// BuyDateConfirmListener, is not replaced by the server date. The
							// purchaseDate string above is still overwritten.
							if (activity.purchaseTime == -1 && !StringUtils2.isNullOrPlaceholder(activity.purchaseDate)) {
								activity.purchaseTime = TimeUtils.parseTime(activity.purchaseDate, "yyyy-MM-dd");
							}
						}
						if (dataObject.has("lastInspcDate")) {
							activity.lastInspectionDate = dataObject.getString("lastInspcDate") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("lastInspcDate")) ? dataObject.getString("lastInspcDate") : "";
						}
						if (dataObject.has("lastInsureDate")) {
							activity.lastInsuranceDate = dataObject.getString("lastInsureDate") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("lastInsureDate")) ? dataObject.getString("lastInsureDate") : "";
						}
						if (dataObject.has("lastMaintainDate")) {
							activity.lastMaintenanceDate = dataObject.getString("lastMaintainDate") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("lastMaintainDate")) ? dataObject.getString("lastMaintainDate") : "";
						}
						if (dataObject.has("intervalMonth")) {
							activity.intervalMonth = dataObject.getString("intervalMonth") != null && !StringUtils2.isNullOrPlaceholder(dataObject.getString("intervalMonth")) ? dataObject.getString("intervalMonth") : "";
						}
						// The car info is shown only on code 0, after all fields have been
						// copied.
						activity.showCarInfo();
						break;
					case 314:
						ToastUtils.showToast("未找到该车辆！");
						LogUtils.logDebug(activity.logTag, "code = " + code + "," + "The car is not found");
						break;
					// Code 106 is not handled here; it is forwarded as message 101 to the
					// activity's handler.
					case 106:
						activity.handler.sendEmptyMessage(101);
						break;
					case 888:
						ToastUtils.showToast("获取数失败！");
						LogUtils.logDebug(activity.logTag, "code = " + code + "," + "后台数据异常");
						break;
					// Any other code is ignored and the user gets no feedback.
					default:
						break;
					}
				}
			} catch (JSONException e) {
				// A JSONException from parsing, getInt or getString is printed only; fields copied
				// before the failure keep their new values and showCarInfo is not called.
				e.printStackTrace();
			}
		} else {
			LogUtils.logDebug(activity.logTag, "未返回数据 ； ");
		}
	
	}

}
