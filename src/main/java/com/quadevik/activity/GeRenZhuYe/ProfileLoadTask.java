/*
 * Links PersonalInfoLoader to the activity: once the profile has been stored locally, execute2
 * passes the same reply to handleServerResponse. start is overridden to do nothing.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;

import com.quadevik.common.log.LogUtils;

import java.util.Map;

class ProfileLoadTask extends PersonalInfoLoader {
	final XiangXiZiLiaoActivity activity;

	@Override
	public void start() {
	}

	@Override
	public void execute2(String... result) {
		LogUtils.logDebug(activity.tag, "个人详细信息：strings = " + result[0]);
		// result[0] is the reply string that ProfileFetchTask passed on.
		activity.handleServerResponse(result[0]);
	}

	ProfileLoadTask(XiangXiZiLiaoActivity activity, Context context, Map params) {
		super(context, params);
		this.activity = activity;
	}
}
