/*
 * Stand-in for the Umeng social SDK's UMWXHandler under its old package (com.umeng.socialize.controller), which
 * no registry serves: the WeChat platform settings of a share panel.
 */
package com.umeng.socialize.controller;

public class UMWXHandler {

	private String title;
	private boolean compressToast;

	public void setWXTitle(String title) {
		this.title = title;
	}

	public void showCompressToast(boolean show) {
		compressToast = show;
	}
}
