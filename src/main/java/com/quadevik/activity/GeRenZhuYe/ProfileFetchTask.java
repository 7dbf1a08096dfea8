/*
 * Posts the owning loader's params to the user detail URL. A reply that is not null or a
 * placeholder goes to the owner's onUploaded, and execute2 follows only when that returns true.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class ProfileFetchTask extends BaseHttpTask {
	final PersonalInfoLoader owner;
	
	@Override
	protected void setRequest(String API, Map<String, Object> params) {
		String API2 = UrlConfig.mobileUrl + UrlConfig.userDetailPath;
		// The arguments passed in are ignored; the owner's params are sent as they stand.
		super.setRequest(API2, owner.params);
	}
	
	@Override
	protected void onResult(String result) {
		if (!StringUtils2.isNullOrPlaceholder(result)) {
			if (owner.onUploaded(result)) {
				owner.execute2(result);
			}
		}
	}
	
	ProfileFetchTask(PersonalInfoLoader owner, Context context) {
		super(context);
		this.owner = owner;
	}
}
