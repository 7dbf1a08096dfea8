/*
 * Turns StartActivity's delayed message codes into navigation; each handled case starts the target
 * screen and then finishes StartActivity.
 */
package com.quadevik.activity.start;

import android.content.Intent;
import android.os.Message;

import com.quadevik.activity.MainTabActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.handler.BaseHandler;

class StartMessageHandler extends BaseHandler {
    final StartActivity startActivity;

    StartMessageHandler(StartActivity startActivity1) {
        startActivity = startActivity1;
    }

    @Override
    public void handleMessage(Message msg) {
        // The case labels are the raw values of StartActivity's GO_GUIDE, GO_MAIN, GO_LOGIN and
        // GUIDE_LOGIN, so renumbering those constants means changing these labels too. Any other
        // code starts nothing.
        switch (msg.what) {
            // 游客进入Guide
            case 1001: {
                Intent intent = new Intent(startActivity, GuideActivity.class);
                startActivity.startActivity(intent);
                startActivity.finish();
                break;
            }
            // 游客直接进入APP界面
            case 1002: {
                // Built from startActivity.context, which stays usable only until onDestroy clears
                // it after removing pending messages, and kept on the activity as pendingIntent.
                startActivity.pendingIntent = new Intent(startActivity.context, MainTabActivity.class);
                startActivity.startActivity(startActivity.pendingIntent);
                startActivity.finish();
                break;
            }
            // 进入登录界面
            case 1003: {
                startActivity.pendingIntent = new Intent(startActivity.context, UserLoginActivity.class);
                startActivity.startActivity(startActivity.pendingIntent);
                startActivity.finish();
                break;
            }
            // 进入Guide，结束后跳转登录界面
            case 1004: {
                Intent intent = new Intent(startActivity.context, GuideActivity.class);
                // This extra makes GuideActivity's start button open the login screen instead of
                // the main tabs.
                intent.putExtra("isGuideToLogin", true);
                startActivity.startActivity(intent);
                startActivity.finish();
                break;
            }
        }

        super.handleMessage(msg);
    }
}
