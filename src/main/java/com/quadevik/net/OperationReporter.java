/*
 * Reports one user action, made of id, operType, operMethod and shareMethod, to the operation
 * endpoint. The constructor stores its arguments and submits at once through an
 * OperationReportTask, whose reply reaches the callback if one is set.
 */
package com.quadevik.net;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 行为效果上报器，负责分享或者点击，点赞等行为效果上报给指定的服务器
 * 
 *
 */
public class OperationReporter {
	String url = UrlConfig.appTestServerUrl + UrlConfig.operationPath;// 地址
	private Context context;// 上下文

	/** No progress dialog unless told to. */
	private boolean showLoading = false;

	public OperationReporter(Context context, String id, String operType,
			String operMethod, String shareMethod, boolean showLoading,
			ResultCallback callback) {
		// Field initializers run before this body, so these assignments, not the declared
		// defaults, are what submit sends; a null argument replaces the "0" default.
		this.callback = callback;// 返回
		this.context = context;// 上下文
		this.showLoading = showLoading;// 是否显示进度
		this.id = id;// ID号
		this.operType = operType;// 操作方式
		this.operMethod = operMethod;// 操作方法
		this.shareMethod = shareMethod;// 分享方式
		submit();// 提交
	}

	/** 结果回调 */
	ResultCallback callback = null;

	private String id = null;
	private String operType = "0";
	private String operMethod = "0";
	private String shareMethod = "0";

	// 提交http请求
	private void submit() {
		// 定义请求集合
		Map<String, Object> params = new HashMap<String, Object>();
		// 装入参数
		params.put("id", id);
		params.put("operType", operType);
		params.put("operMethod", operMethod);
		params.put("shareMethod", shareMethod);
		// The task receives the URL and map directly rather than through a setRequest override.
		new OperationReportTask(this, context, url, params, showLoading)
				.execute("");
	}
}
