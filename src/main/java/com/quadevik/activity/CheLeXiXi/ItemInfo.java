/*
 * Plain holder of a label, description, image URL and count. The strings start empty and the count
 * at 0, so an unset getter returns those defaults rather than null.
 */
package com.quadevik.activity.CheLeXiXi;

/**
 * 加载项
 * 
 */
public class ItemInfo {
	private String label = "";
	private String desc = "";
	private String imageUrl = "";
	private int count = 0;

	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}	
}
