/*
 * Carries one activity carousel picture as a picture string and a remark, set and read through
 * plain accessors.
 */
package com.quadevik.dto.newactivity.javabean;

/**
 * 活动轮播图：图片地址及说明
 */
public class ActivityPicList {

	private String pic;
	private String remark;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
