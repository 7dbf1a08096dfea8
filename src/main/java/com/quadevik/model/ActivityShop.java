/*
 * Plain data holder for one promoted item in a shop-list ad. It carries ids, the activity and shop
 * names, and the current and original price, all as strings with getters and setters and no logic.
 */
package com.quadevik.model;

/**
 * 店铺列表广告里的活动商品
 */
public class ActivityShop {

	private String id;
	private String shopId;
	private String activityName;
	private String shopName;
	/**
	 * Both prices are stored as strings, so nothing here parses, formats or compares them, and an
	 * unset price reads back as null.
	 */
	private String price;
	private String origPrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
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
}
