/*
 * Loads the next page in QiCheGaiZhuangShangJiaLieBiaoActivity when the reported index is the last
 * loaded item, itemCount exceeds the loaded list size and loadStatus is 1; loadData receives true
 * only while page is 1.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.quadevik.model.callback.IndexListener;

class ShangJiaLoadMoreListener implements IndexListener {
	final QiCheGaiZhuangShangJiaLieBiaoActivity activity;
	
	 ShangJiaLoadMoreListener(QiCheGaiZhuangShangJiaLieBiaoActivity activity) {
		this.activity= activity;
	}

	@Override
	public void onIndexChanged(int curIndex) {
		if (activity.itemCount > activity.adapter.dataList.size() && 
				curIndex == activity.adapter.dataList.size()-1 &&
				activity.loadStatus == 1 ) {
			if(activity.page == 1){
				activity.loadData(true);
			}else{
				activity.loadData(false);
			}
		}
	}
}
