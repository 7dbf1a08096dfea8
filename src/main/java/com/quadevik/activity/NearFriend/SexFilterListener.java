/*
 * Turns the label chosen in the sex filter into a code on activity.sexFilter. When the code
 * differs from the last one loaded, it clears the list and reloads page 1 with the current car
 * mode.
 */
package com.quadevik.activity.NearFriend;

import android.view.View;

import com.quadevik.common.text.StringUtils2;

class SexFilterListener implements ResultCallback {
    final NearFriendActivity activity;

    SexFilterListener(NearFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A null or placeholder result changes nothing.
        if (!(StringUtils2.isNullOrPlaceholder(result))) {
            // Checked in this order: 不限 gives "1", 男 "2", 女 "3". A label containing none of them
            // keeps the previous sexFilter.
            if (result.contains("不限"))
                activity.sexFilter = "1";
            else if (result.contains("男"))
                activity.sexFilter = "2";
            else if (result.contains("女"))
                activity.sexFilter = "3";
            // lastSexFilter holds the last sex code that was loaded. Choosing the same code again
            // does not reload.
            if (activity.lastSexFilter.equals(activity.sexFilter)) return;
            if (activity.friendList.size() > 0) {
                activity.friendList.clear();
                activity.friendAdapter.setData(activity.friendList);
            }
            activity.lastSexFilter = activity.sexFilter;
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.pageNo = 1;
            activity.loadFriends(activity.carFilterMode, activity.pageNo, activity.loginUserId,
                    activity.sexFilter);
        }
    }
}
