/*
 * Toggles the distance filter popup. A known location is required. An open car-type or sort popup
 * is closed first. The distance popup is then created, hidden or shown, with arrow state 2 while
 * it is open, and a new DistanceSelectCallback is set as its listener. Unlike the sort listener,
 * it does not check whether the map is shown.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

class DistanceClickListener implements View.OnClickListener {

    final CheLeXiXiActivity activity;

    DistanceClickListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a location, a toast asks the user to relocate and no popup opens.
        if (StringUtils2.isNullOrPlaceholder(activity.location)) {
            ToastUtils.showToast("位置未获取，请点击右下角按钮重新定位！");
        } else {
            // 先关闭其他正在显示的筛选弹窗
            if (activity.carTypeDialog != null && activity.carTypeDialog.popupWindow.isShowing()) {
                activity.updateFilterArrows(0);
                activity.carTypeDialog.popupWindow.dismiss();
            } else if (activity.sortDialog != null && activity.sortDialog.popupWindow.isShowing()) {
                activity.updateFilterArrows(0);
                activity.sortDialog.popupWindow.dismiss();
            }
            // The first click builds the popup. Later clicks toggle it: an open window is
            // dismissed with arrows 0, and a closed one is shown under bottomLine with arrows 2.
            if (activity.distanceDialog == null) {
                activity.updateFilterArrows(2);
                activity.distanceDialog = new DistanceFilterPopup(activity.context, activity.distanceTextView, activity.bottomLine, activity.distanceArrow);
            } else {
                if (activity.distanceDialog.popupWindow.isShowing()) {
                    activity.updateFilterArrows(0);
                    activity.distanceDialog.popupWindow.dismiss();
                } else {
                    activity.updateFilterArrows(2);
                    activity.distanceDialog.popupWindow.showAsDropDown(activity.bottomLine, 0, 0);
                }
            }
            // The listener is set on every path, including right after a dismiss.
            activity.distanceDialog.setListener(new DistanceSelectCallback(this));
        }
    }
}
