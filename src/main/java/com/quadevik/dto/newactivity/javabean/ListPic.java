/*
 * Holds a single shop picture URL string with a getter and setter.
 */
package com.quadevik.dto.newactivity.javabean;

/**
 * 店铺图片
 */
public class ListPic {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
