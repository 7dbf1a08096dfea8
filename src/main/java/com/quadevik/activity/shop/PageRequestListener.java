package com.quadevik.activity.shop;

/**
 * 请求下一页的监听器
 * 
 */
public interface PageRequestListener
{
	/**
	 * 请求下一页
	 * 
	 * @param page
	 *            请求的页码
	 */
	void onPageRequested(int page);
}
