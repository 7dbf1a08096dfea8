/*
 * Adapts FinalHttp callbacks to HttpResponseListener for the request tagged by what. onStart and
 * onLoading pass straight through, and each outcome (success, server error code or network
 * failure) reports its result and then calls onFinish. The third onFinish argument is 0 on
 * success, -1 for an unreadable body or a non-zero code, and FinalHttp's errorNo for network
 * failures. With a null listener the results are only logged.
 */
package com.quadevik.activity.paonanxiche.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quadevik.activity.paonanxiche.base.BaseRespBean;
import com.quadevik.common.log.LogUtils;
import com.net.tsz.afinal.http.AjaxCallBack;
import com.net.tsz.afinal.http.AjaxParams;

/**
 * FinalHttp 的结果回调：返回的 code 为 "0" 时把整段 JSON 解析成 respBeanSubClass（为空时解析成 BaseRespBean）
 * 交给 listener.onSuccess，否则以 code、msg 调 onFailure。网络失败报 ERROR_CODE。
 */
class RequestCallback extends AjaxCallBack<String> {

	static final String TAG = "HttpRequestClient";
	/** 网络或服务器失败时的错误码 */
	static final String ERROR_CODE = "-1";

	final HttpResponseListener listener;
	final int what;
	final AjaxParams params;
	final Class<? extends BaseRespBean> respBeanSubClass;

	RequestCallback(HttpResponseListener listener, int what, AjaxParams params,
			Class<? extends BaseRespBean> respBeanSubClass) {
		this.listener = listener;
		this.what = what;
		this.params = params;
		this.respBeanSubClass = respBeanSubClass;
	}

	@Override
	public void onStart() {
		if (listener != null) {
			listener.onStart(what);
		}
	}

	@Override
	public void onLoading(long count, long current) {
		if (listener != null) {
			// The listener takes current before count, the reverse of this callback's parameter
			// order.
			listener.onProgress(current, count, what);
		}
	}

	@Override
	public void onSuccess(String t) {
		LogUtils.logDebug(TAG, "http请求的结果：" + t);
		if (listener == null) {
			return;
		}
		JSONObject json;
		try {
			json = JSON.parseObject(t);
		} catch (RuntimeException e) {
			// A parse exception and a null result both end in the same ERROR_CODE failure.
			json = null;
		}
		if (json == null) {
			listener.onFailure(ERROR_CODE, "服务器返回数据异常", what);
			listener.onFinish(false, what, -1);
			return;
		}
		String code = json.getString("code");
		if ("0".equals(code)) {
			// The whole body is parsed a second time into the requested class, so the bean's
			// fields come from the same top-level keys as code.
			Class<? extends BaseRespBean> cls = respBeanSubClass == null ? BaseRespBean.class : respBeanSubClass;
			listener.onSuccess(JSON.parseObject(t, cls), what, cls);
			listener.onFinish(false, what, 0);
		} else {
			listener.onFailure(code, json.getString("msg"), what);
			listener.onFinish(false, what, -1);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		LogUtils.logDebug(TAG, "http请求失败：" + errorNo + " " + strMsg);
		if (listener != null) {
			listener.onFailure(ERROR_CODE, "网络异常，请稍后重试", what);
			listener.onFinish(false, what, errorNo);
		}
	}
}
