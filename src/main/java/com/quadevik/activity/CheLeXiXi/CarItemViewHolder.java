/*
 * Holds one list row's image and text views together with the map of data shown in that row; all
 * fields are public and filled from outside.
 */
package com.quadevik.activity.CheLeXiXi;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

/**
 * 列表项视图
 * 
 * 
 */
public class CarItemViewHolder {

	public ImageView photoView;
	public TextView priceText, ratingText, nameText, distanceText,addressText;
	public ImageView arrowView;
		
	/**
	 * Model 和 Item 之间的数据封装体
	 * 
	 */
	public Map<String, Object> dataMap;
}
