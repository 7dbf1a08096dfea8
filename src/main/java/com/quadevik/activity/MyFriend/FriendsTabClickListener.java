/*
 * Switches the screen to the friends list. It selects the all tab, sets listType 1, restarts at
 * page 1 with loading shown, shows the add button, and reloads.
 */
package com.quadevik.activity.MyFriend;

import android.view.View;

class FriendsTabClickListener implements View.OnClickListener {

    final FriendsAndFansActivity activity;

    FriendsTabClickListener(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabSwitcher.selectAll();
        // 1: friends list
        activity.listType = 1;
        activity.page = 1;
        activity.showLoading = true;
        // The add button only shows on the friends tab.
        activity.addFriendButton.setVisibility(View.VISIBLE);
        activity.loadData(activity.page);
    }
}
