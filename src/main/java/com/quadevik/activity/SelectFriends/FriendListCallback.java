/*
 * Passes FansListLoader's result back to SelectFriendsActivity: it logs the raw response and hands
 * it unchanged to handleFriendListResponse, which does all parsing and view updates.
 */
package com.quadevik.activity.SelectFriends;

import com.quadevik.activity.MyFriend.FansListLoader;
import com.quadevik.common.log.LogUtils;

class FriendListCallback implements FansListLoader.FansListCallback {
  final SelectFriendsActivity activity;

  FriendListCallback(SelectFriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(String resultData) {
    LogUtils.logDebug(activity.logTag, "好友列表：result = " + resultData);
    activity.handleFriendListResponse(resultData);
  }
}
