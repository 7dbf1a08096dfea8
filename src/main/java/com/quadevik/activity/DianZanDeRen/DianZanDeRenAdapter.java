package com.quadevik.activity.DianZanDeRen;

import android.app.Activity;
import android.content.Context;

import com.quadevik.adapter.LikeUserAdapter;

class DianZanDeRenAdapter extends LikeUserAdapter
{
	private final DianZanDeRenActivity activity2;
    DianZanDeRenAdapter(DianZanDeRenActivity dianZanDeRenActivity,Context context, Activity activity) {
		super(context,activity);
		this.activity2 = dianZanDeRenActivity;
	}
	@Override
	public void loadPage(int page) {
		// Requests a page only when it differs from the last page asked for, so the same page is
		// not fetched twice in a row.
		if(activity2.page != page)
		{
			activity2.loadPage(page);
		}
	}
}
