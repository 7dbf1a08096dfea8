/*
 * Base for the new-password request. Its constructor calls prepare and then reset, and reset
 * launches VerifyCodeResponseTask, so the request goes out as soon as a subclass is built.
 */
package com.quadevik.activity.MiMaZhaoHui;

import android.content.Context;

import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class VerifyCodeTask extends
		ApiRequest {

	public VerifyCodeTask(Context context, Map<String, Object> params) {
		super(context, params);
		this.prepare();
		this.reset();
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected void reset() {
		new VerifyCodeResponseTask(this, context).execute("");
	}

	@Override
	protected boolean onUploaded(String results) {
		return false;
	}

}
