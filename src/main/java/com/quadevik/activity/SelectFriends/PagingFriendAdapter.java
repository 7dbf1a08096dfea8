/*
 * Links FriendListAdapter's paging to SelectFriendsActivity: loadPage writes the activity's shared
 * pageIndex before calling loadFriendPage, so handleFriendListResponse reads the index of the page
 * being loaded.
 */
package com.quadevik.activity.SelectFriends;

import android.app.Activity;
import android.content.Context;

class PagingFriendAdapter extends FriendListAdapter {
  final SelectFriendsActivity activity;

  PagingFriendAdapter(SelectFriendsActivity activity, Context context, Activity hostActivity) {
    super(context, hostActivity);
    this.activity = activity;
  }

  // 显示指定页码的列表数据
  @Override
  public void loadPage(int pageIndex) {
    if (activity.pageIndex != pageIndex) {// 页码变化时才重新请求
      activity.pageIndex = pageIndex;
      activity.loadFriendPage(pageIndex);
    }
  }
}
