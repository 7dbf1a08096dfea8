/*
 * Holds the views of one service-provider list row and the map bound to it, so the adapter looks
 * up each child view once and reuses them when the row is recycled.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.views.RoundAngleImageView;

import java.util.Map;

public final class FuWuShangItemHolder {
	public Map<String, Object> myMap;
	public RoundAngleImageView myIvHead;
	public TextView myTvName;
	public TextView myTvCheXing;
	public TextView myTvAddress;
	public TextView myTvJuLi;
	public RelativeLayout myRlBackGround;
	public ImageView myIvVBiao;
	public ImageView myIvGuanZhu;
}
