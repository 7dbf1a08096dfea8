/*
 * Base for loaders whose constructor fills params through prepare and then starts a LoaderTask,
 * which hands the raw reply to the subclass's execute2.
 */
package com.quadevik.net;

import android.content.Context;

import java.util.Map;

/**
 * 加载网络数据 具体应由子类进行实现 一般情况下的异步任务,注意：使用前先实现execute2()子类去中实现即可
 * 特殊情况下，如果有细节需要去处理，可以覆盖reset()方法即可
 * 
 * 注意：使用该类的必要前提是api请求参数值能够在类生成实例后能够进行补全 中心操作：以异步操作的方式去加载数据,execute2()方法中编写后去的数据处理
 *
 */

public abstract class AbstractLoader extends ApiRequest {
	/**
* 一般情况下的异步任务使用之前先初始化该类
*@param 上下文，任务参数
*/
	public AbstractLoader(Context context, Map<String, Object> params) {
		super(context, params);
		prepare();
		reset();
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected void reset() {
		new LoaderTask(this, context).execute("");
	}

	/**
	 * Left empty; LoaderTask only calls execute2.
	 */
	@Override
	public void onError(int errorCode) {
	}
}
