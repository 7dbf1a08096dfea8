/*
 * Base for verification requests whose constructor runs prepare() and then reset(); reset() starts
 * a PhoneCodeTask that sends this task's params and reports back through it.
 */
package com.quadevik.activity.GengHuanShouJiHao;

import android.content.Context;

import com.quadevik.net.ApiRequest;

import java.util.Map;

/**
 * 基本验证码
 */
public abstract class BaseVerifyTask extends ApiRequest {

	public BaseVerifyTask(Context context, Map<String, Object> params) {
		super(context, params);
		// These overridable calls run inside the constructor, before any subclass field is
		// initialised, so an override must not rely on its own fields.
		prepare();
		reset();
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected void reset() {
		PhoneCodeTask phoneCodeTask = new PhoneCodeTask(this, context);
		phoneCodeTask.execute("");
	}

	@Override
	protected boolean onUploaded(String message) {
		return false;
	}
}
