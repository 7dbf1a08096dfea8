/*
 * Holds the four views and the root layout of one nearby-shop row. getView inflates a new row on
 * each call, logs the call, looks up the views and tags the row with this holder for later reuse.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.model.callback.BaseItemAdapter;

public class ShopNearbyViewHolder extends BaseItemAdapter
{

	public ShopNearbyViewHolder(Context context)
	{
		super(context);
	}


	@Override
	public View getView(int arg0, View arg1)
	{
		LogUtils.logDebugFor(this, "myFindView(position = " + arg0 + "_View" + arg1 + ");");
		arg1 = inflateView(R.layout.item_fuwu_shangjia_list);
		rootLayout = (RelativeLayout) arg1.findViewById(R.id.shangjia_list_item_rl);
		nameText = (TextView) arg1.findViewById(R.id.shangjia_list_item_name_tv);
		addressText = (TextView) arg1.findViewById(R.id.shangjia_list_item_address_tv);
		distanceText = (TextView) arg1.findViewById(R.id.shangjia_list_item_distance_tv);
		picture = (ImageView) arg1.findViewById(R.id.shangjia_list_item_img);
		arg1.setTag(this);
		return arg1;
	}

	/**
	 * Clears nothing, so a reused row keeps its earlier content until ShopNearbyAdapter overwrites
	 * it.
	 */
	@Override
	public void bindData()
	{

	}

	/**
	 * ShopNearbyAdapter writes into these public fields directly.
	 */
	public TextView nameText;
	public TextView addressText;
	public TextView distanceText;
	public ImageView picture;
	public RelativeLayout rootLayout;
}
