/*
 * Describes one car product of a shop: ID, title, picture, brand, model and a price range kept as
 * strings, plus lists of parameter entries and content details. It implements Serializable so it
 * can be passed whole, but under Java serialization its lists write only if their elements,
 * including ContentDetailModel, are serializable as well.
 */
package com.quadevik.dto.newactivity.javabean;

import java.io.Serializable;

import java.util.ArrayList;

/**
 * 店铺车品
 */
public class CarProductModel implements Serializable {

	private String id;
	private String title;
	private String picture;
	private String brand;
	private String model;
	/**
	 * minPrice and maxPrice are strings, so comparing or sorting them needs parsing, because text
	 * order puts "100" before "20".
	 */
	private String minPrice;
	private String maxPrice;
	/**
	 * Both lists are null until set, so callers must check before iterating.
	 */
	private ArrayList<ProductParamsModel> carProductDes;
	private ArrayList<ContentDetailModel> contentDetails;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public ArrayList<ProductParamsModel> getCarProductDes() {
		return carProductDes;
	}

	public void setCarProductDes(ArrayList<ProductParamsModel> carProductDes) {
		this.carProductDes = carProductDes;
	}

	public ArrayList<ContentDetailModel> getContentDetails() {
		return contentDetails;
	}

	public void setContentDetails(ArrayList<ContentDetailModel> contentDetails) {
		this.contentDetails = contentDetails;
	}
}
