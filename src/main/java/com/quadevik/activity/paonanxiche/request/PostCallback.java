/*
 * Only passes its four arguments up to the RequestCallback constructor and overrides nothing, so
 * any change in result handling belongs in RequestCallback.
 */
package com.quadevik.activity.paonanxiche.request;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;
import com.net.tsz.afinal.http.AjaxParams;

/**
 * postParams 的结果回调，与 sendRequest 的 RequestCallback 处理相同。
 */
class PostCallback extends RequestCallback {

	PostCallback(HttpResponseListener listener, int what, AjaxParams params,
			Class<? extends BaseRespBean> respBeanSubClass) {
		super(listener, what, params, respBeanSubClass);
	}
}
