/*
 * Abstract request that posts its params to mobileUrlAlt plus getSetOrFindVerificationCodePath
 * through a CheckIdTask, and gives any returned id to subclasses via onIdReceived.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class CheckIdRequest extends ApiRequest {

	public CheckIdRequest(Context context,
			Map<String, Object> params) {
		super(context,params);
		prepare();
		// Sending happens inside the constructor, so subclass fields assigned after super() are
		// still unset while reset runs.
		reset();
	}

	@Override
	protected boolean onUploaded(String result) {
		return false;
	}

	/**
	 * Reached from CheckIdTask only when the reply has code 0 and data.id.
	 */
	protected abstract void onIdReceived(long id);

	@Override
	protected void prepare() {
		
	}
	@Override
	public void execute2(String... results) {

	}
	@Override
	protected void reset() {
		String url = UrlConfig.mobileUrlAlt + UrlConfig.getSetOrFindVerificationCodePath;
		new CheckIdTask(this, context, url, params, true).execute("");
	}
}
