/*
 * Plain record for one emoji slot. buildPages sets resId to the drawable id, resName to the
 * bracketed code and description to the file name. The delete item sets only resId, and padding
 * slots set nothing.
 */
package com.quadevik.activity.LiaoTian;

/**
 * 表情实体类
 */
public class FaceItem {
	private int resId;
	private String resName;
	private String description;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
