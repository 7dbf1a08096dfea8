/*
 * Sends form-encoded HTTP requests with the async-http client and hands the JSON reply to a
 * subclass through the abstract result method. Both execute overloads turn the parameter map into
 * RequestParams and send every successful response to onMySuccess. onMySuccess parses the body,
 * passes code and the data object to result, and then hands the data to CacheStore along with the
 * caller's isCache flag. On failure the context overload posts and shows a toast chosen by current
 * connectivity, while the method overload sends a get or a post and only logs.
 */
package com.quadevik.module.asynctask;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.net.ConnectivityManager;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.cache.CacheStore;
import com.quadevik.common.log.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyHttpMapRequest {
		
		public static String GET_METHOD = "get";
		public static String POST_METHOD = "post";
		
		public static String JSON_CODE = "code";//返回码
		public static String JSON_MESSAGE = "message";//返回码描述
		public static String JSON_DATA = "data";// 返回数据
		
		private String TAB = MyHttpMapRequest.class.getName();
		
		/**
		 * post网络访问
		 * @param context Context
		 * @param url String
		 * @param map HashMap<String, Object>
		 * @param isCache boolean 是否使用缓存
		 */
		public void execute(final Context context,final String url,final HashMap<String, Object> map,final boolean isCache){
			// The handler runs when the response arrives, after execute has already returned.
			AsyncHttpClient client = new AsyncHttpClient();		    		    
			client.post(context,url, map2params(map), new AsyncHttpResponseHandler(){
				   @Override
				   public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					   LogUtils.logDebug(TAB, "接口调用失败，非内部原因");
					   LogUtils.logDebug(TAB, "网络返回码："+statusCode);
					   // Tells a usable network that could not reach the server apart from having
					   // no usable network, and shows the matching toast.
					   if(isOpenNetwork(context)){
							ToastUtils.showToast("未能成功连接服务器");
					   }else{
							ToastUtils.showToast("请检查您的网络连接！");
					   }
					   error.printStackTrace();
				   }
				   @Override
				   public void onSuccess(int statusCode, Header[] arg1, byte[] response) {
					   onMySuccess(statusCode, response,url,isCache);
				   }
			});
		}
		/**
		 * get,post网络访问
		 * @param url
		 * @param map
		 * @param isCache
		 * @param method  get、post
		 */
		public void execute(final String url,final HashMap<String, Object> map,final boolean isCache,String method){
			AsyncHttpClient client = new AsyncHttpClient();	
			// The method string must equal "post" or "get" exactly; any other value, such as
			// "GET", sends nothing and triggers no callback.
			if(method.equals(POST_METHOD)){
				 client.post(url,map2params(map), new AsyncHttpResponseHandler(){
					   @Override
					   public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						   LogUtils.logDebug(TAB, "接口调用失败，非内部原因");
						   LogUtils.logDebug(TAB, "网络返回码："+statusCode);
						   LogUtils.logDebug(TAB, "网络请求出现异常！");
						   error.printStackTrace();
					   }
					   @Override
					   public void onSuccess(int statusCode, Header[] arg1, byte[] response) {
						   onMySuccess(statusCode, response,url,isCache);
					   }
				});
			}else if(method.equals(GET_METHOD)){
			    client.get(url,map2params(map), new AsyncHttpResponseHandler(){
				   @Override
				   public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					   LogUtils.logDebug(TAB, "接口调用失败，非内部原因");
					   LogUtils.logDebug(TAB, "网络返回码："+statusCode);
					   LogUtils.logDebug(TAB, "网络请求出现异常！");
					   error.printStackTrace();
				   }
				   @Override
				   public void onSuccess(int statusCode, Header[] arg1, byte[] response) {
					   onMySuccess(statusCode, response,url,isCache);
				   }
			    });
			}
		}
		/**
		 * map 转 params
		 * @param map
		 * @return
		 */
		private RequestParams map2params(HashMap<String, Object> map){
			RequestParams params = new RequestParams();
			// Each map entry becomes one request parameter, so an empty map sends no parameters.
			Set<Entry<String, Object>> set = map.entrySet();
			Iterator<Entry<String, Object>> it = set.iterator(); 
			while(it.hasNext()){  
			  Map.Entry<String,Object> entry = it.next();
			  params.put(entry.getKey(), entry.getValue());
			}
			return params;
		}
		/**
		 * 判断当前网络是否连接
		 * @param context
		 * @return
		 */
		private boolean isOpenNetwork(Context context) {    
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);    
            
            // Returns false when there is no active network; otherwise it returns whether that
            // network reports itself available.
            return connManager.getActiveNetworkInfo() != null?connManager.getActiveNetworkInfo().isAvailable():false;    
        }    
		/**
         * 接口调用成功后执行
         * @param statusCode
         * @param response
         * @param url
         * @param isCache
         */
		private void onMySuccess(int statusCode, byte[] response, String url,boolean isCache){
			LogUtils.logDebug(TAB, "接口调用成功");
			// Only status 200 is parsed; any other success code is logged, and result is not
			// called.
			if (statusCode == 200) {
				try {
					JSONObject result = new JSONObject(new String(response));
					LogUtils.logDebug(TAB, "接口返回结果：" + result.toString());
					// getInt and getJSONObject throw when code or data is missing or of the wrong
					// type, so that reply goes to the catch below, and neither result nor caching
					// happens.
					int code = result.getInt(JSON_CODE);
					JSONObject data = result.getJSONObject(JSON_DATA);// 返回数据(return data)
					result(code, data);
					// Runs after result, so the subclass gets the data before isCache is handed on
					// to CacheStore.
					CacheStore.saveCache(url, data, isCache);// 缓存数据
				} catch (JSONException e) {
					LogUtils.logDebug(TAB, "接口返回值未能成功转化为json");
					e.printStackTrace();
				}
			} else {
				LogUtils.logDebug(TAB, "网络成功返回码理论应为200，如出现非200时执行到刺行，请反馈给我！(Author:Alex)");
			}
		}
		/**
		 * 返回结果给定义类，提供给定义类重写此方法
		 */
		protected abstract void result(int code,JSONObject data);
}
