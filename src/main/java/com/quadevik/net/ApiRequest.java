/*
 * Abstract request base that holds a Context and a parameter map, replacing a null map with an
 * empty HashMap so params is non-null after construction; subclasses supply preparing, resetting,
 * starting, upload handling and error handling.
 */
package com.quadevik.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类
 */
public abstract class ApiRequest {
	public Context context = null;
	public Map<String, Object> params = null;

    /**
     * 承载请求参数
     */
	public ApiRequest(Context context, Map<String, Object> params) {
		this.context = context;
		this.params = params;
		if (this.params == null) {
            this.params = new HashMap<String, Object>();
        }
	}

    /**
     * 准备请求
     */
	protected abstract void prepare();
    /**
     * 重置
     */
    protected abstract void reset();

    /**
     * 开始请求
     */
	public abstract void start();

    public abstract void execute2(String... params);

	protected abstract boolean onUploaded(String response);

    /**
     * 发生错误的处理
     * */
    public abstract void onError(int errorCode);
}
