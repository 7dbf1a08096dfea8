/*
 * Turns the label chosen in the car filter popup into a car filter code on NearFriendActivity, and
 * reloads the friend list from page 1 when that code changed. It shares carFilterMode,
 * lastCarFilterMode, pageNo and friendList with the activity's other listeners, so all of them
 * load with the same filters.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

class CarFilterListener implements ResultCallback {
    final NearFriendActivity activity;

    CarFilterListener(NearFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        LogUtils.logDebug(activity.logTag, "callBack···");
        // A null or placeholder result changes no field and loads nothing.
        if (!(StringUtils2.isNullOrPlaceholder(result))) {
            // Labels are matched by substring in this order, and any other label falls to "4". For
            // example, "不限车型" gives "1" and "自定义" gives "4".
            if (result.contains("不限"))
                activity.carFilterMode = "1";
            else if (result.contains("同品牌"))
                activity.carFilterMode = "2";
            else if (result.contains("同车型"))
                activity.carFilterMode = "3";
            else
                activity.carFilterMode = "4";
            LogUtils.logDebug(activity.logTag, "callBack···mCarFilterType = " + activity.carFilterMode);
            LogUtils.logDebug(activity.logTag, "callBack···mStrLastCarFilterType = " + activity.lastCarFilterMode);
            // lastCarFilterMode holds the last mode that was loaded, so choosing the same mode does
            // not reload. Mode 4 also returns here without reloading and without being recorded in
            // lastCarFilterMode.
            if ((activity.lastCarFilterMode.equals(activity.carFilterMode)) || ("4".equals(activity.carFilterMode))) {
                LogUtils.logDebug(activity.logTag, "返回！！");
                return;
            } else if (activity.friendList.size() > 0) {
                activity.friendList.clear();
                activity.friendAdapter.setData(activity.friendList);
                LogUtils.logDebug(activity.logTag, "mFriendNearbyArrayList.clear();···");
            }
            activity.lastCarFilterMode = activity.carFilterMode;
            activity.progressBar.setVisibility(View.VISIBLE);
            // Paging restarts, so the scroll listener's next request asks for pageNo + 1 counted
            // from this first page.
            activity.pageNo = 1;
            activity.loadFriends(activity.carFilterMode, activity.pageNo, activity.loginUserId,
                    activity.sexFilter);
        }
    }
}
