/*
 * Callback the list controller uses to ask for another page.
 */
package com.quadevik.activity.WeiXiuBaoYang;

public interface PageLoadListener {
	public void loadPage(int page);
}
