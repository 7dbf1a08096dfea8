/*
 * Posts an AbstractLoader's params to UrlConfig.getFriendZanPath and passes the raw reply to the
 * loader's execute2.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.Map;

/**
 * 处理AbstractLoader中异步任务的Task
 * 
 */
class LoaderTask extends BaseHttpTask {
	/**
	 *  加载数据类
	 *  @param 加载数据类对象、上下文
	 */
	LoaderTask(AbstractLoader o, Context context) {
		super(context);
		owner = o;
	}
	final AbstractLoader owner;

	@Override
	protected void setRequest(String url, Map<String, Object> ignore) {
		// The passed URL is always replaced, so only the params differ between loaders.
		url=UrlConfig.mobileUrl + UrlConfig.getFriendZanPath;
		super.setRequest(url, owner.params);
	}

	@Override
	protected void onResult(String responseText) {
		owner.execute2(responseText);
	}
}
