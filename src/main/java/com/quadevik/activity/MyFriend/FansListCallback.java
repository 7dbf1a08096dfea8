/*
 * Callback for the fans-list request. It resets the screen's loading state, logs the raw result,
 * and hands the result string to FriendsAndFansActivity.parseResponse.
 */
package com.quadevik.activity.MyFriend;

import android.view.View;
import com.quadevik.common.log.LogUtils;

class FansListCallback implements FriendListLoader.FriendListCallback {

    final FriendsAndFansActivity activity;

    FansListCallback(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // The empty text is set to the fans wording before parsing.
        activity.emptyText.setVisibility(View.INVISIBLE);
        // The progress bar and empty text are both hidden before parsing, so neither is left
        // showing from the previous load.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.emptyText.setText("您暂时还没有粉丝！");
        LogUtils.logDebug(activity.tag, "粉丝列表 result = " + result + ";");
        activity.parseResponse(result);
    }
}
