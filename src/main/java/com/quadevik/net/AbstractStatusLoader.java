/*
 * Base for loaders that post the params map to UrlConfig.isNewWeiboMainPath as soon as they are
 * built; StatusCheckTask records the reply in AppState.loadFlag rather than returning it here.
 */
package com.quadevik.net;

import android.content.Context;

import java.util.Map;

/**
 * 检查状态程序
 * 
 *
 */

public abstract class AbstractStatusLoader extends ApiRequest {
	/**
	 * 构造方法
	 *@param 上下文 参数列表
	 */
	public AbstractStatusLoader(Context context, Map<String, Object> params) {
		super(context, params);
		prepare();
		reset();
	}

	@Override
	protected void prepare() {
		// 组合参数
	}

	/**
	 * 异步检查状态任务
	 */
	@Override
	protected void reset() {
		new StatusCheckTask(this, context).execute("");
	}

	@Override
	protected boolean onUploaded(String responseText) {
		return false;
	}

}
