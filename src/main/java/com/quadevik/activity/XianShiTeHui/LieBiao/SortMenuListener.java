/*
 * Handles a pick from the brand/sort popup. It closes the activity's filter popup, stores the pick
 * as either a keyword or a listType code, and then reloads page 1.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class SortMenuListener extends BrandFilterPopup {
	
	final ShangJiaFuWuLieBiaoActivity activity;

	SortMenuListener(ShangJiaFuWuLieBiaoActivity activity, Activity hostActivity, Context context,
			final View sortMenu) {
		super(hostActivity, context, sortMenu);
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int type, String item) {
		activity.filterPopup.dismissPopup();
		// type 1 carries a keyword. Any other type is matched against five fixed labels, mapped to
		// listType 1 to 5.
		if (type == 1) {
			activity.keyword = item;
		} else {
			if ("离我最近".equals(item)) {
				activity.listType = 1;
			} else if ("最新发布".equals(item)) {
				activity.listType = 2;
			} else if ("人气最高".equals(item)) {
				activity.listType = 3;
			} else if ("价格最低".equals(item)) {
				activity.listType = 4;
			} else if ("价格最高".equals(item)) {
				activity.listType = 5;
			}
		}
		// An unmatched label leaves listType unchanged, but page 1 is still requested.
		activity.requestPage(1);
	}
}
