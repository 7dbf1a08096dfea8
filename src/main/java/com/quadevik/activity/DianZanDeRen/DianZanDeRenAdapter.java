/*
 * Pages the like list by passing LikeUserAdapter page requests to the activity, skipping the page
 * the activity last requested.
 */
package com.quadevik.activity.DianZanDeRen;

import android.app.Activity;
import android.content.Context;

import com.quadevik.adapter.LikeUserAdapter;

class DianZanDeRenAdapter extends LikeUserAdapter
{
	private final DianZanDeRenActivity dianZanDeRenActivity;
    DianZanDeRenAdapter(DianZanDeRenActivity dianZanDeRenActivity,Context context, Activity activity) {
		super(context,activity);
		this.dianZanDeRenActivity = dianZanDeRenActivity;
	}
	@Override
	public void loadPage(int page) {
		// With activity.page at 1, a request for 1 does nothing while a request for 2 starts a
		// load. activity.page only changes when the network is available.
		if(dianZanDeRenActivity.page != page)
		{
			dianZanDeRenActivity.loadPage(page);
		}
	}
}
