/*
 * Connects the location request to login: once a location arrives it calls StartActivity back to
 * log in, and otherwise it asks the user to turn on GPS.
 */
package com.quadevik.activity.start;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.location.BaseLocator;

class StartLocationCallback extends BaseLocator {
    final StartActivity startActivity;

    StartLocationCallback(StartActivity startActivity1, Context context) {
        super(context);
        startActivity = startActivity1;
    }

    // 定位结果回调：定位完成后请求登录
    @Override
    protected void onLocationReceived(BDLocation location) {
        if (location == null) {
            ToastUtils.showToast("请先开启GPS");

        } else {
            startActivity.requestLoginUserId();
        }
    }

}
