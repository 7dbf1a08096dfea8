/*
 * Caches one shop row's looked-up views plus the data map bound to it, so recycled rows skip
 * findViewById.
 */
package com.quadevik.activity.CheLeXiXi;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class XiCheDianItemHolder
{
	public ImageView myIvHead;
	public TextView myTvXiCheDianName;
	public ImageView myRbDengJi;
	public TextView myTvAddress;
	public TextView myTvDistance;
	public TextView myTvYouHuiQuanYuanJia;
	public TextView myTvYouHuiQuanXianJia;
	public Map<String, Object> myMap;
}
