/*
 * Posts city, page and pageSize from the owning CityPagedQuery to UrlConfig.documentListPath and
 * forwards the raw reply to its callback.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按城市分页查询的Task
 */
class CityPagedTask extends BaseHttpTask {
	/**
	 * 构造者
	 *@param 对象this、上下文、是否显示进度
	 */
	CityPagedTask(CityPagedQuery o, Context context, boolean loading) {
		super(context, loading);
		owner = o;
	}
	final CityPagedQuery owner;
	@Override
	protected void setRequest(String ignoredUrl, Map<String, Object> ignoredParams) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city", owner.city);// 城市信息
		params.put("page", owner.page);// 页面
		params.put("pageSize", owner.pageSize);
		String url=UrlConfig.appTestServerUrl + UrlConfig.documentListPath;
		super.setRequest(url, params);
	}

	@Override
	protected void onResult(String responseText) {
		// The callback runs before the reply is parsed, so malformed JSON only prints a stack
		// trace after delivery. The callback must be non-null and is dropped afterwards.
		owner.callback.onResult(responseText);

		owner.callback = null;

		try {
			JSONObject joCode = new JSONObject(responseText);
			int code = joCode.getInt("code");
			switch (code) {


			default:

				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
