/*
 * Holds the child views of one product row. getView inflates a fresh layout, caches its children,
 * tags the view with this holder so the adapter can fetch it on reuse, and clears them with
 * bindData.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.model.callback.BaseItemAdapter;
import com.quadevik.views.RoundAngleImageView;

public class ProductViewHolder extends BaseItemAdapter{
	
	protected RelativeLayout container = null;

	protected RoundAngleImageView picture = null;
	protected TextView titleText = null;
	protected TextView nameText = null;
	protected TextView distanceText = null;
	protected TextView originalPriceText = null;
	protected TextView priceText = null;
	protected TextView popularityText = null;

	public ProductViewHolder(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View itemView) {
		itemView = this.inflateView(R.layout.include_search_te_hui_item);
		
		container = (RelativeLayout) itemView.findViewById(R.id.include_search_te_hui_item_item_all);
		picture = (RoundAngleImageView) itemView.findViewById(R.id.include_search_te_hui_item_item_iv0);
		titleText = (TextView) itemView.findViewById(R.id.include_search_te_hui_item_item_tv5);
		nameText = (TextView) itemView.findViewById(R.id.include_search_te_hui_item_item_tv0);
		originalPriceText = (TextView) itemView.findViewById(R.id.include_search_te_hui_item_item_tv2);
		distanceText = (TextView) itemView.findViewById(R.id.include_search_te_hui_item_item_tv4);
		priceText = (TextView) itemView.findViewById(R.id.include_search_te_hui_item_item_tv1);
		popularityText = (TextView) itemView.findViewById(R.id.include_search_te_hui_item_item_tv3);
		
		// The tag is how ProductListAdapter gets this holder back from a recycled view.
		itemView.setTag(this);
		
		bindData();
		
		return itemView;
	}
	
	@Override
	public void bindData(){
		// Clearing both background and drawable removes any image left from an earlier row.
		picture.setBackgroundResource(0);
		picture.setImageDrawable(null);
		titleText.setText("");
		nameText.setText("");
		priceText.setText("");
		originalPriceText.setText("");
		distanceText.setText("");
		popularityText.setText("");
	}
}
