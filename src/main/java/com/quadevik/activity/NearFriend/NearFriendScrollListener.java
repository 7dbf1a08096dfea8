package com.quadevik.activity.NearFriend;

import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.model.callback.IndexListener;

/**
 * Loads the next page when the list scrolls near its end.
 */
class NearFriendScrollListener implements IndexListener {
    final NearFriendActivity activity;

    NearFriendScrollListener(NearFriendActivity activity) {
        this.activity = activity;
    }

    /**
     * 滚动到倒数第8项时加载下一页 ;
     */
    @Override
    public void onIndexChanged(int i) {
        // Only runs while the server's count is larger than what is loaded. Once every item is
        // held, scrolling never requests more.
        if (activity.totalCount > activity.friendAdapter.dataList.size()) {
            activity.pendingSexText = activity.sexFilterValue.getText().toString();
            activity.pendingBrandText = activity.brandFilterValue.getText().toString();
            // This fires only on exactly the eighth item from the end. For example, with 20 loaded
            // it fires at index 12. pageIndex is a latch: it is set to 2 here and set back to 1 by
            // NearFriendListTask when the page's answer arrives, so only one page request runs at a
            // time. pageNo moves on only when the page comes back with people in it.
            if (i == activity.friendAdapter.dataList.size() - 8
                    && activity.pageIndex == 1) {

                if (activity.currentTask != null)
                    activity.currentTask.setShowProgress(true);

                activity.progressBar.setVisibility(View.VISIBLE);
                activity.pageIndex = 2;
                // Integer.valueOf throws NumberFormatException if carFilterMode is not numeric.
                // Modes outside 1–4 send no request, and the latch stays closed.
                switch (Integer.valueOf(activity.carFilterMode)) {
                    case 1:
                    case 2:
                    case 3:
                        LogUtils.logDebug(activity.logTag, " 相同型号:position = " + i + ";");
                        activity.loadFriends(activity.carFilterMode, activity.pageNo + 1, activity.loginUserId,
                                activity.sexFilter);
                        break;
                    case 4:
                        LogUtils.logDebug(activity.logTag, "自定义: 、上拉加载");
                        activity.loadFriends(activity.carFilterMode, activity.pageNo + 1, activity.loginUserId,
                                activity.sexFilter);
                        break;
                }
            }
        }
    }
}
