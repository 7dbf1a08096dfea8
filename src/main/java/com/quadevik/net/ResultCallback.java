package com.quadevik.net;

/**
 * 结果回调接口
 * 
 */

public interface ResultCallback {
	/**
	 * <p>请求返回后的回调方法<p>
	 *@param String 返回的JSON格式字符串
	 */
	public void onResult(String responseText);
}
