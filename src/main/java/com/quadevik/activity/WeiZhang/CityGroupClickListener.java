package com.quadevik.activity.WeiZhang;

import android.view.View;
import android.widget.ExpandableListView;

import com.quadevik.R;

import java.util.Map;

/**
 * Group-item click listener of the city record list; keeps at most one group expanded
 */
class CityGroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final WeiZhangCheLiangNewJiLuChengShiActivity activity;

    CityGroupClickListener(WeiZhangCheLiangNewJiLuChengShiActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true means the list skips its own expand and collapse, so only this method changes
     * expansion. selectedGroup is -1 when no group is expanded. The group's map must hold "City",
     * or toString() throws.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {

        activity.titleView.setText(activity.carLicense + "•" + ((Map) activity.cityList.get(groupPosition)).get("City").toString());

        // If no item is selected, set the style to selected and expand the clicked item
        if (activity.selectedGroup == -1) {
            view.setBackgroundResource(R.drawable.lsjl_xz);
            parent.expandGroup(groupPosition);
            activity.selectedGroup = groupPosition;
            // The clicked item is the selected one: the user closes it, so it reverts to its unselected style and collapses
        } else if (activity.selectedGroup == groupPosition) {
            view.setBackgroundResource(R.drawable.lsjl_wxz);
            parent.collapseGroup(groupPosition);
            activity.selectedGroup = -1;
            // Another item is already selected: collapse it and set its style back to unselected, then expand the newly clicked item and set its style to selected
        } else {
            View selectedView = parent.getChildAt(parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(activity.selectedGroup)) - parent.getFirstVisiblePosition());
            if (selectedView != null) {
                selectedView.setBackgroundResource(R.drawable.lsjl_wxz);
            }
            view.setBackgroundResource(R.drawable.lsjl_xz);
            parent.collapseGroup(activity.selectedGroup);
            parent.expandGroup(groupPosition);
            activity.selectedGroup = groupPosition;
        }
        return true;
    }
}
