/*
 * Callback that delivers a selected city as a MyCityCallBackInfo.
 */
package com.quadevik.activity.CheLeXiXi;

public interface XuanZeChengShiCallBack {
	void myXuanZeResult(MyCityCallBackInfo myCityCallBackInfo);
}
