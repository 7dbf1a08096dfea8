/*
 * Sends a profile picture upload for the ProfileUploader that owns it: the request is built from
 * the owner's userId and pic, and the raw server reply is passed unchanged to the owner's
 * callback.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

class ProfileUploadTask extends BaseHttpTask {
	
	final ProfileUploader owner;
	
	ProfileUploadTask(ProfileUploader owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		// Ignores the url and params passed in and always posts to the configured head-picture
		// path with its own two-entry map.
		String path1 = UrlConfig.mobileUrl + UrlConfig.updateUserHeadPath;
		Map<String,Object> tempMap = new HashMap<String,Object>();
		tempMap.put("userId", owner.userId);
		tempMap.put("pic1",owner.pic);
		LogUtils.logDebugFor(this, "tempMap = " + tempMap.toString());
		super.setRequest(path1, tempMap);
	}
	
	@Override
	protected void onResult(String s) {
		owner.callback.onResult(s);
	}
}
