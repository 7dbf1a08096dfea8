/*
 * Product-list adapter whose page-load callback asks the activity for the requested page.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.content.Context;

import com.quadevik.adapter.ProductListAdapter2;
import com.quadevik.common.log.LogUtils;

class ShaiXuanAdapterListener extends ProductListAdapter2 {

	final ShangJiaFuWuLieBiaoActivity activity;

	ShaiXuanAdapterListener(ShangJiaFuWuLieBiaoActivity activity,Context context,
			Activity context1) {
		super(context, context1);
		this.activity = activity;
	}

	@Override
	public void loadPage(int pageIndex) {

		LogUtils.logErrorFor(this,
				(new StringBuilder("shaiXuanAdapter.myAddListData(")).append(
						pageIndex).append(")、mIntLasePage").append(
						activity.pageNumber).append(";")
						.toString());
		
		// Unlike the expandable adapter, this has no network check. Only the page already held in
		// pageNumber is skipped: with pageNumber 3, loadPage(3) is ignored and loadPage(4) is
		// requested.
		if (activity.pageNumber != pageIndex) {
			activity.requestPage(pageIndex);
		}
	}

}
