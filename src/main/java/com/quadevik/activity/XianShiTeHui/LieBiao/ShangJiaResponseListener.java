/*
 * Receives the search reply for ShangJiaLieBiaoActivity. Text that isn't null or a placeholder is
 * parsed and only code 0 takes effect; other codes and JSON errors change nothing.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ShangJiaResponseListener implements ResultCallback {
	final ShangJiaLieBiaoActivity activity;
	
	ShangJiaResponseListener(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result) {
		if(StringUtils2.isNullOrPlaceholder(result) == false){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			int code = jsonObject.getInt("code");
			switch (code) {
			case 0://成功
				// Clearing first makes the results replace the list, since handleShopListResponse
				// skips shops whose ids are already present.
				activity.shopItems.clear();
					activity.handleShopListResponse(jsonObject,1);
				break;
		} 		
	} catch (JSONException e) {
		e.printStackTrace();
		}
		}
	}
}
