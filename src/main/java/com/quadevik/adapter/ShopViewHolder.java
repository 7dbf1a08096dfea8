/*
 * Holds the child views of one shop row. getView inflates a fresh layout, caches its children,
 * tags the view with this holder and clears them through bindData, which ShopListAdapter also
 * calls before reusing a row.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;
import com.quadevik.views.RoundAngleImageView;

public class ShopViewHolder extends BaseItemAdapter{
	
	protected RelativeLayout container = null;

	protected RoundAngleImageView picture = null;
	protected TextView nameText = null;
	protected TextView rankText = null;
	protected TextView addressText = null;
	protected TextView distanceText = null;

	public ShopViewHolder(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View itemView) {
		itemView = this.inflateView(R.layout.include_search_shop_item);
		
		container = (RelativeLayout) itemView.findViewById(R.id.include_search_shop_item_all);
		picture = (RoundAngleImageView) itemView.findViewById(R.id.include_search_shop_item_pic);
		nameText = (TextView) itemView.findViewById(R.id.include_search_shop_item_name);
		rankText = (TextView) itemView.findViewById(R.id.include_search_shop_item_rank);
		addressText = (TextView) itemView.findViewById(R.id.include_search_shop_item_address);
		distanceText = (TextView) itemView.findViewById(R.id.include_search_shop_item_distence);
		
		itemView.setTag(this);
		
		bindData();
		
		return itemView;
	}
	
	@Override
	public void bindData(){
		picture.setBackgroundResource(0);
		picture.setImageDrawable(null);
		nameText.setText("");
		rankText.setText("");
		rankText.setVisibility(View.GONE);
		addressText.setText("");
		distanceText.setText("");
	}
}
