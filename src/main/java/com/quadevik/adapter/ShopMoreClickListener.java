/*
 * Marks its group expanded and redraws it, so bindChildView takes its expanded branch, showing
 * every child of that group and hiding the bar.
 */
package com.quadevik.adapter;

import android.view.View;

import com.quadevik.model.callback.ChildDataGroup;

//查看更多
class ShopMoreClickListener implements View.OnClickListener {
    
    final ExpandableShopAdapter adapter;
    private final ChildDataGroup group;
    ShopMoreClickListener(ExpandableShopAdapter adapter, ChildDataGroup group) {
        this.adapter = adapter;
        this.group = group;
    }
    @Override
    public void onClick(View v) {
        
        group.setExpanded(true);
        adapter.notifyDataSetChanged();
        
    }

}
