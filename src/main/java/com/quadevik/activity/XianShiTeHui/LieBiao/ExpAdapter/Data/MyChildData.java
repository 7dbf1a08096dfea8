/*
 * Child item for a grouped list: seven private fields with plain getter and setter pairs on top of
 * MyChildBaseData, with no validation and no derived values.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Data;

import com.quadevik.MyBaseAdapter.MyChildBaseData;

/**
 * 一个店铺分组下的一项服务（旧版分组列表 MyExpAdapter 用；新版是 LieBiao/model/ServiceInfo）
 */
public class MyChildData extends MyChildBaseData {

	private long id;
	private String title;
	private String pic1;
	/**
	 * price and origPrice are stored independently; nothing here keeps price at or below
	 * origPrice.
	 */
	private double price;
	private double origPrice;
	/**
	 * popularity and serviceType are raw ints whose meaning is left to the code that reads them.
	 */
	private int popularity;
	private int serviceType;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOrigPrice() {
		return origPrice;
	}

	public void setOrigPrice(double origPrice) {
		this.origPrice = origPrice;
	}

	public int getPopularity() {
		return popularity;
	}

	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
}
