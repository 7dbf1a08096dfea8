/*
 * Base for the like-list loads: building an instance sends the request. The constructor calls
 * prepare, which is empty, then reset, which posts to the friend-like-list URL through a
 * DianZanDeRenRequest. Results arrive through DianZanDeRenRequest.onResult or execute2, and both
 * go to handleResponse, which subclasses implement. start does nothing and onUploaded always
 * returns false.
 */
package com.quadevik.activity.DianZanDeRen;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.ApiRequest;

import java.util.Map;

/**
 * 基类Task<br/>
 * 列表加载基类
 * 
 */
public abstract class DianZanDeRenBaseTask extends ApiRequest 
{

	/** 执行请求响应操作
	 * @param params
	 */
	protected abstract void handleResponse(String... params);
	
	/** 构造函数
	 * @param context
	 * @param parameters
	 */
	public DianZanDeRenBaseTask(Context context,Map<String, Object> parameters) 
	{
		super(context, parameters);
		// prepare then reset: the request goes out before any subclass constructor body runs.
		prepare();
		reset();
	}
	
	@Override
	protected boolean onUploaded(String result) 
	{
		return false;
	}
	
	@Override
	public void start() {

	}

	// ApiRequest's result entry: this task's responses go to handleResponse
	@Override
	public void execute2(String... params) {
		handleResponse(params);
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected void reset() {
		String path = UrlConfig.mobileUrl + UrlConfig.getFriendZanListPath;
		// Sent without encryption; the request passes its result back to this task's
		// handleResponse.
		new DianZanDeRenRequest(this,context, path, params, false).execute("");
	}

}
