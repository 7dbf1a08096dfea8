/*
 * Handles a click on behalf of XiCheDianXiangQingActivity. When loginUserId equals "12345", it
 * sets two StringUtils2 flags, stores the host in AppState and opens UserLoginActivity. Otherwise,
 * if the network is available, it starts a FollowCarWashTask, and ActionResultListener hands the
 * response to handleFollowResult on the host. With no network nothing happens.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.p.AppState;

class ActionClickListener implements View.OnClickListener {
    final XiCheDianXiangQingActivity hostActivity;

    ActionClickListener(XiCheDianXiangQingActivity activity) {
        hostActivity = activity;
    }

    @Override
    public void onClick(View v) {

        if ("12345".equals(hostActivity.loginUserId)) {
            StringUtils2.isRunning = true;
            StringUtils2.isReady = true;
            // 赋值
            AppState.appContext = hostActivity.context;
            // AppState is filled before the login screen starts, so it holds the host activity and
            // its context.
            AppState.currentActivity = hostActivity;

            Intent intent = new Intent(hostActivity.context, UserLoginActivity.class);
            hostActivity.startActivity(intent);
        } else if (NetWorkUtil.isNetworkAvailable()) {
            // The request carries the user id, uuId, API version and the shop id passed through
            // Long.valueOf, and goes to the coupon attention path under clxxBaseUrl.
            final FollowCarWashTask task = new FollowCarWashTask(hostActivity.context, UrlConstants.clxxBaseUrl + UrlConstants.couponAttentionPath, hostActivity.loginUserId, hostActivity.uuId, RequestParams2.apiVersion, "" + Long.valueOf(hostActivity.shopId));

            task.setLogTag(hostActivity.TAG);
            task.setCallback(new ActionResultListener(this));
            task.execute("");
        }
    }
}
