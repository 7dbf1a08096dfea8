/*
 * Bridges HTTP results to the activity: on success or failure it closes the shared loading dialog,
 * then calls the activity's handleResponse or onRequestError with the same arguments and request
 * code.
 */
package com.quadevik.activity.paonanxiche.base;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.dialog.DialogManager;
import com.quadevik.activity.paonanxiche.request.HttpResponseListenerAdapter;

class ServerCallback extends HttpResponseListenerAdapter {

	final BaseFragmentActivity activity;

	ServerCallback(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseRespBean resp, int requestCode,
			java.lang.Class<?> clazz) {
		super.onSuccess(resp, requestCode, clazz);
		// The loading dialog closes before the activity's code runs, so it still closes if that
		// code throws.
		DialogManager.dismissLoading();
		activity.handleResponse(resp, requestCode, clazz);
	}

	@Override
	public void onFailure(String errorCode, String msg,
			int requestCode) {
		super.onFailure(errorCode, msg, requestCode);
		DialogManager.dismissLoading();
		activity.onRequestError(errorCode, msg, requestCode);
	}

	@Override
	public boolean isNetworkAvailable() {
		// Network state is read through the application instance, not the activity, so this check
		// does not depend on the activity's lifecycle.
		return DensityUtils.isNetworkConnected(QuadevikApplication
				.getInstance());
	}

}
