/*
 * Holds the views of one shop search result row for SearchShopAdapter. myFindView inflates the
 * layout, finds the views, tags the root with this holder so recycled rows can recover it, and
 * resets them. myFormatView clears the picture and texts and hides the rating.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.MyBaseAdapter.MyBaseAdapterItem;
import com.quadevik.R;
import com.quadevik.views.RoundAngleImageView;

/**
 * 搜索主页面AdapterItem
 * 
 */
public class SearchShopAdapterItem extends MyBaseAdapterItem {

	/**
	 * Whole-row container that receives the shop detail click listener.
	 */
	protected RelativeLayout mRlAll = null;
	protected RoundAngleImageView mIvPic = null;
	protected TextView mTvName = null;
	protected TextView mTvRank = null;
	protected TextView mTvAddress = null;
	protected TextView mTvDistence = null;

	public SearchShopAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayou(R.layout.include_search_shop_item);
		mRlAll = (RelativeLayout)view.findViewById(R.id.include_search_shop_item_all);
		mIvPic = (RoundAngleImageView) view.findViewById(R.id.include_search_shop_item_pic);
		mTvName = (TextView) view.findViewById(R.id.include_search_shop_item_name);
		mTvRank = (TextView) view.findViewById(R.id.include_search_shop_item_rank);
		mTvAddress = (TextView) view.findViewById(R.id.include_search_shop_item_address);
		mTvDistence = (TextView) view.findViewById(R.id.include_search_shop_item_distence);
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		mIvPic.setBackgroundResource(0);
		mIvPic.setImageDrawable(null);
		mTvName.setText("");
		// The rating is hidden as well as emptied, so mySetView has to make it visible again for
		// rows that have a rank.
		mTvRank.setText("");
		//评分默认隐藏
		mTvRank.setVisibility(View.GONE);
		mTvAddress.setText("");
		mTvDistence.setText("");
	}

}
