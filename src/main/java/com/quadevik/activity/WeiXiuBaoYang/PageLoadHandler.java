/*
 * Forwards paging requests to the activity, adding the activity's current brand name as the
 * filter.
 */
package com.quadevik.activity.WeiXiuBaoYang;

class PageLoadHandler implements PageLoadListener{
	final WeiXiuBaoYangActivity activity;
	
	PageLoadHandler(WeiXiuBaoYangActivity activity){
		this.activity = activity;
	}
	@Override
	public void loadPage(int pageNo) {
		activity.loadPage(pageNo, activity.brandName);
	}
}
