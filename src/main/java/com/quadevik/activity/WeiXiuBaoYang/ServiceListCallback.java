/*
 * Parses the map's service response and acts on its code: on success it replaces markerList with
 * the data array, on no results it clears it, and in both cases it redraws the map and requests a
 * fresh location. A missing code is treated as -1 and, like any unknown code or parse error, shows
 * the network-error toast.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ServiceListCallback implements ResultCallback {
	final WeiXiuBaoYangActivity activity;
	
	ServiceListCallback(WeiXiuBaoYangActivity activity){
		this.activity = activity;
	}
	
	@SuppressWarnings("deprecation")
	public void onResult(String result) {
		if (StringUtils2.isNullOrPlaceholder(result)) {
			LogUtils.logDebug(activity.logTag, "联网参数错误;");
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int code = jsonObject.has("code") ? jsonObject.getInt("code") : -1;
				switch (code) {
					case 0:
						JSONArray jsonArray = jsonObject.optJSONArray("data");
						activity.markerList.clear();
						// markerList is replaced by a newly parsed list, so the clear above only
						// empties the old list object.
						activity.markerList =  JsonUtils.parseJsonArray(jsonArray.toString().trim());
						activity.refreshMap();
						activity.initLocation();
						activity.requestLocation();			
						break;
					case 315:
						activity.markerList.clear();
						ToastUtils.showToast("不好意思，附近没有您要找的服务商哦!");						
						activity.refreshMap();
						activity.initLocation();
						activity.requestLocation();						
						break;
					case 106:
						// Code 106 is passed on to the activity's handler as the Is101 message.
						activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
						break;
					default:
						ToastUtils.showToastResId(R.string.NetWorkException);
						break;
				}
			} catch (Exception e) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				e.printStackTrace();
			}
		}

	}
}
