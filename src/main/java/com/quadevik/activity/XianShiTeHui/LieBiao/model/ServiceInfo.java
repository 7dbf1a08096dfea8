/*
 * Child-row data for one service in a grouped list, holding its id, address, text, old and current
 * price, popularity, up to two picture paths, phone and type behind plain accessors. setPics is
 * the one setter with logic: it splits a combined picture string and fills pic1 and pic2. toString
 * joins all eleven fields for logging.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.model;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.model.callback.MyChildBaseData;

public class ServiceInfo extends MyChildBaseData {
	private long serviceId =  0L;
	private String address = null;
	private String info = null;
	private double origPrice =  0.0;
	private double price =  0.0;
	private String title = null;
	/**
	 * Popularity starts at -1 rather than 0, so an object whose setter was never called can be
	 * told apart from one with zero popularity.
	 */
	private int popularity =  -1;
	private String pic1 = null;
	private String pic2 = null;
	private String phone = null;
	private int serviceType =  0;

	@Override
	public String toString(){
		return "id:"+serviceId+"、address:"+address+"、info:"+info+"、origPrice:"+origPrice+"、price:"+price+"、title:"+title+"、popularity:"+popularity+"、pic1:"+pic1+"、pic2:"+pic2+"、phone:"+phone+"、serviceType:"+serviceType;
	}

	public long getServiceId() {
		return serviceId;
	}

	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public double getOrigPrice() {
		return origPrice;
	}

	public void setOrigPrice(double origPrice) {
		this.origPrice = origPrice;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPopularity() {
		return popularity;
	}

	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Expects a non-null string of paths joined by ';'. Only the first two pieces are used, and a
	 * piece that StringUtils2 treats as a placeholder leaves the old pic1 or pic2 in place.
	 * Example: "a.jpg;b.jpg;c.jpg" sets pic1 to a.jpg and pic2 to b.jpg and drops c.jpg.
	 */
	public void setPics(String pics) {
		LogUtils.logDebugFor(this, "pics = "+pics+";");
		String[] piccArr = pics.split(";");
		if (!StringUtils2.isNullOrPlaceholder(piccArr[0])){
			setPic1(piccArr[0]);
		}
		// String.split drops trailing empty pieces, so "a.jpg;" yields one element and this branch
		// is skipped.
		if (piccArr.length > 1){
			if (!StringUtils2.isNullOrPlaceholder(piccArr[1])){
				setPic2(piccArr[1]);
			}
		}
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
}
