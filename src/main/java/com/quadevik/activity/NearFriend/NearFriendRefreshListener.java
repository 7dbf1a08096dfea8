/*
 * Reloads the first page when the list is pulled down, using the activity's current car mode and
 * sex filter. While firstLoad is false, it shows a toast asking the user to wait instead.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks. onPullDownToRefresh() reloads page 1; onPullUpToRefresh() only logs,
 * because paging is driven by NearFriendScrollListener.
 */
class NearFriendRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final NearFriendActivity activity;

    NearFriendRefreshListener(NearFriendActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh() {
        // The refresh header is completed at once, before any load, so afterwards only the
        // progress bar shows loading.
        activity.friendListView.onRefreshComplete();
        // firstLoad is cleared by each request's setRequest and set again by message 12 twenty
        // seconds later, so pulls inside that window only get the wait toast.
        if (activity.firstLoad) {
            if (activity.currentTask != null)
                activity.currentTask.setShowProgress(true);
            // Clears the old list so that page 1 replaces the results instead of being appended to
            // them. This is skipped when loginUserId is null.
            if (activity.loginUserId != null && activity.friendList.size() > 0)
                activity.friendList.clear();
            // Modes 1 to 4 all run the same page-1 load with the current sexFilter. Any other
            // number loads nothing, and a non-numeric carFilterMode makes Integer.valueOf throw
            // NumberFormatException.
            switch (Integer.valueOf(activity.carFilterMode)) {
                case 1:
                case 2:
                case 3:
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.pageNo = 1;
                    activity.loadFriends(activity.carFilterMode, activity.pageNo, activity.loginUserId,
                            activity.sexFilter);
                    break;
                case 4:
                    activity.progressBar.setVisibility(View.VISIBLE);
                    LogUtils.logDebug(activity.logTag, "自定义: 、下拉刷新");
                    activity.pageNo = 1;
                    activity.loadFriends(activity.carFilterMode, activity.pageNo, activity.loginUserId,
                            activity.sexFilter);
                    break;
            }
        } else {
            ToastUtils.showToast("请在20秒后再刷新...");
        }
    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh() {
        LogUtils.logDebug(activity.logTag, "上拉加载！");
    }
}
