package com.quadevik.activity.MyFriend;

import com.quadevik.common.log.LogUtils;

class FriendsListCallback implements FansListLoader.FansListCallback {

    final FriendsAndFansActivity activity;

    FriendsListCallback(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logDebug(activity.tag, "好友列表：result = " + result);
        // 4 is View.INVISIBLE. The empty text is set to the friends wording before parsing.
        activity.emptyText.setVisibility(4);
        activity.progressBar.setVisibility(4);
        activity.emptyText.setText("您还没有车友，请点击添加哦");
        activity.parseResponse(result);
    }
}
