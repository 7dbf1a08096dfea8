/*
 * Follow-row click handler. A guest, marked by userId "12345", is sent to UserLoginActivity after
 * the shared flags and AppState references are set, which lets onResume reload the details on
 * return. A logged-in user gets a FollowTask, whose reply reaches onAddOrDelResult through
 * FollowResultCallback.
 */
package com.quadevik.activity.FuWuShang;

import android.content.Intent;
import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.UrlConstants;
import com.quadevik.p.AppState;

class FollowClickListener implements View.OnClickListener {
        final FuWuShangActivity activity;

        FollowClickListener(FuWuShangActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
        	if ("12345".equals(activity.userId)) {// 游客模式
        		// isRunning is the ToolUtils flag that onResume checks and clears, so the details
        		// are requested again once the login screen returns.
        		StringUtils2.isRunning = true;// 登录返回后重新加载
        		StringUtils2.isReady = true;
				AppState.appContext = activity.context;
				AppState.currentActivity = activity;
				Intent Intent = new Intent(activity.context, UserLoginActivity.class);
				activity.startActivity(Intent);// 到登陆界面
			} else {
				// With no network the tap does nothing and shows no message.
				if (NetWorkUtil.isNetworkAvailable()) {
	                FollowTask attentionTask = new FollowTask(activity.context, RequestParams2.apiVersion, activity.companyId+"", UrlConfig.mobileUrl + UrlConstants.carinfoAddAttentionPath, activity.userId, activity.uuId);
	                attentionTask.setTag(activity.logTag);
	                attentionTask.setListener(new FollowResultCallback(this));
	                attentionTask.execute(new String[]{""});
	            }
			}
        }
}
