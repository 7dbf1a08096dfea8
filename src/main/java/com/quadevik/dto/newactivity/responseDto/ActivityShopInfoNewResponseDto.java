/*
 * One shop's details as returned for the new-activity shop info request: identity, contact and
 * location fields, several integer counters and flags, picture lists by kind, lists of nested
 * activity, brand, service and product models, and one high-level model. Every field starts as
 * null or 0 and is filled only through the setters. equals and hashCode depend on id alone, so two
 * instances with the same id count as one in a HashSet or as one HashMap key, whatever their other
 * fields.
 */
package com.quadevik.dto.newactivity.responseDto;

import com.quadevik.dto.newactivity.javabean.CarProductTypeModel;
import com.quadevik.dto.newactivity.javabean.ListPic;
import com.quadevik.dto.newactivity.javabean.ShopActivityModel;
import com.quadevik.dto.newactivity.javabean.ShopBrandModel;
import com.quadevik.dto.newactivity.javabean.ShopHighLevelModel;
import com.quadevik.dto.newactivity.javabean.ShopServiceOneModel;

import java.util.ArrayList;

/**新活动商户信息返回
 * 
 *
 */
public class ActivityShopInfoNewResponseDto {
	
	private String id;
	private String name;
	private String address;
	private String area;
	private int attention;
	/**
	 * Coordinates and distance are kept as strings, so callers must parse them before doing
	 * arithmetic with them.
	 */
	private String longitude;
	private String latitude;
	private String phone;
	private String distance;
	/**
	 * isCoop, hui, rank and praise are plain ints, so an unset value reads as 0 and cannot be told
	 * apart from a value of 0 that was sent.
	 */
	private int isCoop;
	private int    hui;
	private int    rank;
	private int    praise;
	
	/**
	 * All list fields are stored by reference: each setter keeps the caller's list and each getter
	 * returns it, so changes made through either side show in this object.
	 */
	private ArrayList<ListPic> shopPics;
	private ArrayList<ShopServiceOneModel> activityTypes;
	private ArrayList<ShopActivityModel> activities;
	private ArrayList<ShopBrandModel> shopBrands;
	private ArrayList<CarProductTypeModel> carProductTypes;
	private ArrayList<ListPic> brandPics;
	
	/**
	 * These five picture lists use the same ListPic element as shopPics and brandPics, and each is
	 * set independently of the others.
	 */
	private ArrayList<ListPic> aptitudePics;
	private ArrayList<ListPic> stationPics;
	private ArrayList<ListPic> technicianPics;
	private ArrayList<ListPic> areaPics;
	private ArrayList<ListPic> ownerDescripPics;
	
	public String getName() {
		return name;
	}

	/**
	 * attentionCnt is a separate field from attention, with its own getter and setter; setting one
	 * leaves the other unchanged.
	 */
	private int attentionCnt;
	
	private String    pic;
	/**
	 * A single nested model rather than a list; it stays null unless setShopHighLevel is called.
	 */
	private ShopHighLevelModel shopHighLevel;
	
	
	public int getAttentionCnt() {
		return attentionCnt;
	}

	public void setAttentionCnt(int attentionCnt) {
		this.attentionCnt = attentionCnt;
	}

	public ArrayList<ListPic> getAptitudePics() {
		return aptitudePics;
	}

	public void setAptitudePics(ArrayList<ListPic> aptitudePics) {
		this.aptitudePics = aptitudePics;
	}

	public ArrayList<ListPic> getStationPics() {
		return stationPics;
	}

	public void setStationPics(ArrayList<ListPic> stationPics) {
		this.stationPics = stationPics;
	}

	public ArrayList<ListPic> getTechnicianPics() {
		return technicianPics;
	}

	public void setTechnicianPics(ArrayList<ListPic> technicianPics) {
		this.technicianPics = technicianPics;
	}

	public ArrayList<ListPic> getAreaPics() {
		return areaPics;
	}

	public void setAreaPics(ArrayList<ListPic> areaPics) {
		this.areaPics = areaPics;
	}

	public ArrayList<ListPic> getOwnerDescripPics() {
		return ownerDescripPics;
	}

	public void setOwnerDescripPics(ArrayList<ListPic> ownerDescripPics) {
		this.ownerDescripPics = ownerDescripPics;
	}

	public ArrayList<ListPic> getBrandPics() {
		return brandPics;
	}

	public void setBrandPics(ArrayList<ListPic> brandPics) {
		this.brandPics = brandPics;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getIsCoop() {
		return isCoop;
	}

	public void setIsCoop(int isCoop) {
		this.isCoop = isCoop;
	}

	public int getHui() {
		return hui;
	}

	public void setHui(int hui) {
		this.hui = hui;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public ArrayList<ListPic> getShopPics() {
		return shopPics;
	}

	public void setShopPics(ArrayList<ListPic> shopPics) {
		this.shopPics = shopPics;
	}

	public ArrayList<ShopServiceOneModel> getActivityTypes() {
		return activityTypes;
	}

	public void setActivityTypes(ArrayList<ShopServiceOneModel> activityTypes) {
		this.activityTypes = activityTypes;
	}

	public ArrayList<ShopActivityModel> getActivities() {
		return activities;
	}

	public void setActivities(ArrayList<ShopActivityModel> activities) {
		this.activities = activities;
	}

	public ArrayList<ShopBrandModel> getShopBrands() {
		return shopBrands;
	}

	public void setShopBrands(ArrayList<ShopBrandModel> shopBrands) {
		this.shopBrands = shopBrands;
	}

	public ShopHighLevelModel getShopHighLevel() {
		return shopHighLevel;
	}

	public void setShopHighLevel(ShopHighLevelModel shopHighLevel) {
		this.shopHighLevel = shopHighLevel;
	}

	public ArrayList<CarProductTypeModel> getCarProductTypes() {
		return carProductTypes;
	}

	public void setCarProductTypes(ArrayList<CarProductTypeModel> carProductTypes) {
		this.carProductTypes = carProductTypes;
	}

	/**
	 * Only id takes part in the comparison; name, counts and lists are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing with getClass rather than instanceof means an instance of a subclass never
		// equals a plain instance.
		if (o == null || getClass() != o.getClass()) return false;

		ActivityShopInfoNewResponseDto that = (ActivityShopInfoNewResponseDto) o;

		if (!id.equals(that.getId())) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same single field as equals, so equal objects get equal hashes; a null id
		// hashes to 0.
		return id != null ? id.hashCode() : 0;
	}
	
	
	
}
