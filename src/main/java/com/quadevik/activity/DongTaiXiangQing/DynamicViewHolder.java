/*
 * Holds references to the views of one list item, together with an image loader and a free-form
 * extras map. The constructor only fetches the loader from ImageLoader.getInstance(); every view
 * field stays null until code using the holder assigns it.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.image.ImageLoader;
import com.quadevik.views.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DynamicViewHolder {

	protected ImageLoader imageLoader = null;
	/**
	 * Keyed by String with Object values, so callers can attach any per-item data without adding
	 * fields.
	 */
	protected Map<String, Object> extras = new HashMap<String, Object>();

	protected RoundAngleImageView avatarImage = null;
	protected TextView titleText = null;
	protected TextView subtitleText = null;
	protected TextView priceText = null;
	protected TextView timeText = null;
	protected ImageView thumbImage = null;
	protected TextView nameText = null;
	protected ImageView iconImage = null;
	protected RelativeLayout topLayout = null;
	
	protected ArrayList<ImageView> imageList = new ArrayList<ImageView>();

	/**
	 * row0 to row2 each pair a LinearLayout with three ImageViews, giving a three-by-three grid of
	 * image1 to image9.
	 */
	protected LinearLayout row0 = null;
	protected ImageView image1 = null;
	protected ImageView image2 = null;
	protected ImageView image3 = null;
	
	protected LinearLayout row1 = null;
	protected ImageView image4 = null;
	protected ImageView image5 = null;
	protected ImageView image6 = null;
	
	protected LinearLayout row2 = null;
	protected ImageView image7 = null;
	protected ImageView image8 = null;
	protected ImageView image9 = null;
	
	public DynamicViewHolder(Context context) {

		imageLoader = ImageLoader.getInstance();
	}
}
