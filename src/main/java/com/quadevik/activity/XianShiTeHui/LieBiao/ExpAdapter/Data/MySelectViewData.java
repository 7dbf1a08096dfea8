/*
 * Public shop name and distance fields with no behaviour.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Data;

public class MySelectViewData {
	//店铺名称
	public String shopName = null;
	//距离
	public double distence = 0;
}
