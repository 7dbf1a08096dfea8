/*
 * Lets list paging reach the bill activity: a page request sets the activity's pageIndex and
 * reloads it, and does nothing when that page is already current.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import android.app.Activity;
import android.content.Context;

class PagingZhangDanAdapter extends ZhangDanAdapter {
	@Override
	public void loadPage(int page) {
		if (activity.pageIndex != page) {
			activity.pageIndex = page;
			activity.loadData(page);
		}
	}

	final WoDeZhangDanActivity activity;

	PagingZhangDanAdapter(WoDeZhangDanActivity activity, Context context, Activity activity1) {
		super(context, activity1);
		this.activity = activity;
	}
}
