/*
 * Base for requests that post the inherited params map to UrlConfig.addFeedbackPath and report the
 * server's code back through onError. Building one sends the request at once.
 */
package com.quadevik.net;

import android.content.Context;

import java.util.Map;

/**
 * 数据加载码
 * 
 */

public abstract class AbstractCodeLoader extends ApiRequest {
	/**
	 * 构造方法
	 *@param 上下文 参数列表
	 */
	public AbstractCodeLoader(Context context, Map<String, Object> params) {
		super(context, params);
		prepare();
		reset();
	}
	/**
	 * 组装数据
	 */
	@Override
	protected void prepare() {
		// 组合参数
	}
	/**
	 * 发送http请求
	 */
	@Override
	protected void reset() {
		new CodeCheckTask(this, context).execute("");
	}

	@Override
	protected boolean onUploaded(String responseText) {
		return false;
	}

}
