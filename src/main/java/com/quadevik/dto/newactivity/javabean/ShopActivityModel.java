/*
 * Describes one activity offered by a shop: a string ID, name, current and original price, begin
 * and end time strings, and an integer expired flag.
 */
package com.quadevik.dto.newactivity.javabean;

/**
 * 店铺的活动
 */
public class ShopActivityModel {

	private String id;
	private String activityName;
	/**
	 * Prices and times are kept as strings exactly as set, and no parsing or validation happens
	 * here.
	 */
	private String price;
	private String origPrice;
	private String beginTime;
	private String endTime;
	/**
	 * expired is a plain int that reads 0 when it has never been set.
	 */
	private int expired;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOrigPrice() {
		return origPrice;
	}

	public void setOrigPrice(String origPrice) {
		this.origPrice = origPrice;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getExpired() {
		return expired;
	}

	public void setExpired(int expired) {
		this.expired = expired;
	}
}
