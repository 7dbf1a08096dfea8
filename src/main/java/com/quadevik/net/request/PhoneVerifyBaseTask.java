/*
 * Abstract base for a phone-verification request: the constructor runs prepare() then reset(), and
 * reset() starts a VerifyCodeTask that posts this object's params and, on success, calls back into
 * execute2.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class PhoneVerifyBaseTask extends ApiRequest {

	/**
	 * <p>
	 * 构造手机验证服务请求
	 * </p>
	 * @param context
	 * @param params
	 *            请求参数
	 */
	public PhoneVerifyBaseTask(Context context, Map<String, Object> params) {
		super(context, params);
		prepare();
		reset();
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected boolean onUploaded(String data) {
		return false;
	}

	@Override
	protected void reset() {
		new VerifyCodeTask(this, context).execute("");
	}
}
