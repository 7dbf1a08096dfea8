/*
 * Caches the views of one car-wash row and the map last bound to it, stored as the row view's tag.
 */
package com.quadevik.activity.shop;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class CarWashViewHolder
{
	public ImageView imageHead;
	public TextView nameText;
	public ImageView ratingImage;
	public TextView addressText;
	public TextView distanceText;
	public TextView originalPriceText;
	public TextView priceText;
	
	public Map<String, Object> data;
}
