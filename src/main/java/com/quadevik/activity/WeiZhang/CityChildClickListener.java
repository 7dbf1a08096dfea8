package com.quadevik.activity.WeiZhang;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Child-item click listener of the city record list; does not consume the click
 */
class CityChildClickListener implements ExpandableListView.OnChildClickListener {

    private final WeiZhangCheLiangNewJiLuChengShiActivity activity;

    CityChildClickListener(WeiZhangCheLiangNewJiLuChengShiActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false leaves the click unconsumed, so the list's default child-click handling
     * still runs.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }
}
