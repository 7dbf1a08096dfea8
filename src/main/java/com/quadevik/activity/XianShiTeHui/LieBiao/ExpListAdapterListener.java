/*
 * Connects the expandable shop adapter's page-load callback to the activity, so a page the adapter
 * asks for becomes a requestPage call, gated by checkNetwork and by the activity's pageNumber.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.content.Context;
import android.widget.ExpandableListView;

import com.quadevik.adapter.ExpandableShopAdapter;
import com.quadevik.common.log.LogUtils;

class ExpListAdapterListener extends ExpandableShopAdapter {

	final ShangJiaFuWuLieBiaoActivity activity;

	ExpListAdapterListener(ShangJiaFuWuLieBiaoActivity activity,Context context,
			Activity context1, ExpandableListView expandableListView, String tag) {
		// The context, list view and tag go to the base adapter unchanged; only the activity
		// reference is kept here for paging.
		super(context, context1, expandableListView, tag);
		this.activity = activity;
	}

	@Override
	public void loadPage(int pageIndex) {
		LogUtils.logErrorFor(this,
				(new StringBuilder("mExpListAdapter.myAddListData(")).append(
						pageIndex).append(")、mIntLasePage = ").append(
						activity.pageNumber).append(";").toString());
		
			// Unlike the flat list adapter, nothing is requested unless checkNetwork() returns
			// true. The current page is then skipped as well.
			if (activity.checkNetwork()) {
			// For example, with pageNumber 2, loadPage(2) does nothing and loadPage(3) requests
			// page 3.
			if (activity.pageNumber !=pageIndex) {
				activity.requestPage(pageIndex);
			}
		}

	}

}
