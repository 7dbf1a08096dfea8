package com.quadevik.activity.CheLeXiXi;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * 列表 通用对象
 */
public class CouponItemHolder {
	
	/**
	 * Filled once per inflated row and stored as the row view's tag, so recycled rows reuse these
	 * lookups.
	 */
	public TextView myTvName;//名称
	public TextView myIVOldPrice;//原价
	public ImageView myIVPriceOne;//现价锁定 百位
	public ImageView myIVPriceTwo;//现价锁定 十位
	public ImageView myIVPriceThree;//现价锁定 个位
	public ImageView myTvFuWuLeiXing;//服务类型
	public Map<String, Object> myMap;//列表 通用对象
	public RelativeLayout myRlMain;//列表 点击 通用对象
}
