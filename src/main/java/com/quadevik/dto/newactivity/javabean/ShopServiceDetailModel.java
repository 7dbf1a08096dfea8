/*
 * Describes one service item of a shop: ID, name, title, a price string and a list of content
 * details. Being Serializable lets it be passed whole, provided its ContentDetailModel elements
 * are serializable too.
 */
package com.quadevik.dto.newactivity.javabean;

import java.io.Serializable;

import java.util.ArrayList;

/**
 * 店铺服务项目详情
 */
public class ShopServiceDetailModel implements Serializable {

	private String id;
	private String name;
	private String title;
	/**
	 * The price is text, so any formatting or arithmetic is left to the caller.
	 */
	private String price;
	private ArrayList<ContentDetailModel> contentDetails;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public ArrayList<ContentDetailModel> getContentDetails() {
		return contentDetails;
	}

	public void setContentDetails(ArrayList<ContentDetailModel> contentDetails) {
		this.contentDetails = contentDetails;
	}
}
