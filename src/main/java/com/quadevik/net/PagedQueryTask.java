/*
 * Posts id, page and pageSize from the owning PagedQuery to UrlConfig.documentCommentListPath and
 * hands the raw reply to its callback.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交请求的Task
 * 
 */
class PagedQueryTask extends BaseHttpTask {
	/**
	 * 分页查询任务
	 *@param 查询对象、上下文、是否显示进度
	 */
	PagedQueryTask(PagedQuery o, Context context, boolean loading) {
		super(context, loading);
		owner = o;
	}
	final PagedQuery owner;

	@Override
	protected void setRequest(String ignoredUrl, Map<String, Object> ignoredParams) {
		// A fresh map replaces whatever params the base class passes in.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", owner.id);
		params.put("page", owner.page);
		params.put("pageSize", owner.pageSize);
		String url=UrlConfig.appTestServerUrl + UrlConfig.documentCommentListPath;
		super.setRequest(url, params);
	}

	/**
	 * Delivers the reply once; the callback must be non-null and is then cleared.
	 */
	@Override
	/**
	 *返回的消息
	 */
	protected void onResult(String responseText) {

		/** 返回的消息 */

		owner.callback.onResult(responseText);
		/** 回调处理为null */
		owner.callback = null;

	}
}
