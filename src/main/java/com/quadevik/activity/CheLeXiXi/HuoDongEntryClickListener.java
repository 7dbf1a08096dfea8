/*
 * Handles taps on the activity entry. The checks form one else-if chain, so a single tap closes at
 * most one popup, tried in the order car type, distance, sort. Only when no popup is open and the
 * network is available does the tap start HuoDongActivity. A tap with no popup open and no network
 * does nothing.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;

// 活动点击：有筛选弹窗显示时先关闭弹窗，否则进入活动页
class HuoDongEntryClickListener implements View.OnClickListener {

    final CheLeXiXiActivity activity;

    HuoDongEntryClickListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 点击活动处也要关闭筛选弹窗
        if (activity.carTypeDialog != null && activity.carTypeDialog.popupWindow.isShowing()) {
            // Arrow state 0 marks all filters as closed. It is set before each dismiss, as in the
            // filter-bar listeners.
            activity.updateFilterArrows(0);
            activity.carTypeDialog.popupWindow.dismiss();
        } else if (activity.distanceDialog != null && activity.distanceDialog.popupWindow.isShowing()) {
            activity.updateFilterArrows(0);
            activity.distanceDialog.popupWindow.dismiss();
        } else if (activity.sortDialog != null && activity.sortDialog.popupWindow.isShowing()) {
            activity.updateFilterArrows(0);
            activity.sortDialog.popupWindow.dismiss();
        } else if (NetWorkUtil.isNetworkAvailable()) {
            // 进入活动
            Intent intent = new Intent(activity, HuoDongActivity.class);
            // The URL is passed in a Bundle under the key contentURL and may be null if no ad
            // content has arrived yet.
            Bundle bundle = new Bundle();
            // adContentUrl comes from the ad reply's contentPic; if that key never arrived it keeps its
            // earlier value.
            bundle.putString("contentURL", activity.adContentUrl);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
