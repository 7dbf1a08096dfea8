/*
 * Network result callback for order detail requests whose response is ignored; onResult does
 * nothing.
 */
package com.quadevik.activity.paonanxiche;

import com.quadevik.net.ResultCallback;

class EmptyResponseCallback implements ResultCallback {

	final OrderDetailActivity activity;

	EmptyResponseCallback(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final String result) {}
}
