/*
 * Handles a tap on a province row. It stores the row's "title" as selectedSheng, loads that
 * province's cities and gives the tapped row the highlight colour. The right panel slides in if it
 * is still parked off-screen; otherwise the city adapter is refreshed.
 */
package com.quadevik.activity.WeiZhang;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.quadevik.common.log.LogUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final WeiZhangXuanZeChengShiNewActivity host;

    CityItemClickListener(WeiZhangXuanZeChengShiNewActivity host) {
        this.host = host;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes cityRows directly, so the list must match the adapter's order. A
        // row without "title" throws a NullPointerException on toString.
        host.selectedSheng = host.cityRows.get(position).get("title").toString();
        host.loadCitiesOfSheng(host.selectedSheng);
        // 为点击的单元格设置选中色
        if (host.selectedView != null) {
            // The previous row is set back to white first, so only one row shows the highlight
            // colour.
            host.selectedView.setBackgroundColor(Color.WHITE);
            host.selectedView = null;
        }
        host.selectedView = view;
        host.selectedView.setBackgroundColor(Color.parseColor("#4E80B1"));

        LogUtils.logDebug("aa","---------- "+position+" ------------");
        //只有在第一层的时候能进行滑动，用leftMargin是否在底层来判断
        //左右滑动动画
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) host.rightLayout.getLayoutParams();
        // LayoutWidthPreDrawListener sets leftMargin to panelWidth at start. Equality therefore
        // means the panel is still off-screen.
        if (ll.leftMargin == host.panelWidth) {
            int distance = -30;
            // The negative value -30 is the only argument handed to the host's PanelSlideTask.
            host.new PanelSlideTask().execute(new Integer[]{Integer.valueOf(distance)});
            host.rightListView.setSelection(0);
            // The side bar is hidden while the city panel is shown.
            host.sideBar.setVisibility(View.INVISIBLE);
        } else {
            // The panel is already open, so only the list is redrawn to show the newly loaded
            // cities.
            host.cityAdapter.notifyDataSetChanged();
        }
    }
}
