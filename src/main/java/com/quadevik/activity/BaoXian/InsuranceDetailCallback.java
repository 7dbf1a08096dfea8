/*
 * Handles the response of the insurance detail request for BaoXianXiangQingActivity by parsing the
 * JSON and acting on its code. On code 0 it copies the car fields into the activity and calls
 * showInsuranceInfo to fill the views. Codes 888 and 314 show a toast, code 106 sends Is101 to the
 * activity's handler, and any other code is ignored with no message. A null or placeholder
 * response is only logged, and a JSON parse failure shows a failure toast.
 */
package com.quadevik.activity.BaoXian;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险详情接口回调
 */
class InsuranceDetailCallback implements ResultCallback {

	final BaoXianXiangQingActivity activity;
	
	InsuranceDetailCallback(BaoXianXiangQingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String response) {
		LogUtils.logDebug("BaoXianXiangQingActivity","保险详情："+response);
		// A null or placeholder response skips parsing entirely, so the activity's fields keep
		// their previous values and no toast is shown.
		if (!StringUtils2.isNullOrPlaceholder(response)) {

			try {
				JSONObject retJson;
				retJson = new JSONObject(response);
				// A reply without a code key falls through silently, with no toast and no change
				// to the activity.
				if (retJson.has("code")) {
					int code = retJson.getInt("code");
					switch (code) {
				
					case 0:
						// 成功
						LogUtils.logDebug("BaoXianXiangQingActivity","code = "+code+",成功获取数据");
						// getString throws JSONException for a missing key, which skips the
						// remaining fields and showInsuranceInfo, so the fields set before it
						// keep their new values.
						JSONObject jo=retJson.optJSONObject("data");
						// Each field takes the server string, or "" when StringUtils2 reports it
						// as null or a placeholder; for example, a placeholder carLicense leaves
						// plateNumber empty.
						activity.plateNumber=jo.getString("carLicense")!=null && !StringUtils2.isNullOrPlaceholder(jo.getString("carLicense")) ? jo.getString("carLicense"):"";
						activity.carBrand=jo.getString("carBrand")!=null && !StringUtils2.isNullOrPlaceholder(jo.getString("carBrand")) ? jo.getString("carBrand"):"";
						activity.carSeries=jo.getString("carType")!=null && !StringUtils2.isNullOrPlaceholder(jo.getString("carType")) ? jo.getString("carType"):"";
						activity.purchaseDate=jo.getString("carCreateDate")!=null && !StringUtils2.isNullOrPlaceholder(jo.getString("carCreateDate")) ? jo.getString("carCreateDate"):"";
						activity.lastInsureDate=jo.getString("lastInsureDate")!=null && !StringUtils2.isNullOrPlaceholder(jo.getString("lastInsureDate")) ? jo.getString("lastInsureDate"):"";
						// The views are filled only after the details load successfully.
						activity.showInsuranceInfo();
						break;
					case 888:
						// 后台数据异常
						ToastUtils.showToast("获取数据失败！");
						LogUtils.logDebug("BaoXianXiangQingActivity","code = "+ code+",后台数据异常");
						break;
					case 314:
						// The car is not found
						ToastUtils.showToast("未找到该车辆！");
						LogUtils.logDebug("BaoXianXiangQingActivity","code = "+ code+",The car is not found");
						break;
					case 106:
						activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
						break;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showToast("获取数据失败！");
			}
		}else{
			LogUtils.logDebug("BaoXianXiangQingActivity","未返回数据 ； ");
		}
	}
}
