/*
 * Groups the widgets of one service-provider list row with the map of that row's data, all kept in
 * public fields for the list code to fill and read.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.views.RoundAngleImageView;

import java.util.Map;

public final class WeiXiuBaoYangViewHolder {		// 列表项 ViewHolder
	public RelativeLayout itemLayout;
	public Map<String, Object> itemData;
	
	public TextView nameText;
	public TextView addressText;
	public RoundAngleImageView shopLogo;
	public TextView distanceText;
	public ImageView starIcon;
	public TextView priceText;
	public ImageView phoneIcon;
}
