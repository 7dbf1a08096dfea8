/*
 * Pull-to-refresh handler that reloads page 1 of the current list type. It sets showLoading to
 * false, unlike the tab switches, which set it to true.
 */
package com.quadevik.activity.MyFriend;

import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;

class PullRefreshListener implements NewPullToRefreshListView.OnRefreshListener {

    final FriendsAndFansActivity activity;

    PullRefreshListener(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.showLoading = false;
        activity.loadData(activity.page);
    }
}
