/*
 * When pageNumber is 1, scrolls the flat list back to its first row and, if locationVisible is
 * set, reveals the location bar.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.view.View;

import com.quadevik.common.log.LogUtils;

//设置列表滑动任务
class ListViewScrollTask  implements Runnable{
	final ShangJiaFuWuLieBiaoActivity activity;

	ListViewScrollTask(ShangJiaFuWuLieBiaoActivity activity){this.activity = activity;}

	@Override
	public void run() {
		LogUtils.logDebugFor(this,(new StringBuilder(
				"mListView_mIntLasePage = ")).append(activity.pageNumber)
				.append(";").toString());
		if (activity.pageNumber == 1) {
			if(activity.locationVisible)
			activity.locationLayout.setVisibility(View.VISIBLE);
		// The braceless if above covers only the visibility call, so this reset depends on
		// pageNumber alone.
		activity.listView.setSelection(0);
		}
	}
	
}
