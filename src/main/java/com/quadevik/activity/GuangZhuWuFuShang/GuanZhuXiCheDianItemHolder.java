/*
 * Groups the views of one followed car-wash list row with that row's data map. Its public fields
 * contain no logic and are filled and read by the code that builds the rows.
 */
package com.quadevik.activity.GuangZhuWuFuShang;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class GuanZhuXiCheDianItemHolder {

	/**
	 * item中的数据
	 */
	public Map<String, Object> myMap;
	/**
	 * 洗车店Logo
	 */
	public ImageView myIvHead;

	/**
	 * 洗车店名称
	 */
	public TextView myTvXiCheDianName;
	/**
	 * 星级
	 */
	public ImageView myRbDengJi;
	/**
	 * 洗车店距离
	 */
	public TextView myTvDistance;
	/**
	 * 洗车店地址
	 */
	public TextView myTvAddress;
	/**
	 * 洗车店优惠券
	 */
	public TextView myTvYouHuiQuanXianJia;
	/**
     * 洗车店优惠券原价格
     */
    public TextView myTvYouHuiQuanYuanJia;

}
