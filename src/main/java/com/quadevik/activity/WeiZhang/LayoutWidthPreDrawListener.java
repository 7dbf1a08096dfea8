/*
 * Sizes the two-panel picker once, just before the first draw. The screen width becomes panelWidth
 * and half of it becomes maxScroll. The left layout fills the screen, the right layout is pushed
 * off-screen with leftMargin equal to panelWidth, and the right list gets maxScroll as its width.
 * For example, a width of 1080 gives a right list 540 wide. isFlagged makes every later call do
 * nothing.
 */
package com.quadevik.activity.WeiZhang;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.quadevik.common.log.LogUtils;

class LayoutWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final WeiZhangXuanZeChengShiNewActivity host;

    LayoutWidthPreDrawListener(WeiZhangXuanZeChengShiNewActivity host) {
        this.host = host;
    }
    public boolean onPreDraw() {
        if (!host.isFlagged) {
            // 获得屏幕的宽度
            host.panelWidth = host.getWindowManager().getDefaultDisplay().getWidth();
            host.maxScroll = host.panelWidth / 2;
            RelativeLayout.LayoutParams leftLayout_params = (RelativeLayout.LayoutParams) host.leftLayout.getLayoutParams();
            RelativeLayout.LayoutParams rightLayout_params = (RelativeLayout.LayoutParams) host.rightLayout.getLayoutParams();
            android.view.ViewGroup.LayoutParams listView_params = host.rightListView.getLayoutParams();
            leftLayout_params.width = host.panelWidth;
            host.leftLayout.setLayoutParams(leftLayout_params);

            //右边的layout初始时Margin值为屏幕宽度
            rightLayout_params.leftMargin = host.panelWidth;
            // CityItemClickListener compares this leftMargin with panelWidth to tell that the
            // panel is still hidden.
            host.rightLayout.setLayoutParams(rightLayout_params);

            listView_params.width = host.maxScroll;
            host.rightListView.setLayoutParams(listView_params);
            LogUtils.logVerbose(host.logTag, "MAX_WIDTH="+host.maxScroll+"width="+host.panelWidth);

            // The listener is not removed here, so this flag is the only thing that keeps the
            // sizing from running more than once.
            host.isFlagged = true;
        }

        // Returning true lets the current frame go on drawing.
        return true;
    }
}
