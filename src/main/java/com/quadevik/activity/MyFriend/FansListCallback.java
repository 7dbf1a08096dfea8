package com.quadevik.activity.MyFriend;

import com.quadevik.common.log.LogUtils;

class FansListCallback implements FriendListLoader.FriendListCallback {

    final FriendsAndFansActivity activity;

    FansListCallback(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // 4 is View.INVISIBLE. The empty text is set to the fans wording before parsing.
        activity.emptyText.setVisibility(4);
        activity.progressBar.setVisibility(4);
        activity.emptyText.setText("您暂时还没有粉丝！");
        LogUtils.logDebug(activity.tag, "粉丝列表 result = " + result + ";");
        activity.parseResponse(result);
    }
}
