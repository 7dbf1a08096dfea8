package com.quadevik.adapter;

import android.view.View;
import android.widget.AdapterView;

class ShopListAdvSelectListener implements AdapterView.OnItemSelectedListener
{
    final ShopListAdvAdapter adapter;
    
    ShopListAdvSelectListener(ShopListAdvAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> paramAdapterView,
        View paramView, int position, long paramLong)
    {  // 修改页码
        // Only a looping banner updates its label, e.g. position 5 with 2 ads reads "2/2".
        // activity and indexText must be set first. The banner timer is stopped before the label
        // changes and started again after.
        if (null != adapter.items && adapter.items.size() > 1)
        {
            adapter.activity.stopAdvTimer();
            adapter.indexText.setText((position % adapter.items.size() + 1) + "/" + adapter.items.size());
            adapter.activity.startAdvTimer();
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView)
    {}
}
