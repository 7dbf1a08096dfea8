/*
 * Toggles the like on the weibo in row 0. When a network is available and the list is non-empty,
 * it starts a WeiboBinder request for that row's weiboId with ZanResultListener as the callback.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net2.WeiboBinder;

class ZanClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	ZanClickListener(WeiBoAdapter ad){
		adapter = ad;
	}
	@Override
	public void onClick(View v) {
		if(NetWorkUtil.isNetworkAvailable()){
			if(adapter.dataList.size() > 0){
				new WeiboBinder(adapter.context,adapter.dataList.get(0).get("weiboId").toString(),new ZanResultListener(this));
			}else{
				// An empty list gets the same network-error toast as a missing network.
				ToastUtils.showToast("您的网络连接异常，赞不了！");
			}
		}else{
			ToastUtils.showToast("您的网络连接异常，赞不了！");
		}
	}
}
