/*
 * Carries the older shop detail response. It holds text fields for name, city, address, phone,
 * picture, coordinates, opening hours and description, numeric star level, rank and count, and
 * lists of pictures and activity entries. Every member is a plain getter or setter with no
 * defaults, so unset strings and lists stay null and unset numbers stay zero.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.ListOne;
import com.quadevik.dto.newactivity.javabean.ListPic;

import java.util.ArrayList;

/**
 * 店铺活动信息（旧版店铺详情）的返回：店铺资料、评分、图片和活动列表 listOne
 */
public class ActivityShopInfoResponseDto {

	private String shopName;
	private String city;
	private String address;
	/**
	 * The phone is free text, and DeviceInfo.isPhoneNumber can tell whether it is an 11-digit
	 * mobile number before it is dialed or formatted.
	 */
	private String phone;
	private String pic;
	private String latitude;
	private String longitude;
	/**
	 * Opening hours are two separate strings, so checking whether a shop is open means parsing
	 * both of them.
	 */
	private String workBegintime;
	private String workEndtime;
	private String description;
	/**
	 * starLevel is a double, so a half star such as 4.5 is kept, while rank and count are ints
	 * that read 0 when never set.
	 */
	private double starLevel;
	private int rank;
	private int count;
	private ArrayList<ListPic> pics;
	private ArrayList<ListOne> listOne;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getWorkBegintime() {
		return workBegintime;
	}

	public void setWorkBegintime(String workBegintime) {
		this.workBegintime = workBegintime;
	}

	public String getWorkEndtime() {
		return workEndtime;
	}

	public void setWorkEndtime(String workEndtime) {
		this.workEndtime = workEndtime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(double starLevel) {
		this.starLevel = starLevel;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<ListPic> getPics() {
		return pics;
	}

	public void setPics(ArrayList<ListPic> pics) {
		this.pics = pics;
	}

	public ArrayList<ListOne> getListOne() {
		return listOne;
	}

	public void setListOne(ArrayList<ListOne> listOne) {
		this.listOne = listOne;
	}
}
