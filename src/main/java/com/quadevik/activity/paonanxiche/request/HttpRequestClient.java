/*
 * Static helpers that send form-encoded HTTP requests through FinalHttp. Every sender expands a
 * relative url with the base_api_url string resource, and most also merge in the pairs
 * ReqHeaderBean produces for that url before choosing POST or GET. sendRequest and postParams
 * first ask the listener whether the network is up and set a timeout from the http_time_out
 * resource. They then hand the outcome to a RequestCallback or PostCallback built from the
 * listener, tag and response class. postRequest, postRequestTyped and getRequest only forward to
 * sendRequest, while the other senders report to a caller-supplied AjaxCallBack.
 */
package com.quadevik.activity.paonanxiche.request;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.base.BaseRespBean;
import com.quadevik.activity.paonanxiche.base.ReqHeaderBean;
import com.quadevik.common.log.LogUtils;
import com.net.tsz.afinal.FinalHttp;
import com.net.tsz.afinal.http.AjaxCallBack;
import com.net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * http请求工具类，自动追加reqheads参数
 */
public class HttpRequestClient {
	 /** http请求类型：post */
    public static final String POST_METHOD = "POST";
    /** http请求类型：get */
    public static final String GET_METHOD = "GET";
    
    /** 错误码：网络异常 */
    public static final String CODE_NETWORK_UNAVAILABLE = "100";

    private static final String TAG = "HttpRequestClient";

    /** 正常返回的返回码 */
    private static final String CODE_SUCCESS = "0";

    /** 网络连接已断开提示语 */
    private static final String MSG_NETWORK_DISCONNECTED = "网络连接已断开";

    
	/**
	 * 发送http请求
	 * @param context
	 * @param params 请求参数，若未null表示除了reqheads外没有其他请求参数。
	 * @param url 若url不是完整路径（即不以"http://"或"https://"开头），则视为一个标准api路径（相对路径），将使用string resources中的base_api_url进行补全处理。
	 * @param respBeanSubClass response类型
	 * @param listener 请求结果监听
	 * @param method http请求类型，非POST时按GET处理，为空时按POST处理
	 */
	public static void sendRequest(final Context context, final List<NameValuePair> params, final String url, final Class<? extends BaseRespBean> respBeanSubClass, 
			final int what, final HttpResponseListener listener, String method)
	{
		// The check runs only when a listener is given. When the network is down, the listener
		// gets code "100" with the disconnect message and the request tag, and no request is sent.
		if(listener != null && !listener.isNetworkAvailable())
		{
			listener.onFailure(CODE_NETWORK_UNAVAILABLE, MSG_NETWORK_DISCONNECTED, what);
			return ;
		}
		
		// Headers are built from the url exactly as the caller passed it, before buildUrl expands
		// it.
		final AjaxParams paramsMap = buildParams(context, params, url);
				
		LogUtils.logDebug(TAG, "http请求的参数：" + paramsMap.toString());
		
		FinalHttp fp = new FinalHttp();
		// 设置超时时间
		String timeOutS = StringUtils2.trimOrDefault(QuadevikApplication.getInstance().getResources().getString(R.string.http_time_out), "30");
		// The resource is read as whole seconds, so "30" becomes 30000 ms; a non-integer value
		// makes parseInt throw NumberFormatException.
		int timeOut = Integer.parseInt(timeOutS) * 1000;
		fp.configTimeout(timeOut);
		
		final RequestCallback reqCallBack = new RequestCallback(listener, what, paramsMap, respBeanSubClass);
		
		// Only the exact string "POST" selects post; "GET", "post" or any other value goes to get.
		if(StringUtils2.trimOrDefault(method, POST_METHOD).equals(POST_METHOD))
		{
			fp.post(buildUrl(url, context), paramsMap, reqCallBack);
		}
		else
		{
			fp.get(buildUrl(url, context), paramsMap, reqCallBack);
		}
	}
	
	
	/**
	 * Like sendRequest, but the caller's AjaxCallBack receives the response directly. Here there
	 * is no listener network check and no timeout from the resource, and respBeanSubClass and what
	 * are not used.
	 */
	public static void sendRequestWithCallback(final Context context, final List<NameValuePair> params, final String url, final Class<? extends BaseRespBean> respBeanSubClass, 
			final int what, final AjaxCallBack<String> cb, String method)
	{

		final AjaxParams paramsMap = buildParams(context, params, url);
				
		LogUtils.logDebug(TAG, "http请求的参数：" + paramsMap.toString());
		
		FinalHttp fp = new FinalHttp();
		
		if(StringUtils2.trimOrDefault(method, POST_METHOD).equals(POST_METHOD))
		{
			fp.post(buildUrl(url, context), paramsMap, cb);
		}
		else
		{
			fp.get(buildUrl(url, context), paramsMap, cb);
		}
	}
	
/**
 * Copies the caller's pairs as they are, trimmed, with no ReqHeaderBean headers added. Non-POST
 * requests go through FinalHttp.getBaiDu instead of get.
 */
public static void sendBaiDuRequest(final Context context, final List<NameValuePair> params, final String url, final Class<? extends BaseRespBean> respBeanSubClass, 
			final int what, final AjaxCallBack<String> cb, String method)
	{
		final AjaxParams paramsMap = new AjaxParams();
		for (NameValuePair nameValuePair : params) 
		{
			paramsMap.put(StringUtils2.trimOrEmpty(nameValuePair.getName()), StringUtils2.trimOrEmpty(nameValuePair.getValue()));
		}

				
		LogUtils.logDebug(TAG, "http请求的参数：" + paramsMap.toString());
		
		FinalHttp fp = new FinalHttp();
		
		if(StringUtils2.trimOrDefault(method, POST_METHOD).equals(POST_METHOD))
		{
			fp.post(buildUrl(url, context), paramsMap, cb);
		}
		else
		{
			fp.getBaiDu(buildUrl(url, context), paramsMap, cb);
		}
	}
	
	/**
	 * Always posts. The caller's AjaxParams gets the header pairs merged in, and the result goes
	 * to a PostCallback.
	 */
	public static void postParams(final Context context, final AjaxParams params, final String url, final Class<? extends BaseRespBean> respBeanSubClass, 
			final int what, final HttpResponseListener listener)
	{
		if(listener != null && !listener.isNetworkAvailable())
		{
			listener.onFailure(CODE_NETWORK_UNAVAILABLE, MSG_NETWORK_DISCONNECTED, what);
			return ;
		}

		// 追加规定的基本参数（reqheads）
		final AjaxParams paramsMap = appendReqHeaders(context, params, url);				
		
		FinalHttp fp = new FinalHttp();
		// 设置超时时间
		String timeOutS = StringUtils2.trimOrDefault(QuadevikApplication.getInstance().getResources().getString(R.string.http_time_out), "30");
		int timeOut = Integer.parseInt(timeOutS) * 1000;
		fp.configTimeout(timeOut);
		
		final PostCallback reqCallBack = new PostCallback(listener, what, paramsMap, respBeanSubClass);
			
		fp.post(buildUrl(url, context), paramsMap, reqCallBack);
	}
	
	/**
	 * 追加规定的参数
	 * @param context
	 * @param params
	 * @param url
	 * @return
	 */
	private static AjaxParams appendReqHeaders(final Context context, final AjaxParams params, final String url) 
	{
		List<NameValuePair> list = new ReqHeaderBean(url, context).getReqHeaderParams();
		
		// When params are given, the headers are put into that same AjaxParams object, which is
		// also the one posted.
		AjaxParams ret = (params != null ? params : new AjaxParams());
		for(NameValuePair nameValuePair : list)
		{
			ret.put(StringUtils2.trimOrEmpty(nameValuePair.getName()), StringUtils2.trimOrEmpty(nameValuePair.getValue()));
		}
		
		return ret;
	}

	/**
	 * 若url不是完整路径（即不以"http://"或"https://"开头），则视为一个标准api路径（相对路径），将使用string resources中的base_api_url进行补全处理。
	 * @param url
	 */
	public static String buildUrl(final String url, final Context context)
	{
		// 绝对路径
		if(url.startsWith("http://") || url.startsWith("https://"))
		{
			return url;
		}
		// 相对路径
		else
		{
			// For example, "order/list" becomes base_api_url + "order/list" with no separator
			// added, so the resource must supply any trailing slash. A null url throws at
			// startsWith.
			String baseUrl = StringUtils2.trimOrEmpty(QuadevikApplication.getInstance().getResources().getString(R.string.base_api_url));
			
			return new StringBuilder(String.valueOf(baseUrl)).append(url).toString();
		}
	}
	
	/**
	 * 发送Post请求
	 * @param context
	 * @param param 请求参数，若未null表示除了reqheads外没有其他请求参数。
	 * @param url 若url不是完整路径（即不以"http://"或"https://"开头），则视为一个标准api路径（相对路径），将使用string resources中的base_api_url进行补全处理。
	 * @param listener 请求结果监听
	 */
	public static void postRequest(final Context context, final List<NameValuePair> param, final String url, 
			final int requestTag, final HttpResponseListener listener)
	{
		// Passes no response class, so the callback gets null for respBeanSubClass.
		sendRequest(context, param, url, null, requestTag, listener, POST_METHOD);
	}
    /**
	 * 发送Post请求
	 * @param context
	 * @param param 请求参数，若未null表示除了reqheads外没有其他请求参数。
	 * @param url 若url不是完整路径（即不以"http://"或"https://"开头），则视为一个标准api路径（相对路径），将使用string resources中的base_api_url进行补全处理。
	 * @param listener 请求结果监听
	 */
	public static void postRequestTyped(final Context context, final List<NameValuePair> param, final String url, 
			final Class<? extends BaseRespBean> respBeanSubClass, final int requestTag, final HttpResponseListener listener)
	{
		sendRequest(context, param, url, respBeanSubClass, requestTag, listener, POST_METHOD);
	}
	
	
	/**
	 * 发送Get请求
	 * @param context
	 * @param param 请求参数，若未null表示除了reqheads外没有其他请求参数。
	 * @param url 若url不是完整路径（即不以"http://"或"https://"开头），则视为一个标准api路径（相对路径），将使用string resources中的base_api_url进行补全处理。
	 * @param listener 请求结果监听
	 */
	public static void getRequest(final Context context, final List<NameValuePair> param, final String url, 
			final Class<? extends BaseRespBean> respBeanSubClass, final int requestTag, final HttpResponseListener listener)
	{
		sendRequest(context, param, url, respBeanSubClass, requestTag, listener, GET_METHOD);
	}
	
	
	/**
	 * 创建请求参数，已自动加上规定的reqHeaders
	 * @param context
	 * @param params
	 * @return
	 */
	private static AjaxParams buildParams(final Context context, List<NameValuePair> params, final String urlOrRestMethod)
	{
		ReqHeaderBean reqHeaderBean = null;
		// Null or empty input is replaced by a fresh list. A non-empty caller list itself receives
		// the header pairs through addAll.
		if(null == params || params.isEmpty())
		{
			params = new ArrayList<NameValuePair>();
		}
		reqHeaderBean = new ReqHeaderBean(urlOrRestMethod, context);
		params.addAll(reqHeaderBean.getReqHeaderParams());
		
		// 构建http请求生成类
		AjaxParams paramsMap = new AjaxParams();
		// Caller pairs are put before header pairs, and each name and value is trimmed first.
		for (NameValuePair nameValuePair : params) 
		{
			paramsMap.put(StringUtils2.trimOrEmpty(nameValuePair.getName()), StringUtils2.trimOrEmpty(nameValuePair.getValue()));
		}
		
		return paramsMap;
	}
}
