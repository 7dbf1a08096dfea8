/*
 * Marks the service list's refresh complete first, then hands the response to the activity's
 * handler.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import com.quadevik.net.ResultCallback;

class ServiceResponseCallback implements ResultCallback {
	final WeiXiuBaoYangActivity activity;
	
	ServiceResponseCallback(WeiXiuBaoYangActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result) {
		activity.serviceListView.onRefreshComplete();
		activity.handleServiceResponse(result);
	}

}
