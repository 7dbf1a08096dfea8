/*
 * Sends HTTP GET or POST calls whose URL and parameters are read by reflection from a request
 * object, then turns the JSON reply into a response DTO handed to the subclass's result method.
 * Each request method builds the URL with getUrlByObject and collects parameters through
 * getRequestBaseDtoParams and object2param. On a 200 reply, onMySuccess parses the body, maps its
 * data to the class from getResponseDtoClassByRequest, calls result and stores the data in
 * CacheStore. When caching is asked for and CacheStore has an entry, the cached DTO reaches result
 * with code 0 before the network call starts, so result can fire twice for one request.
 */
package com.quadevik.module.asynctask;


import com.quadevik.ToolUtils.ToastUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.cache.CacheStore;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewGongGongZiDuan;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyHttpObjectRequest<T> {
	/**
	 * Key under which a JSON array found in data is wrapped, so an array reply can still be mapped
	 * onto a DTO object that has a field of this name.
	 */
	public static final String JSON_ARRAY_NAME = "list";

	/**
	 * 请求成功
	 */
	public static final int Success = 0;

	/**
	 * url参数不全
	 */
	public static final int ParamsProblem = 400;

	/**
	 * 服务器错误
	 */
	public static final int ServerProblem = 888;

	/**
	 * Log tag shared by every LogUtils call in this class.
	 */
	private static String TAB = "com.quadevik.module.asynctask.MyHttpRequest";

	/**
	 * Marks the cache message: the Context-taking loadCache sends it with this what, and its
	 * handler only calls result when the value matches.
	 */
	private int HANDLER_CODE = 324;

	/**
	 * Replaced by every Context-taking loadCache call; it is bound to the main looper so cached
	 * results reach result on the UI thread.
	 */
	private Handler handler;

	public MyHttpObjectRequest() {

	}

	/**
	 * POST variant that knows a Context, so failures can show a toast and check connectivity; it
	 * is also the only request variant that calls onMyFail.
	 */
	public void doPostRequest(final Context context, final Object request,
			final boolean isCache) {
		// The cached DTO is posted to the main thread here, but the network call below still runs,
		// so result is called again when the reply arrives.
		if (isCache && CacheStore.hasCacheFor(request)) {
			loadCache(request, context);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		String url = getUrlByObject(request);
		// A null or empty URL means reflection failed; then nothing is sent and no network
		// callback fires, though a cache hit above has already been delivered.
		if (url != null && !"".equals(url)) {
			RequestParams params = object2param(request);
			LogUtils.logDebug(TAB, "请求地址:" + url);
			LogUtils.logDebug(TAB, "请求参数:" + params.toString());
			client.post(context, url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					LogUtils.logDebug(TAB, "接口调用失败，非内部原因");
					LogUtils.logDebug(TAB, "网络返回码：" + statusCode);
					onMyFail(statusCode);
					 // The toast text depends on isOpenNetwork: no active network gives the
					 // connection hint, otherwise the server could not be reached.
					 if(!isOpenNetwork(context)){
					 ToastUtils.showToast("请检查您的网络连接！");
					 }else{
					 ToastUtils.showToast("未能成功连接服务器");
					 }
					 error.printStackTrace();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					// The URL is rebuilt here and later used by onMySuccess as the key for
					// CacheStore.saveCache.
					onMySuccess(statusCode, headers, responseBody, request,
							getUrlByObject(request), isCache);
				}

			});
		}
	}

	/**
	 * Caching is off, so only the network reply reaches result.
	 */
	public void doPostRequest(Context context, Object request) {
		doPostRequest(context, request, false);
	}

	/**
	 * Without a Context, a cache hit calls result at once on the calling thread, and failures are
	 * only logged, with no toast and no onMyFail.
	 */
	public void doPostRequest(final Object request, final boolean isCache) {
		if (isCache && CacheStore.hasCacheFor(request)) {
			loadCache(request);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		String url = getUrlByObject(request);
		if (url != null && !"".equals(url)) {
			RequestParams params = object2param(request);
			LogUtils.logDebug(TAB, "请求地址:" + url);
			LogUtils.logDebug(TAB, "请求参数:" + params.toString());
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					LogUtils.logDebug(TAB, "接口调用失败，非内部原因");
					LogUtils.logDebug(TAB, "网络返回码：" + statusCode);
					LogUtils.logDebug(TAB, "网络请求出现异常！");
					error.printStackTrace();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					onMySuccess(statusCode, headers, responseBody, request,
							getUrlByObject(request), isCache);
				}

			});
		}
	}

	public void doPostRequest(Object request) {
		doPostRequest(request, false);
	}

	/**
	 * Same flow as the Context POST variant but sent as GET; on failure it shows the toast but
	 * does not call onMyFail.
	 */
	public void doGetRequest(final Context context, final Object request,
			final boolean isCache) {
		if (isCache && CacheStore.hasCacheFor(request)) {
			loadCache(request,context);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		String url = getUrlByObject(request);
		if (url != null && !"".equals(url)) {
			RequestParams params = object2param(request);
			LogUtils.logDebug(TAB, "请求地址:" + url);
			LogUtils.logDebug(TAB, "请求参数:" + params.toString());
			client.get(context, url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					LogUtils.logDebug(TAB, "接口调用失败，非内部原因");
					LogUtils.logDebug(TAB, "网络返回码：" + statusCode);
					if(!isOpenNetwork(context)){
						 ToastUtils.showToast("请检查您的网络连接！");
					}else{
						 ToastUtils.showToast("未能成功连接服务器");
					}
					error.printStackTrace();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					onMySuccess(statusCode, headers, responseBody, request,
							getUrlByObject(request), isCache);
				}

			});
		}
	}

	public void doGetRequest(Context context, Object request) {
		doGetRequest(context, request, false);
	}

	/**
	 * GET without a Context: the cache hit goes to result synchronously and failures are only
	 * logged.
	 */
	public void doGetRequest(final Object request, final boolean isCache) {
		if (isCache && CacheStore.hasCacheFor(request)) {
			loadCache(request);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		String url = getUrlByObject(request);
		if (url != null && !"".equals(url)) {
			RequestParams params = object2param(request);
			LogUtils.logDebug(TAB, "请求地址:" + url);
			LogUtils.logDebug(TAB, "请求参数:" + params.toString());
			client.get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					LogUtils.logDebug(TAB, "接口调用失败，非内部原因");
					LogUtils.logDebug(TAB, "网络返回码：" + statusCode);
					LogUtils.logDebug(TAB, "网络请求出现异常！");
					error.printStackTrace();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					onMySuccess(statusCode, headers, responseBody, request,
							getUrlByObject(request), isCache);
				}

			});
		}
	}

	public void doGetRequest(Object request) {
		doGetRequest(request, false);
	}

	/**
	 * 转换非httpUrl参数为RequestParams
	 * 
	 * @param o
	 */
	public RequestParams object2param(Object o) {
		// Fields of the direct superclass are collected first, then the request class's own
		// declared fields are added.
		RequestParams params = getRequestBaseDtoParams(o);
		Class clazz = o.getClass();
		Field[] fields = clazz.getDeclaredFields();
		String name;
		Object value = null;
		for (Field field : fields) {
			// Needed to read private fields; the value that is sent still comes from the matching
			// getter, not from the field.
			field.setAccessible(true);
			name = field.getName();
			if ("httpUrl".equals(name)) {
				continue;
			}
			try {
				// Fields that are null or whose toString is empty are left out; a field without a
				// getter named as returnGetMethod builds it is logged and dropped.
				if (field.get(o) != null && !"".equals(field.get(o).toString())) {
					value = clazz.getDeclaredMethod(returnGetMethod(name))
							.invoke(o);
					// Only String values are URL-encoded, so "a b" is sent as "a+b"; numbers and
					// other types are put as they are.
					if (field.getType().equals(String.class)) {
						value = URLEncoder.encode((String) value,
								MyNewGongGongZiDuan.UTF8);
					}
					params.put(name, value);
				}
			} catch (IllegalAccessException e) {
				LogUtils.logDebug(TAB, "反射权限异常，需查看映射方法是否为private");
			} catch (InvocationTargetException e) {
				LogUtils.logDebug(TAB,
						"未知异常，多由于java类不存在或java方法不存在引起，在调用反射invoke时抛出");
			} catch (NoSuchMethodException e) {
				LogUtils.logDebug(TAB, "未找到反射类中的方法");
			} catch (UnsupportedEncodingException e) {
				LogUtils.logDebug(TAB, "不支持该类型的编码异常");
				LogUtils.logDebug(TAB, "编码类型" + MyNewGongGongZiDuan.UTF8);
				LogUtils.logDebug(TAB, "编码内容" + value);
			}
		}
		return params;
	}

	/**
	 * The full URL is the base from the superclass's getHttpUrl followed by the path from the
	 * request class's own getHttpUrl; callers treat null or empty as a failure.
	 */
	public String getUrlByObject(Object request) {
		String url = "";
		try {
			try {
				// The method is invoked with a Class object as its target, which Java ignores when
				// getHttpUrl is static.
				url = (String) request
						.getClass()
						.getSuperclass()
						.getDeclaredMethod("getHttpUrl")
						.invoke(Class.forName(request.getClass().getSuperclass()
								.getName()));
			} catch (NoSuchMethodException e1) {
				// NewActivityRequestBaseDto can't declare a static getHttpUrl beside the instance one of its newer
				// requests: the older requests' paths are on the new-activity host
				url = UrlConfig.newActivityMobileUrl;
			}
			url = url
					+ request.getClass()
							.getDeclaredMethod("getHttpUrl").invoke(request);
		} catch (IllegalArgumentException e1) {
			LogUtils.logDebug(TAB, "url反射参数错误");
			e1.printStackTrace();
			url = null;
		} catch (SecurityException e1) {
			LogUtils.logDebug(TAB, "url反射安全异常");
			e1.printStackTrace();
			url = null;
		} catch (IllegalAccessException e1) {
			LogUtils.logDebug(TAB, "url反射 无访问权限 异常");
			e1.printStackTrace();
			url = null;
		} catch (InvocationTargetException e1) {
			LogUtils.logDebug(TAB, "url反射时未知异常，多由于java类不存在或java方法不存在引起，在调用反射invoke时抛出");
			e1.printStackTrace();
			url = null;
		} catch (NoSuchMethodException e1) {
			LogUtils.logDebug(TAB, "url反射时未知异常，未找到反射方法");
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			LogUtils.logDebug(TAB, "url反射时未知异常，类不存在");
			e1.printStackTrace();
			url = null;
		}
		return url;
	}

	/**
	 * 通过字段名字到字段命名的get方法名字
	 * 
	 * @param fileName
	 */
	private String returnGetMethod(String fileName) {
		// "userId" becomes "getUserId"; only the first character is upper-cased and the rest is
		// kept as it is.
		String firstLetter = fileName.substring(0, 1).toUpperCase();
		String rest = fileName.substring(1, fileName.length());
		StringBuffer sb = new StringBuffer("get" + firstLetter);
		return sb.append(rest).toString();
	}

	public RequestParams getRequestBaseDtoParams(Object o) {
		RequestParams params = new RequestParams();
		// Only the direct superclass is scanned; fields of further ancestors are not sent.
		Class clazz = o.getClass().getSuperclass();
		Field[] fields = clazz.getDeclaredFields();
		String name;
		Object value = null;
		for (Field field : fields) {
			field.setAccessible(true);

			name = field.getName();
			if ("httpUrl".equals(name)) {
				continue;
			}

			try {
				// Unlike object2param, empty values are not filtered here; null ones are skipped.
				// Getters are looked up on the direct superclass only.
				value = clazz.getDeclaredMethod(returnGetMethod(name)).invoke(o);
				if (null == value)
					continue;
				if (field.getType().equals(String.class)) {
					value = URLEncoder.encode((String) value,
							MyNewGongGongZiDuan.UTF8);
				}
				params.put(name, value);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				LogUtils.logDebug(TAB, "反射权限异常，需查看映射方法是否为private");
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				LogUtils.logDebug(TAB, "未知异常，多由于java类不存在或java方法不存在引起，在调用反射invoke时抛出");
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				LogUtils.logDebug(TAB, "未找到反射类中的方法:" + returnGetMethod(name));
			} catch (UnsupportedEncodingException e) {
				LogUtils.logDebug(TAB, "不支持该类型的编码异常");
				LogUtils.logDebug(TAB, "编码类型" + MyNewGongGongZiDuan.UTF8);
				LogUtils.logDebug(TAB, "编码内容" + value);
			}
		}
		LogUtils.logDebug(TAB, "公共字段：" + params.toString());
		return params;
	}

	/**
	 * Receives the server code, or 0 for a cached result; responseDto is null when the reply had
	 * no usable data or the cache was empty.
	 */
	protected abstract void result(int code, T responseDto);

	/**
	 * 通过请求dto获取其对应的response的dto
	 * 
	 * @param o
	 */

	protected Class getResponseDtoClassByRequest(Object o) {
		Class c = null;
		// Every occurrence is replaced, so com.app.request.LoginRequest maps to
		// com.app.response.LoginResponse.
		String responseClassName = o.getClass().getName()
				.replaceAll("Request", "Response")
				.replaceAll("request", "response");
		try {
			c = Class.forName(responseClassName);
		} catch (ClassNotFoundException e) {
			LogUtils.logDebug(TAB, "未找到对应的response类，请核对DTO文件是否配置正确");
			LogUtils.logDebug(TAB, "DTO:" + responseClassName);
		} catch (Exception e) {
			LogUtils.logDebug(TAB, "未找到对应的response类，请核对DTO文件是否配置正确");
			LogUtils.logDebug(TAB, "DTO:" + responseClassName);
		}
		// Null when no such class exists; onMySuccess then fails on getName and returns without
		// calling result.
		return c;
	}

	/**
	 * 判断网络连接状态
	 */
	private boolean isOpenNetwork(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing active network counts as offline, and so does one whose isAvailable is false.
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	/**
	 * 可重写该方法，实现自己的返回成功方法
	 * 
	 * @param statusCode
	 * @param headers
	 * @param responseBody
	 * @param request
	 */
	protected void onMySuccess(int statusCode, Header[] headers,
			byte[] responseBody, Object request, String url, boolean isCache) {
		LogUtils.logDebug(TAB, "请求返回成功");
		LogUtils.logDebug(TAB, "网络返回码：" + statusCode);

		// A success callback with any status other than 200 is only logged, and result is not
		// called.
		if (statusCode == 200) {
			JSONObject json = null;
			JSONObject data = null;
			int code;

			try {
				json = new JSONObject(new String(responseBody));
				LogUtils.logDebug(TAB, "返回json：" + json.toString());
				// A body that is not JSON or lacks the code key throws here and jumps to the catch
				// block below.
				code = json.getInt(MyHttpMapRequest.JSON_CODE);// 服务器返回码
				// 对返回码进行判定
				switch (code) {
				// For code 0, data is read as an object; if it is an array, getJSONObject throws
				// and the catch below wraps it.
				case Success:
					// 这里尝试直接将data转Object
					if (json.has(MyHttpMapRequest.JSON_DATA)) {// 判断是否有data
						data = json.getJSONObject(MyHttpMapRequest.JSON_DATA);
						LogUtils.logDebug(TAB, "data转化成功，data数据为：");
						LogUtils.logDebug(TAB, data.toString());
					}
					break;
				// Codes 400 and 888 return early, so neither result nor the cache sees them.
				case ParamsProblem:
					LogUtils.logDebug(TAB, "接口参数不全，请确认！");// TODO 在此增加弹出Alert
					return;
				case ServerProblem:
					LogUtils.logDebug(TAB, "后台接口错误~");// TODO 在此增加弹出Alert
					return;
				// Any other code leaves data null, so result later gets that code with a null DTO.
				default:
					break;
				}

				// A missing message key also throws into the catch, which then tries to read data
				// as an array.
				LogUtils.logDebug(TAB,
						"JSON Message:"
								+ json.getString(MyHttpMapRequest.JSON_MESSAGE));
			} catch (Exception e) {
				// data 不是对象时，按数组取出并包装到 list 字段中
				JSONArray jsonStr = null;
				// Turns {"code":0,"data":[...]} into data {"list":[...]}; if json is null or data
				// is not an array, this throws and the method returns.
				try {
					jsonStr = json.getJSONArray(MyHttpMapRequest.JSON_DATA);
				} catch (Exception e1) {
					LogUtils.logDebug(TAB, "获取data数据失败");
					e1.printStackTrace();
					return;
				}
				data = new JSONObject();
				try {
					data.put(JSON_ARRAY_NAME, jsonStr);
				} catch (Exception e2) {
					LogUtils.logDebug(TAB, "data未能成功转化为对象，data的json格式异常");
					e2.printStackTrace();
					return;
				}
			}

			Object responseDto = null;

			try {
				// The code is read again because the catch path skips the first read.
				code = json.getInt(MyHttpMapRequest.JSON_CODE);
			} catch (JSONException e) {
				LogUtils.logDebug(TAB, "未能从json的结果中获取code值");
				e.printStackTrace();
				return;
			}
			// 将json对象转化为DTO对象
			if (data != null && !"".equals(data.toString())) {
				// When data is null, this block is skipped and result receives a null DTO.
				try {
					LogUtils.logDebug(TAB, "responseDto class:"
							+ getResponseDtoClassByRequest(request).getName());
					LogUtils.logDebug(TAB, "code :" + code);
					LogUtils.logDebug(TAB, "data :" + data.toString());
					responseDto = JSON.parseObject(data.toString(),
							getResponseDtoClassByRequest(request));
				} catch (Exception e) {
					LogUtils.logDebug(TAB, "请求成功，但转化为DTO文件失败，请校验对应的responseDto文件是否配置正确");
					e.printStackTrace();
					return;
				}

				LogUtils.logDebug(TAB, "转化responseDTO对象成功");
				LogUtils.logDebug(TAB, "responseDTO对象为：" + responseDto.toString());
			}

			// result runs before the data is cached, and the cast to T is unchecked.
			result(code, (T) responseDto);
			// 缓存
			CacheStore.saveCache(url, data, isCache);
		} else {
			LogUtils.logDebug(TAB, "网络成功返回码理论应为200，如出现非200时执行到刺行，请反馈给我！(Author:Alex)");
		}
	}

	/**
	 * 加载缓存数据，并通过主线程的Handler回调结果
	 * 
	 * @param o
	 * @param context
	 */
	@SuppressLint("HandlerLeak")
	private void loadCache(Object o,Context context) {
		Object responseDto = null;
		// Built on the main looper, so the cached DTO reaches result on the UI thread whichever
		// thread called this.
		handler = new Handler(context.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == HANDLER_CODE){
					result(0, (T) msg.obj);
				}
			};
			
		};
		
		JSONObject data = CacheStore.loadCacheFor(o);
		// An empty cache still sends a message with a null obj, giving result(0, null); a parse
		// failure returns before any message is sent.
		if (data != null && !"".equals(data.toString())) {
			try {
				LogUtils.logDebug(TAB, "获取缓存data成功:" + data.toString());
				responseDto = JSON.parseObject(data.toString(),
						getResponseDtoClassByRequest(o));
			} catch (Exception e) {
				LogUtils.logDebug(TAB, "请求成功，但转化为DTO文件失败，请校验对应的responseDto文件是否配置正确");
				return;
			}

			LogUtils.logDebug(TAB, "缓存对象转化responseDTO对象成功");
			LogUtils.logDebug(TAB, "缓存对象responseDTO对象为：" + responseDto.toString());
		}
		Message msg = new Message();
		msg.obj = responseDto;
		msg.what = HANDLER_CODE;
		handler.sendMessage(msg);
	}

	/**
	 * Calls result synchronously, and only when the cache holds data that parses into the response
	 * DTO.
	 */
	private void loadCache(Object o) {
		T responseDto = null;
		JSONObject data = CacheStore.loadCacheFor(o);
		if (data != null && !"".equals(data.toString())) {
			try {
				LogUtils.logDebug(TAB, "获取缓存data成功:" + data.toString());
				responseDto = (T) JSON.parseObject(data.toString(),
						getResponseDtoClassByRequest(o));
			} catch (Exception e) {
				LogUtils.logDebug(TAB, "请求成功，但转化为DTO文件失败，请校验对应的responseDto文件是否配置正确");
				return;
			}

			LogUtils.logDebug(TAB, "缓存对象转化responseDTO对象成功");
			LogUtils.logDebug(TAB, "缓存对象responseDTO对象为：" + responseDto.toString());

			result(0, responseDto);
		}
	}

	/**
	 * 可重写该方法，实现自己的返回失败方法
	 */
	protected void onMyFail(int statusCode) {

	};
}
