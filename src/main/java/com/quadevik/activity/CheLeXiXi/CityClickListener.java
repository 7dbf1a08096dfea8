/*
 * Toggles the sort filter popup under the filter bar. It needs a known location, and it does
 * nothing while the map is shown. Otherwise it closes an open car-type or distance popup, then
 * creates, hides or shows the sort popup. updateFilterArrows(3) marks the sort popup as open and
 * updateFilterArrows(0) marks all filters as closed. Every click that reaches the popup installs a
 * new CitySelectCallback as its listener.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

class CityClickListener implements View.OnClickListener {

    final CheLeXiXiActivity activity;

    CityClickListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Without a location, a toast asks the user to relocate and no popup opens.
        if (StringUtils2.isNullOrPlaceholder(activity.location)) {
            ToastUtils.showToast("位置未获取，请点击右下角按钮重新定位！");
        } else {
            if (activity.mapMode.isMapShown()) {
                // 地图模式下不弹出排序
            } else {
                // 先关闭其他正在显示的筛选弹窗
                if (activity.carTypeDialog != null && activity.carTypeDialog.popupWindow.isShowing()) {
                    activity.updateFilterArrows(0);
                    activity.carTypeDialog.popupWindow.dismiss();
                } else if (activity.distanceDialog != null && activity.distanceDialog.popupWindow.isShowing()) {
                    activity.updateFilterArrows(0);
                    activity.distanceDialog.popupWindow.dismiss();
                }

                // Restores the label to the stored sortText and its normal colour. Switching to
                // map mode replaces both with a grey fixed text and leaves sortText itself
                // unchanged.
                activity.sortTextView.setText(activity.sortText);

                activity.sortTextView.setTextColor(QuadevikApplication.getInstance().getResources().getColor(R.color.three5));

                // The first click only builds the popup and sets arrow state 3. Later clicks
                // toggle the existing window: if it is open it is dismissed with state 0, if it is
                // closed it is shown under bottomLine with state 3.
                if (activity.sortDialog == null) {
                    activity.updateFilterArrows(3);
                    activity.sortDialog = new SortFilterPopup(activity.context, activity.sortTextView, activity.bottomLine, activity.sortArrow);
                } else {
                    if (activity.sortDialog.popupWindow.isShowing()) {
                        activity.updateFilterArrows(0);
                        activity.sortDialog.popupWindow.dismiss();
                    } else {
                        activity.updateFilterArrows(3);
                        activity.sortDialog.popupWindow.showAsDropDown(activity.bottomLine, 0, 0);
                    }
                }
                // The listener is set on every path, including right after a dismiss, so the
                // popup's listener is always one created for this click.
                activity.sortDialog.setListener(new CitySelectCallback(this));
            }
        }

    }

}
