package com.quadevik.activity.paonanxiche.request;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

/**
 * http请求返回接口
 */
public interface HttpResponseListener {
	/**
	 * 开始请求
	 * @param requestTag 请求标识
	 */
	void onStart(int requestTag);
	
	/**
	 * 请求中
	 * 
	 * @param requestTag 请求标识
	 */
	void onProgress(long current, long total, int requestTag);
	
	/**
	 * 请求成功
	 * @param result 返回的对象数据
	 * @param requestTag 请求标识
	 * @param responseClass 
	 */
	void onSuccess(BaseRespBean result, int requestTag, Class<?> responseClass);
	
	/**
	 * 请求失败
	 * @param errorCode 错误码
	 * @param errorMsg 错误消息
	 * @param requestTag 请求标识
	 */
	void onFailure(String errorCode, String errorMsg, int requestTag);
	
	/**
	 * 请求结束
	 * @param requestTag 请求标识
	 */
	void onFinish(boolean isNeedReturn, int requestTag, int code);
	
	/**
	 * 判断网络连接是否可用
	 */
	boolean isNetworkAvailable();
}
