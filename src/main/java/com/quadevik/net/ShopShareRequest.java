/*
 * Constructing it sends one share request. submitShare puts shopId and shareMethod into a map and
 * runs a ShareTask against the URL from UrlConfig, with shareFlag deciding whether a progress
 * dialog appears. The task hands its result back through the callback field.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;

public class ShopShareRequest {
	
	//接口
	String url = UrlConfig.appTestServerUrl + UrlConfig.shopUserSharePath;
	private boolean shareFlag = false;
	ResultCallback callback = null;
	private String shopId = null;
	private String shareMethod = "0";
	
	/**
	 * 
	 * 上下文
	 */
	private Context context;
	public ShopShareRequest(Context context,String shopId,String shareMethod,boolean shareFlag,ResultCallback callback) {
		this.callback = callback;
		this.context = context;
		this.shareFlag = shareFlag;
		this.shopId = shopId;
		this.shareMethod = shareMethod;
		submitShare();
	}
	private void submitShare() {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("shopId", shopId);
		paramMap.put("shareMethod", shareMethod);
		
		new ShareTask(this, context, url, paramMap, shareFlag).execute("");
	}
	
	

}
