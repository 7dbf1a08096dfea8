package com.quadevik.net2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.quadevik.AppConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.weizhang.ViolationQuery;

/**
 * Loads the web address the violation query uses (prefs WeiCheUrl, "url") into AppConfig.webUrl
 * and ViolationQuery.wcarBaseUrl, and keeps it in the prefs for the next start. The first commit
 * names no server path for this config, so the address it has is the one it keeps.
 */
public class UrlConfigLoader extends AsyncTask<Void, Void, String> {

	private final Context context;
	private final String tag;

	public UrlConfigLoader(Context context, String tag) {
		this.context = context;
		this.tag = tag;
	}

	@Override
	protected String doInBackground(Void... params) {
		SharedPreferences sp = context.getSharedPreferences(CacheKeys.weiCheUrlKey, Activity.MODE_PRIVATE);
		return sp.getString("url", ViolationQuery.wcarBaseUrl);
	}

	@Override
	protected void onPostExecute(String url) {
		LogUtils.logDebug(tag, "web url = " + url);
		AppConfig.webUrl = url;
		ViolationQuery.wcarBaseUrl = url;
		context.getSharedPreferences(CacheKeys.weiCheUrlKey, Activity.MODE_PRIVATE).edit().putString("url", url).commit();
	}
}
