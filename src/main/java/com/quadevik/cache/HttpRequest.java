/*
 * Sends an HTTP GET or POST whose URL and form fields are read by reflection from a request
 * object. It then turns the JSON reply into a response object and hands it to the subclass through
 * onResult. Each send method may first serve a cached reply: deliverCache calls onResult at once,
 * while loadFromCache posts the parsed object to a handler on the context's main looper.
 * handleResponse takes a successful reply, checks its code field, wraps array data under "list"
 * and maps the request class name to a response class. It then calls onResult and passes the data
 * to CacheStore.saveCache.
 */
package com.quadevik.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 类泛型，接口泛型，类的泛型方法；为了规定当前类返回的result类型
public abstract class HttpRequest<T> {

	/**
	 * Package-private so the response handler classes log under the same tag.
	 */
	static String TAG = "MyHttpObjectRequest";

	/**
	 * Key under which a JSON array found in the reply's data node is wrapped, so it can still be
	 * parsed into a response object.
	 */
	public static final String LIST_KEY = "list";
	/**
	 * Reply codes that handleResponse switches on. Any other code falls through and is still
	 * delivered to onResult, with a null response.
	 */
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_PARAM_MISSING = 400;
	public static final int CODE_SERVER_ERROR = 888;

	/**
	 * A cached result is posted before the network call. The request is then sent anyway, so with
	 * a cache entry and a successful reply the caller gets the cached object first and the fresh
	 * one later.
	 */
	public void post(Context context, Object object, boolean cacheData) {
		// 首先判断是否需要缓存并且有缓存的情况
		if (cacheData && CacheStore.hasCacheFor(object)) {
			// 读取缓存
			loadFromCache(object, context);
		}
		AsyncHttpClient client = new AsyncHttpClient();

		String url = resolveUrl(object);
		// A null or empty URL skips the network call without any callback, although a cached
		// result may already have been posted.
		if (null != url && !"".equals(url)) {
			RequestParams params = buildParams(object);
			LogUtils.logDebug(TAG, "请求地址:" + url);
			LogUtils.logDebug(TAG, "请求参数:" + params.toString());
			client.post(context, url, params, new ContextPostResponseHandler(
					this, context, object, cacheData));
		}
	}
	/**
	 * Same as the three-argument form with caching off.
	 */
	public void post(Context context, Object object) {
		post(context, object, false);
	}

	/**
	 * Without a Context, a cached result goes through deliverCache, which calls onResult
	 * synchronously on the calling thread. The reply is handled by PostResponseHandler, which
	 * never calls onFailure.
	 */
	public void post(Object object, boolean cacheData) {

		if (cacheData && CacheStore.hasCacheFor(object)) 
			deliverCache(object);
		AsyncHttpClient client = new AsyncHttpClient();

		String url = resolveUrl(object);
		if (null != url && !"".equals(url)) {
			RequestParams params = buildParams(object);
			LogUtils.logDebug(TAG, "请求地址:" + url);
			LogUtils.logDebug(TAG, "请求参数:" + params.toString());
			client.post(url, params, new PostResponseHandler(this, object,
					cacheData));
		}
	}
	public void post(Object object) {
		post(object, false);
	}

	/**
	 * GET counterpart of the Context post. The reply goes to ContextGetResponseHandler, whose
	 * failure path does not call onFailure.
	 */
	public void get(Context context, Object object, boolean cacheData) {
		// 首先判断是否需要缓存并且有缓存的情况
		if (cacheData && CacheStore.hasCacheFor(object)) 
			loadFromCache(object, context);
		AsyncHttpClient client = new AsyncHttpClient();
		String url = resolveUrl(object);
		if (null != url && !"".equals(url)) {
			RequestParams params = buildParams(object);
			LogUtils.logDebug(TAG, "请求地址:" + url);
			LogUtils.logDebug(TAG, "请求参数:" + params.toString());
			client.get(context, url, params, new ContextGetResponseHandler(
					this, context, object, cacheData));
		}
	}
	public void get(Context context, Object object) {
		get(context, object, false);
	}

	/**
	 * GET without a Context; a cached result is delivered synchronously and the reply goes to
	 * CacheResponseHandler.
	 */
	public void get(Object object, boolean cacheData) {
		// 首先判断是否需要缓存并且有缓存的情况
		if (cacheData && CacheStore.hasCacheFor(object)) 
			deliverCache(object);
		AsyncHttpClient client = new AsyncHttpClient();

		String url = resolveUrl(object);
		if (null != url && !"".equals(url)) {
			RequestParams params = buildParams(object);
			LogUtils.logDebug(TAG, "请求地址:" + url);
			LogUtils.logDebug(TAG, "请求参数:" + params.toString());
			client.get(url, params, new CacheResponseHandler(this, object,
					cacheData));
		}
	}
	public void get(Object object) {
		get(object, false);
	}

	/**
	 * 构建Params
	 */
	public RequestParams buildParams(Object object) {
		// 设置公共字段参数
		RequestParams params = buildCommonParams(object);
		// Only fields declared on the runtime class are read here; inherited fields come from
		// buildCommonParams, which looks one level up.
		Class cls = object.getClass();
		Field[] fields = cls.getDeclaredFields();
		// Declared outside the loop so the encoding-failure log can print the last value fetched.
		Object ObjectInfo = null;
		for (Field field : fields) {
			// Lets private fields be read directly for the null and empty test; the value actually
			// sent still comes from the getter.
			field.setAccessible(true);
			// 排除url请求
			if ("httpUrl".equals(field.getName()))
				continue;

			try {
				// Null values and values whose toString is "" are left out. For example, an empty
				// name is not sent, while an int field holding 0 is sent as "0".
				if (null != field.get(object)) {
					// 如果成员变量的值不为空，用get方法获取该成员变量的值
					if (!"".equals(field.get(object).toString())) {
						// Needs a no-argument getter named get plus the capitalized field name,
						// for example userId becomes getUserId, declared on the same class. If it
						// is missing or not accessible, the field is dropped and only a log line
						// is written.
						Method method = cls.getDeclaredMethod(
								toGetterName(field.getName()), new Class[0]);
						// 用获取到的方法执行,该成员变量所属的类的对象 的这一方法
						ObjectInfo = method.invoke(object, new Object[0]);
						if (field.getType().equals(String.class)) {
							// String values are URL-encoded with RequestParams2.encoding before
							// being added; for example, a space becomes "+" under URLEncoder.
							ObjectInfo = URLEncoder.encode(
									(String) ObjectInfo,
									RequestParams2.encoding);
						}
						params.put(field.getName(), ObjectInfo);
					}
				}
			} catch (IllegalAccessException e) {
				LogUtils.logDebug(TAG, "反射权限异常，需查看映射方法是否为private");
			} catch (InvocationTargetException e) {
				LogUtils.logDebug(TAG, "未知异常，多由于java类不存在或java方法不存在引起，在调用反射invoke时抛出");
			} catch (NoSuchMethodException e) {
				LogUtils.logDebug(TAG, "未找到反射类中的方法");
			} catch (UnsupportedEncodingException e) {
				LogUtils.logDebug(TAG, "不支持该类型的编码异常");
				LogUtils.logDebug(TAG, "编码类型" + RequestParams2.encoding);
				LogUtils.logDebug(TAG, "编码内容" + ObjectInfo);
			}
		}
		return params;
	}

	public String resolveUrl(Object object) {
		String url = null;
		try {
			// getHttpUrl must be declared on the runtime class itself, because getDeclaredMethod
			// ignores superclasses. A missing method yields "", and other reflection failures
			// yield null; callers skip the request in both cases.
			Method method = object.getClass().getDeclaredMethod("getHttpUrl",
					new Class[0]);
			url = (String) method.invoke(object, new Object[0]);
		} catch (IllegalArgumentException e) {
			LogUtils.logDebug(TAG, "url反射参数错误");
			e.printStackTrace();
		} catch (SecurityException e) {
			LogUtils.logDebug(TAG, "url反射安全异常");
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			LogUtils.logDebug(TAG, "url反射 无访问权限 异常");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			LogUtils.logDebug(TAG,
					"url反射时未知异常，多由于java类不存在或java方法不存在引起，在调用反射invoke时抛出");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			LogUtils.logDebug(TAG, "url反射时未知异常，未找到反射方法");
			e.printStackTrace();
			url = "";
		}
		return url;
	}

	/**
	 * get + 属性名转化成驼峰字符串，方便获取相应的get开头的Getter方法名
	 */
	private String toGetterName(String str) {
		// For example, "title" becomes "getTitle"; an empty name would make substring throw.
		String c1 = str.substring(0, 1).toUpperCase();
		String str2 = str.substring(1, str.length());

		StringBuffer sb = new StringBuffer("get" + c1).append(str2);
		return sb.toString();
	}

	public RequestParams buildCommonParams(Object object) {
		RequestParams params = new RequestParams();
		// getFields()获得某个类的所有的公共（public）的字段，包括父类
		// getDeclaredFields()获得某个类的所有声明的字段，即包括public、private和proteced，但是不包括父类的申明字段。
		// 这里只是获取父类的字段
		Field[] fields = object.getClass().getSuperclass().getDeclaredFields();
		Object value = null;
		for (Field field : fields) {
			field.setAccessible(true);
			// 排除url请求
			if ("httpUrl".equals(field.getName()))
				continue;
			try {
				// The getter must also be declared on that superclass, because getDeclaredMethod
				// does not search further up.
				Class cls = object.getClass().getSuperclass();
				// getDeclaredMethod()并没有去寻找你申明中的那些父类方法，既然去除了父类，那么肯定是获得不到父类
				Method method = cls.getDeclaredMethod(
						toGetterName(field.getName()), new Class[0]);
				// 用获取到的方法执行,该成员变量所属的类的对象 这一方法
				value = method.invoke(object, new Object[0]);
				// Unlike buildParams, only null is skipped here; an empty string is still encoded
				// and sent as an empty parameter.
				if (null == value)
					continue;
				if (field.getType().equals(String.class)) {
					value = URLEncoder.encode((String) value,
							RequestParams2.encoding);
				}
				params.put(field.getName(), value);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				LogUtils.logDebug(TAG, "反射权限异常，需查看映射方法是否为private");
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				LogUtils.logDebug(TAG, "未知异常，多由于java类不存在或java方法不存在引起，在调用反射invoke时抛出");
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				LogUtils.logDebug(TAG,
						"未找到反射类中的方法:" + toGetterName(field.getName()));
			} catch (UnsupportedEncodingException e) {
				LogUtils.logDebug(TAG, "不支持该类型的编码异常");
				LogUtils.logDebug(TAG, "编码类型" + RequestParams2.encoding);
				LogUtils.logDebug(TAG, "编码内容" + value);
			}
		}
		LogUtils.logDebug(TAG, "公共字段：" + params.toString());
		return params;
	}

	protected Class getResponseClass(Object request) {
		Class responseClass = null;
		// Replaces every "Request" with "Response" and every "request" with "response" in the full
		// class name. For example, com.app.request.LoginRequest becomes
		// com.app.response.LoginResponse. A missing class returns null.
		String str = request.getClass().getName()
				.replaceAll("Request", "Response")
				.replaceAll("request", "response");
		try {
			responseClass = Class.forName(str);
		} catch (ClassNotFoundException e) {
			LogUtils.logDebug(TAG, "未找到对应的response类，请核对DTO文件是否配置正确");
			LogUtils.logDebug(TAG, "DTO:" + str);
		} catch (Exception e) {
			LogUtils.logDebug(TAG, "未找到对应的response类，请核对DTO文件是否配置正确");
			LogUtils.logDebug(TAG, "DTO:" + str);
		}
		return responseClass;
	}

	/**
	 * Static bridge so the handler classes can reach the private isNetworkAvailable.
	 */
	static boolean checkNetwork(HttpRequest request, Context context) {
		return request.isNetworkAvailable(context);
	}

	// 检查当前网络能否连接
	private boolean isNetworkAvailable(Context context) {
		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE. When there is no active
		// network info, the result stays false.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		boolean isAvailable = false;
		if (connectivityManager.getActiveNetworkInfo() != null) {
			isAvailable = connectivityManager.getActiveNetworkInfo()
					.isAvailable();
		}
		return isAvailable;
	}

	/**
	 * Receives the reply's code and the parsed response. The response is null when the data node
	 * is absent, or when the code is not 0, since only case 0 reads data.
	 */
	protected abstract void onResult(int CODE, T result);

	/**
	 * ContextPostResponseHandler calls this with the HTTP status on failure; the base version does
	 * nothing.
	 */
	protected void onFailure(int CODE) {
	}

	protected void handleResponse(int statusCode, Header[] headers, byte[] bytes,
			Object request, String url, boolean cacheData) {
						
		Object responseObject=null;
						
		LogUtils.logDebug(TAG, "请求返回成功");
		LogUtils.logDebug(TAG, "网络返回码：" + statusCode);

		// 网络返回成功码为200
		if (statusCode == 200) {
			// Decodes the body with the platform default charset.
			String str = new String(bytes);
			int code = 0;
			JSONObject joData = null;
			JSONObject jo = null;
			try
			{
				jo = new JSONObject(str);
				LogUtils.logDebug(TAG, "返回json：" + jo.toString());
				// A missing code key or an unparseable body throws into the catch below. There the
				// array lookup or the second code read fails, and the method returns.
				switch (jo.getInt(BaseHttpRequest.CODE_KEY))
				{
				// 1,JSONException在获取data数据时，如果是JSONObject对象时进入该处
				case CODE_SUCCESS:
					// 如果有data节点
					if (jo.has(BaseHttpRequest.DATA_KEY))
					{
						joData = jo.getJSONObject(BaseHttpRequest.DATA_KEY);
						LogUtils.logDebug(TAG, "data转化成功，data数据为：");
					}
					break;
				case CODE_PARAM_MISSING:
					LogUtils.logDebug(TAG, "接口参数不全，请确认！");
					return;
				case CODE_SERVER_ERROR:
					LogUtils.logDebug(TAG, "后台接口错误~");
					return;
				}
			}catch (Exception e)
			{
				// 2,JSONException在获取data数据时，如果是JSONArray对象时进入该处，这里只是找节点，
				// 如果后面的查询data数据中的一个属性（错误词条）时，JSONArray才会抛出异常
				JSONArray ja = null;
				try
				{
					// Reached when data is an array. For example, {"code":0,"data":[{"id":1}]}
					// makes getJSONObject throw, and joData becomes {"list":[{"id":1}]}, so the
					// response class needs a list field. If jo is still null, this call throws and
					// the method returns.
					ja = jo.getJSONArray(BaseHttpRequest.DATA_KEY);
				} catch (Exception e1)
				{
					LogUtils.logDebug(TAG, "获取data数据失败");
					e1.printStackTrace();
					return;
				}
				joData = new JSONObject();
				try
				{
					joData.put(LIST_KEY, ja);
				} catch (Exception e1)
				{
					LogUtils.logDebug(TAG, "data未能成功转化为对象，data的json格式异常");
					e1.printStackTrace();
					return;
				}
			}

			// 获取code值
			try{
				// The code is read again because the switch value was not kept. A code with no
				// case, such as 5, reaches onResult unchanged.
				code = jo.getInt(BaseHttpRequest.CODE_KEY);
			} catch (JSONException e)
			{
				LogUtils.logDebug(TAG, "未能从json的结果中获取code值");
				e.printStackTrace();
				return;
			}
			
			// 转化为Object对象
			if (null != joData && !"".equals(joData.toString()))
			{
				try
				{
					// getResponseClass is looked up twice. A null class throws at getName, which
					// is caught as a DTO failure, and onResult is skipped.
					LogUtils.logDebug(TAG, "responseDto class:" + getResponseClass(request).getName());
					LogUtils.logDebug(TAG, "code :" + code);
					LogUtils.logDebug(TAG, "data :" + joData.toString());
					// JSONObject转换为Object，parseObject需要两个参数：JSON字符串和对应的Response.class
					responseObject = JSON.parseObject(joData.toString(), getResponseClass(request));
				} catch (Exception e)
				{
					LogUtils.logDebug(TAG, "请求成功，但转化为DTO文件失败，请校验对应的responseDto文件是否配置正确");
					e.printStackTrace();
					return;
				}
				LogUtils.logDebug(TAG, "转化responseDTO对象成功");
				LogUtils.logDebug(TAG, "responseDTO对象为：" + responseObject.toString());
			}

			// 进行父类设置的接口的返回值
			onResult(code, (T) responseObject);
			// The cache is written only after onResult returns; joData may be null here, and
			// cacheData and the URL are passed on unchanged.
			CacheStore.saveCache(url, joData, cacheData);
		}else
		{
			LogUtils.logDebug(TAG, "网络成功返回码理论应为200，如出现非200时执行到刺行，请反馈给我！(Author:Morgan)");
		}
	}

	// 处理缓存，将缓存中的内容以消息obj的方式传给handler
	private Handler localHandler;

	/**
	 * Rebinds localHandler on each call to a CacheMessageHandler on the context's main looper. An
	 * empty cache still sends a message with a null obj, while a parse failure returns without
	 * sending one.
	 */
	private void loadFromCache(Object request, Context context) {
		Object object = null;
		localHandler = new CacheMessageHandler(this, context.getMainLooper());
		JSONObject jo = CacheStore.loadCacheFor(request);

		if (null != jo && !"".equals(jo.toString())) {
			try {
				LogUtils.logDebug(TAG, "获取缓存data成功:" + jo.toString());
				object = JSON.parseObject(jo.toString(),
						getResponseClass(request));

			} catch (Exception e) {
				LogUtils.logDebug(TAG, "请求成功，但转化为DTO文件失败，请校验对应的responseDto文件是否配置正确");
				return;
			}
			LogUtils.logDebug(TAG, "缓存对象转化responseDTO对象成功");
			LogUtils.logDebug(TAG, "缓存对象responseDTO对象为：" + object.toString());

		}
		// 消息处理handler
		Message message = new Message();
		message.obj = object;
		message.what = this.messageWhat;
		localHandler.sendMessage(message);
	}

	/**
	 * The what value attached to every cached-result message sent by loadFromCache.
	 */
	int messageWhat = 324;

	/**
	 * Calls onResult on the calling thread, always with CODE_SUCCESS. Nothing is delivered when
	 * the cache is empty or cannot be parsed.
	 */
	private void deliverCache(Object request) {
		Object object = null;
		JSONObject jo = CacheStore.loadCacheFor(request);

		if (null != jo && !"".equals(jo.toString())) {
			try {
				LogUtils.logDebug(TAG, "获取缓存data成功:" + jo.toString());
				object = JSON.parseObject(jo.toString(),
						getResponseClass(request));

			} catch (Exception e) {
				LogUtils.logDebug(TAG, "请求成功，但转化为DTO文件失败，请校验对应的responseDto文件是否配置正确");
				return;
			}
			LogUtils.logDebug(TAG, "缓存对象转化responseDTO对象成功");
			LogUtils.logDebug(TAG, "缓存对象responseDTO对象为：" + object.toString());
			onResult(CODE_SUCCESS, (T) object);
		}
	}
}
