/*
 * Links the row adapter to its activity: when the list asks for a page other than the activity's
 * currentPage, it loads that page for targetUserId through GeRenWeiBoActivity.loadPage.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.app.Activity;
import android.content.Context;

class GeRenWeiBoPagingAdapter extends GeRenWeiBoAdapter {
	final GeRenWeiBoActivity homePageActivity;

	GeRenWeiBoPagingAdapter(GeRenWeiBoActivity homePageActivity, Context context, Activity activity) {
		super(context, activity);
		
		this.homePageActivity = homePageActivity;
	}

	@Override
	public void loadPage(int page) {
		if (homePageActivity.currentPage != page) {
			homePageActivity.loadPage(homePageActivity.targetUserId, page);
		}
	}
	
}
