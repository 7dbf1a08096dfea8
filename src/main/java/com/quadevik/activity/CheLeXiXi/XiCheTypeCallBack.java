/*
 * Callback that delivers a selected type as a class-name string.
 */
package com.quadevik.activity.CheLeXiXi;

public interface XiCheTypeCallBack {
	void myXuanZeResult(String strClassName);
}
