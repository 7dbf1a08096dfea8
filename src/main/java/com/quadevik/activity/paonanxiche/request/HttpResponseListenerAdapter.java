/*
 * No-op HttpResponseListener so subclasses override only what they need.
 */
package com.quadevik.activity.paonanxiche.request;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

public class HttpResponseListenerAdapter implements HttpResponseListener 
{

	@Override
	public void onSuccess(BaseRespBean result, int requestTag,
			Class<?> responseClass) {
	}

	@Override
	public void onFailure(String errorCode, String errorMsg, int requestTag) {
	}

	@Override
	public void onStart(int requestTag) {
	}

	@Override
	public void onFinish(boolean isNeedReturn, int requestTag, int code) {
	}

	@Override
	public void onProgress(long current, long total, int requestTag) {
	}

	@Override
	public boolean isNetworkAvailable() {
		// Always reports the network as available, so the sender's disconnect short-circuit never
		// fires.
		return true;
	}
}
