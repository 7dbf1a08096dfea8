/*
 * Carries one activity entry of the older shop detail: numeric ID, title, picture, current and
 * original price, popularity and service type, all through plain accessors.
 */
package com.quadevik.dto.newactivity.javabean;

/**
 * 旧版店铺详情里的活动
 */
public class ListOne {

	private long id;
	private String title;
	private String pic;
	/**
	 * Prices are doubles here, unlike the string prices in ShopActivityModel, so values such as
	 * 0.1 may not add up exactly.
	 */
	private double price;
	private double origPrice;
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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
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
