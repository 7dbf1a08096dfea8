/*
 * Keeps the dot indicator in step with the banner Gallery. On each selection, when the adapter
 * holds more than one entry, it pauses the fragment's auto scroll, marks the wrapped position and
 * restarts the timer.
 */
package com.quadevik.activity.ZhuYeNew.server;

import android.view.View;
import android.widget.AdapterView;

class BannerSelectionListener implements AdapterView.OnItemSelectedListener{
	final BannerAdapter adapter;
	
	BannerSelectionListener(BannerAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
			// 如果图片轮循，则停止定时器
			if (adapter.dataList != null && adapter.dataList.size() > 1) {
				adapter.classificationFragment.stopAutoScroll();
				adapter.indicationDots.setIndex(position % adapter.dataList.size());
				adapter.classificationFragment.startAutoScroll();
			}	
		
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
