/*
 * Toggles the car-wash type popup in the filter bar. With a known location, it closes an open
 * distance or sort popup, then creates, hides or shows the type popup, with arrow state 1 while it
 * is open. It sets a new XiCheTypeSelectCallback as the popup's listener. Like the distance
 * listener, it does not check whether the map is shown.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

class XiCheTypeClickListener implements View.OnClickListener {

    final CheLeXiXiActivity activity;

    XiCheTypeClickListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a location, a toast asks the user to relocate and no popup opens.
        if (StringUtils2.isNullOrPlaceholder(activity.location)) {
            ToastUtils.showToast("位置未获取，请点击右下角按钮重新定位！");
        } else {
            // 先关闭其他正在显示的筛选弹窗
            if (activity.distanceDialog != null && activity.distanceDialog.popupWindow.isShowing()) {
                activity.updateFilterArrows(0);
                activity.distanceDialog.popupWindow.dismiss();
            } else if (activity.sortDialog != null && activity.sortDialog.popupWindow.isShowing()) {
                activity.updateFilterArrows(0);
                activity.sortDialog.popupWindow.dismiss();
            }
            // The first click builds the popup, with arrow state 1 set before construction. Later
            // clicks toggle the existing window.
            if (activity.carTypeDialog == null) {
                LogUtils.logDebug(activity.tag, "popuWindow为null： 显示");
                activity.updateFilterArrows(1);
                activity.carTypeDialog = new CarWashTypePopup(activity.context, activity.carTypeTextView, activity.bottomLine, activity.carTypeArrow);
            } else {

                if (activity.carTypeDialog.popupWindow.isShowing()) {
                    LogUtils.logDebug(activity.tag, "popuWindow.isShowing()： 隐藏");
                    activity.updateFilterArrows(0);
                    activity.carTypeDialog.popupWindow.dismiss();
                } else {
                    LogUtils.logDebug(activity.tag, "popuWindow不为null： 显示");
                    // Only this show path explicitly makes carTypeArrow visible before
                    // updateFilterArrows runs.
                    activity.carTypeArrow.setVisibility(View.VISIBLE);
                    activity.updateFilterArrows(1);
                    activity.carTypeDialog.popupWindow.showAsDropDown(activity.bottomLine, 0, 0);
                }
            }
            // The listener is set on every path, including right after a dismiss.
            activity.carTypeDialog.setListener(new XiCheTypeSelectCallback(this));
        }
    }
}
