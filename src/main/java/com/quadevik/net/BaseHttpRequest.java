/*
 * Sends asynchronous GET or POST calls with the loopj AsyncHttpClient, treating the tag string as
 * the URL and converting a HashMap into RequestParams. Each call builds its own client and
 * response handler. On success every handler calls handleResponse, which parses the body as JSON,
 * passes its code and data to the subclass through onBusinessResult, and caches the data under the
 * tag.
 */
package com.quadevik.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.quadevik.common.log.LogUtils;
import com.quadevik.cache.CacheStore;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public abstract class BaseHttpRequest {
	
	public static String METHOD_GET = "get";
	public static String METHOD_POST = "post";
	
	public static String CODE_KEY = "code";
	public static String MESSAGE_KEY = "message";
	public static String DATA_KEY = "data";
	
	// 日志标识
	String requestTag = "com.quadevik.module.asynctask.MyHttpMapRequest";
	
	/**
	 * Posts through the Context-aware client call. Its handler shows a failure toast whose text
	 * depends on isNetworkAvailable.
	 */
	public void postRequest(Context context, final String tag, HashMap<String, Object> paramMap, final boolean bShowProgress){
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		client.post(context, tag, toRequestParams(paramMap), new JsonPostResponseHandler(this, context, tag, bShowProgress));
	}
	
	public void sendRequest(final String tag, HashMap<String, Object> paramMap, final boolean bShowProgress, final String method){
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		// A method string other than the two constants sends nothing, and a null method throws
		// NullPointerException here.
		if(method.equals(METHOD_POST)){
			client.post(tag, toRequestParams(paramMap), new PostResponseHandler(this, tag, bShowProgress));
		}else if(method.equals(METHOD_GET)){
			client.get(tag, toRequestParams(paramMap), new GetResponseHandler(this, tag, bShowProgress));
		}
	}
	
	/** 将HashMap中的参数 转化为 RequestParams 参数 */
	private RequestParams toRequestParams(HashMap<String, Object> paramMap){
		
		RequestParams rp = new RequestParams();
		
		Set<Map.Entry<String, Object>> set = paramMap.entrySet();
		
		// Copies each entry into the params, so an empty map yields params with no entries.
		for (Map.Entry<String, Object> entry : set) {
			rp.put(entry.getKey(), entry.getValue());
		}
				
		return rp;
	}
	
	/**
	 * 
	 * 检测网络是否可用
	 */
	boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络服务
		// getActiveNetworkInfo returns null when no network is active, and that case counts as
		// unavailable.
		if (null != connectivityManager.getActiveNetworkInfo()) {
			return connectivityManager.getActiveNetworkInfo().isAvailable();
		}

		return false;
	}
	
	final void handleResponse(int statusCode, Header[] headers, byte[] responseBody, String tag, boolean bShowProgress) {
		LogUtils.logDebug(requestTag, "接口调用成功");

		if (200 == statusCode) {// 表示网络成功返回且不出现异常信息

			// 网络返回值处理
			int code = -1;
			JSONObject data = null;

			try {
				JSONObject result = new JSONObject(new String(responseBody));
				LogUtils.logDebug(requestTag, "接口返回结果：" + result.toString());

				// A missing code or data field, or data that is not an object, throws
				// JSONException. The response is then logged and dropped: onBusinessResult is not
				// called and nothing is cached.
				code = result.getInt(CODE_KEY);
				data = result.getJSONObject(DATA_KEY);
			} catch (JSONException e) {
				LogUtils.logDebug(requestTag, "接口返回值未能成功转化为json");
				e.printStackTrace();
				return;
			}

			onBusinessResult(code, data);
			CacheStore.saveCache(tag, data, bShowProgress);
		} else {

			LogUtils.logDebug(requestTag, "网络成功返回码理论应为200，如出现非200时执行到刺行，请反馈给我！(Author:Alex)");
		}
	}
	
	protected abstract void onBusinessResult(int code, JSONObject data);

}
