/*
 * Reacts to three message codes for NearFriendActivity. Code 12 allows pull-down refresh again,
 * and the two location results either send the user to MainTabActivity or load page 1 of nearby
 * friends. Every other code is ignored.
 */
package com.quadevik.activity.NearFriend;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.MainTabActivity;
import com.quadevik.handler.BaseHandler;

class NearFriendHandler extends BaseHandler {
    final NearFriendActivity activity;

    NearFriendHandler(NearFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // NearFriendListTask.setRequest clears firstLoad and schedules this code 20 000 ms
            // ahead. Setting firstLoad back lets the next pull-down refresh load instead of
            // showing the wait toast.
            case 12:
                activity.firstLoad = true;
                break;
            // Hides the spinner, asks the user to turn on location service, and then opens
            // MainTabActivity.
            case NearFriendActivity.MSG_LOCATE_FAIL:
                activity.progressBar.setVisibility(View.INVISIBLE);
                ToastUtils.showToast("请打开定位服务！");
                Intent intent = new Intent(activity.context, MainTabActivity.class);
                activity.startActivity(intent);
                break;
            // Reloads page 1 with car mode "1" and sex "1", whatever filters are currently
            // selected.
            case NearFriendActivity.MSG_LOCATE_OK:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.pageNo = 1;
                activity.loadFriends("1", activity.pageNo, activity.loginUserId, "1");
                break;
            default:
                break;
        }
    }
}
