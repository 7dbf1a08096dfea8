/*
 * Parses the server reply to a nearby-shop request. A null or placeholder reply shows a retry
 * toast. Otherwise the reply is read as JSON; when its code is 0, the data array is converted into
 * a list of maps, stored in the owner's shopDataList and drawn through showShops. Any other code
 * is ignored, and malformed JSON is only printed, leaving the map cleared.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopListJsonCallback implements ResultCallback {
	final CarWashMapView owner;

	ShopListJsonCallback(CarWashMapView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		LogUtils.logDebug(this.owner.tag, "result = " + result + ";");
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToast("获取周边洗车店失败，请重试！");
		} else {
			try {
				JSONObject obj = new JSONObject(result);
				int status = obj.getInt("code");
				switch(status){
				case 0:
					JSONArray list = obj.getJSONArray("data");
					this.owner.shopDataList = JsonUtils.parseJsonArray(list.toString());
					this.owner.showShops(this.owner.shopDataList);
					break;
				default:
					break;
				}//end switch
			} catch (JSONException e) {
				e.printStackTrace();
			}//end try catch
		}//end if else
	}
}
