/*
 * Clears the expanded flag when the list reports a collapse. The reported position is not used, so
 * the flag cleared is that of the group passed in by the most recent bindGroupDetail.
 */
package com.quadevik.adapter;

import android.widget.ExpandableListView;

import com.quadevik.model.callback.ChildDataGroup;

//折叠时，清除子项显示个数
class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    
    final ExpandableShopAdapter adapter;
    private final ChildDataGroup group;
    GroupCollapseListener(ExpandableShopAdapter adapter, ChildDataGroup group) {
        this.adapter = adapter;
        this.group = group;
    }
    
    @Override
    public void onGroupCollapse(int pos) {
        group.setExpanded(false);        
        
    }



  
}
