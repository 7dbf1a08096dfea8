/*
 * Logout request built on UserDataLoader with the parameters it is given. Whatever result strings
 * execute2 receives, it calls QuadevikApplication.exitApplication on the context with both flags
 * true. start is empty, so no loading indicator is shown.
 */
package com.quadevik.activity.ZhuYeNew.personal.settings;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.net.request.UserDataLoader;

import java.util.Map;

class LogoutRequest extends UserDataLoader {

	final SettingsActivity activity;

	LogoutRequest(SettingsActivity activity, Context context,
			Map<String, Object> requestParams) {
		super(context, requestParams);
		this.activity = activity;

	}

	@Override
	public void execute2(String... result) {
		QuadevikApplication.exitApplication(context, true, true);
	}

	@Override
	public void start() {
		//这里可以添加Loading
	}

}
