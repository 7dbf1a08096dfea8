/*
 * Sends the profile edit built by ProfileUpdater. On any reply, it passes the reply to the
 * listener and then releases the updater's profile and listener.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.common.AppSettings;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SubmitProfileTask extends BaseHttpTask {

	final ProfileUpdater owner;
	private final JSONObject body;

	SubmitProfileTask(ProfileUpdater owner, Context context, JSONObject body) {
		super(context);
		this.owner = owner;
		this.body = body;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		Map<String, Object> bodyHash = new HashMap<String, Object>();
		// The JSON body goes as one string under the key user.
		bodyHash.put("user", body.toString());
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.editInfomationPath,
				bodyHash);
	}

	@Override
	protected void onResult(String response) {
		AppSettings.vibrateEnabled = true;

		owner.listener.onResult(response);
		// Runs after the listener, so the listener still finds the profile in place.
		owner.profile.clear();
		owner.profile = null;
		owner.listener = null;
	}

}
