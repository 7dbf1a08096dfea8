/*
 * Keeps the floating distance and shop-name labels in step with the first visible row of the
 * expandable list, and toggles the shop bar against the ad pager. onScrollStateChanged stores the
 * latest scroll state. onScroll reads that state together with the activity's shopItems to pick
 * the row shown.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.view.View;
import android.widget.AbsListView;

import com.quadevik.Application.AppConstants;
import com.quadevik.common.log.LogUtils;

import java.text.DecimalFormat;

class DistanceScrollListener implements AbsListView.OnScrollListener {
	final ShangJiaFuWuLieBiaoActivity activity;

	/**
	 * scrollState starts at -1, which differs from SCROLL_STATE_IDLE (0), so the labels update on
	 * scroll callbacks even before any state change has been reported.
	 */
	DistanceScrollListener(ShangJiaFuWuLieBiaoActivity activity){this.activity = activity;scrollState = -1;}
	int scrollState;
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		this.scrollState = scrollState;

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItemPosition,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItemPosition == 0) {
			// At the top of the list the state is reset to -1, so the labels refresh there even
			// after scrolling has gone idle.
			scrollState = -1;
		}
		if (scrollState != SCROLL_STATE_IDLE) {
			// The bounds check uses the raw position from before the header adjustment. The
			// adjusted index is never larger and is never below 0, so the get calls stay in range.
			if((activity.shopItems!=null&&activity.shopItems.size()>firstVisibleItemPosition)){
			LogUtils.logDebugFor(this,(new StringBuilder(
					"mTvDianPuJuLi = ")).append(
							activity.shopItems.get(firstVisibleItemPosition).distance)
					.append("km;").toString());
			// The header count is subtracted past position 0. Positions inside the headers
			// map to the first shop.
			if(firstVisibleItemPosition>0)
			{
				firstVisibleItemPosition=Math.max(0, firstVisibleItemPosition - activity.expandableListView.getHeaderViewsCount());
			}
			// distance is in km. A value of 1 or more shows two decimals, e.g. 2.5 gives "2.50km".
			// Below 1 it shows whole metres, e.g. 0.3456 gives "346m".
			if(activity.shopItems.get(firstVisibleItemPosition).distance>=1)
			{
			 DecimalFormat  df = new DecimalFormat("0.00");
			 activity.distanceView
			.setText((new StringBuilder(String
					.valueOf(df
							.format(activity.shopItems.get(firstVisibleItemPosition).distance))))
					.append("km").toString());
			}else{
				 DecimalFormat  df = new DecimalFormat("###");
				 activity.distanceView
					.setText((new StringBuilder(String
							.valueOf(df
									.format(activity.shopItems.get(firstVisibleItemPosition).distance*1000))))
							.append("m").toString());
				
			}
			activity.shopNameView
			.setText((activity.shopItems
							.get(firstVisibleItemPosition).label));
		 }
		}
		
		// This runs only when AppConstants.count is 0. The shop bar is hidden while the ad pager
		// reports itself shown, and is visible otherwise.
		if(AppConstants.count == 0)
		{
			if(activity.adPager.isShown())
			{
				activity.shopLayout.setVisibility(View.GONE);
			}else{
				activity.shopLayout.setVisibility(View.VISIBLE);
			}
		}
		
	}
}
