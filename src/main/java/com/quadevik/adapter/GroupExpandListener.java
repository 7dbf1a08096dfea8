/*
 * Registered by bindGroupDetail as the list's expand listener. Its callback changes no state; the
 * expanded flag is set to true only by ShopMoreClickListener.
 */
package com.quadevik.adapter;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener { 
    
    @SuppressWarnings("unused")
    final ExpandableShopAdapter adapter;
    
    GroupExpandListener(ExpandableShopAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onGroupExpand(int pos) {
        
    }    
}
