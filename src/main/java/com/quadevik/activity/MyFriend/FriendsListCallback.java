/*
 * Callback for the friends-list request. It logs the raw result, clears the loading indicator and
 * empty text, switches to the friends wording, and passes the result to
 * FriendsAndFansActivity.parseResponse.
 */
package com.quadevik.activity.MyFriend;

import android.view.View;
import com.quadevik.common.log.LogUtils;

class FriendsListCallback implements FansListLoader.FansListCallback {

    final FriendsAndFansActivity activity;

    FriendsListCallback(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logDebug(activity.tag, "好友列表：result = " + result);
        // The empty text is set to the friends wording before parsing.
        activity.emptyText.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.emptyText.setText("您还没有车友，请点击添加哦");
        activity.parseResponse(result);
    }
}
