/*
 * Switches the screen to the fans list. It selects the follow tab, sets listType 2, restarts at
 * page 1 with loading shown, hides the add button, and reloads.
 */
package com.quadevik.activity.MyFriend;

import android.view.View;

class FansTabClickListener implements View.OnClickListener {

    final FriendsAndFansActivity activity;

    FansTabClickListener(FriendsAndFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabSwitcher.selectFollow();
        // 2: fans list
        activity.listType = 2;
        // Paging restarts at 1 so the new list is never requested from the old tab's page.
        activity.page = 1;
        activity.showLoading = true;
        // The fans tab hides the add button entirely.
        activity.addFriendButton.setVisibility(View.GONE);
        activity.loadData(activity.page);
    }
}
