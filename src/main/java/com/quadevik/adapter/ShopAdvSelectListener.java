package com.quadevik.adapter;

import android.view.View;
import android.widget.AdapterView;

class ShopAdvSelectListener implements AdapterView.OnItemSelectedListener
{
    final ShopAdvPagerAdapter adapter;
    
    ShopAdvSelectListener(ShopAdvPagerAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> paramAdapterView,
        View paramView, int position, long paramLong)
    {  // 修改页码
        // Only a looping banner updates the label, e.g. position 7 with 3 pictures reads "2/3".
        // Auto scrolling stops before the label changes and starts again after.
        if (null != adapter.pics && adapter.pics.size() > 1)
        {
            adapter.detailActivity.stopAutoScroll();
            adapter.indexText.setText((position % adapter.pics.size() + 1) + "/" + adapter.pics.size());
            adapter.detailActivity.startAutoScroll();
        }
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView)
    {}
}
