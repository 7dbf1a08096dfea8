/*
 * Serializable holder for the image viewer dialog's settings. picType chooses whether localPics or
 * netPics is used, and currentIndex is the starting position in that array. Both arrays default to
 * empty rather than null, although the setters store whatever they are given.
 */
package com.quadevik.ToolUtils.dialog;

import java.io.Serializable;

/**
 * 图片查看弹出框的参数:picType 0为本地图片(资源id),其他为网络图片(地址)
 */
public class ImageCheckDialogModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int picType;
	private int currentIndex;
	private int[] localPics = new int[0];
	private String[] netPics = new String[0];

	public int getPicType() {
		return picType;
	}

	public void setPicType(int picType) {
		this.picType = picType;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public int[] getLocalPics() {
		return localPics;
	}

	public void setLocalPics(int[] localPics) {
		this.localPics = localPics;
	}

	public String[] getNetPics() {
		return netPics;
	}

	public void setNetPics(String[] netPics) {
		this.netPics = netPics;
	}
}
