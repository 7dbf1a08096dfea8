/*
 * Runs the fetchCities request: BaseHttpTask delivers the response body to onResult, which stores
 * it and passes it to the CityManager.CityCallback.
 */
package com.quadevik.data.cache;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class CityRequestTask extends BaseHttpTask {
	final CityManager owner;
	
	private final CityManager.CityCallback callback;

	CityRequestTask(CityManager owner, Context mContext, String mHttpURLPath,
			Map<String, Object> mHttpRequestParams, boolean isPostMethod, CityManager.CityCallback callback) {
		super(mContext, mHttpURLPath, mHttpRequestParams, isPostMethod);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	protected void onResult(String jsonResult) {
		// A response that StringUtils2.isEmpty reports as empty is stored as "".
		if (StringUtils2.isEmpty(jsonResult)) {
			jsonResult = "";
		}
		
		// The save goes through a new CityManager, so only that manager's cache is reset. The
		// requesting instance's getInfo keeps returning its earlier value until that instance
		// saves.
		final CityManager manager = new CityManager(CityManager.appContext);
		final JsonResult result = new JsonResult();
		result.setJson(jsonResult);
		manager.saveInfo(result);
		
		if (callback != null) callback.onResult(result);	
	}
}
