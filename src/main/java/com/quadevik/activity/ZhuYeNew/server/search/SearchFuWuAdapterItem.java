/*
 * Holds the views of one service search result row so SearchFuWuAdapter can fill them and attach
 * the tap listener to the whole-row layout. myFindView inflates the layout, finds the views,
 * stores itself as the root's tag for recycling and clears them. myFormatView empties the picture
 * and texts before a recycled row is rebound.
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
public class SearchFuWuAdapterItem extends MyBaseAdapterItem {

	/**
	 * Whole-row container; SearchFuWuAdapter puts the detail-page click listener on it.
	 */
	protected RelativeLayout mRlAll = null;
	protected RoundAngleImageView mIvPic = null;
	protected TextView mTvTitle = null;
	protected TextView mTvName = null;
	protected TextView mTvDistence = null;
	protected TextView mTvOrigPrice = null;
	protected TextView mTvPrice = null;
	protected TextView mTvPopularity = null;

	public SearchFuWuAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		View view = myGetResourceLayou(R.layout.include_search_te_hui_item);
		mRlAll = (RelativeLayout)view.findViewById(R.id.include_search_te_hui_item_item_all);
		mIvPic = (RoundAngleImageView) view.findViewById(R.id.include_search_te_hui_item_item_iv0);
		mTvTitle = (TextView) view.findViewById(R.id.include_search_te_hui_item_item_tv5);
		mTvName = (TextView) view.findViewById(R.id.include_search_te_hui_item_item_tv0);
		mTvOrigPrice = (TextView) view.findViewById(R.id.include_search_te_hui_item_item_tv2);
		mTvDistence = (TextView) view.findViewById(R.id.include_search_te_hui_item_item_tv4);
		mTvPrice = (TextView) view.findViewById(R.id.include_search_te_hui_item_item_tv1);
		mTvPopularity = (TextView) view.findViewById(R.id.include_search_te_hui_item_item_tv3);
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		// Resource id 0 removes any background; visibility is left to the adapter, which sets the
		// distance and original price visibility on each bind.
		mIvPic.setBackgroundResource(0);
		mIvPic.setImageDrawable(null);
		mTvTitle.setText("");
		mTvName.setText("");
		mTvPrice.setText("");
		mTvOrigPrice.setText("");
		mTvDistence.setText("");
		mTvPopularity.setText("");
	}

}
