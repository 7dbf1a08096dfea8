/*
 * Status loader tied to the main tab activity. It hands the context and request parameters to
 * AbstractStatusLoader, and its start, error and result hooks take no action.
 */
package com.quadevik.activity;

import android.content.Context;

import com.quadevik.net.AbstractStatusLoader;

import java.util.Map;

class MainRequestCallback extends AbstractStatusLoader {

	private final MainTabActivity activity;

	MainRequestCallback(MainTabActivity a, Context context, Map params) {
		super(context, params);
		this.activity = a;
	}

	@Override
	public void start() {

	}

	@Override
	public void onError(int errorCode) {

	}

	@Override
	public void execute2(String... result) {

	}

}
