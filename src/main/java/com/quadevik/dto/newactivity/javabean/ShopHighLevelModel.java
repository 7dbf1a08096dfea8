/*
 * Bean for a shop's detailed profile: counts, area, owner details, media and a list of
 * ShopProperty entries, each read and written through a plain getter and setter pair. Unlike
 * ContentDetailModel it does not implement Serializable.
 */
package com.quadevik.dto.newactivity.javabean;

import java.util.ArrayList;

/*
 * 店铺高端版 
 */
public class ShopHighLevelModel {
	private String id;                          //店铺编码
	private String shopAptitude;                //店铺资质
	/**
	 * Unset ints stay 0 and shopArea stays 0.0, so a zero may mean either none or never set.
	 */
	private int stationNum;                     //工位个数
	private int technicianNum;                  //技工人数
	private double shopArea;                    //店面面积
	private String shopOwner;                   //老板姓名
	private String ownerPic;                    //老板照片
	private String ownerDescrip;                //老板描述
	private String shopVideo;                   //店铺视频
	private String shopLabel;                   //店铺标签
	/**
	 * Null until setShopProperties is called; the getter returns the stored list itself, so
	 * changes a caller makes show in this model.
	 */
	private ArrayList<ShopProperty> shopProperties;//店铺属性
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getShopAptitude() {
		return shopAptitude;
	}
	public void setShopAptitude(String shopAptitude) {
		this.shopAptitude = shopAptitude;
	}
	public int getStationNum() {
		return stationNum;
	}
	public void setStationNum(int stationNum) {
		this.stationNum = stationNum;
	}
	public int getTechnicianNum() {
		return technicianNum;
	}
	public void setTechnicianNum(int technicianNum) {
		this.technicianNum = technicianNum;
	}
	public double getShopArea() {
		return shopArea;
	}
	public void setShopArea(double shopArea) {
		this.shopArea = shopArea;
	}
	public String getShopOwner() {
		return shopOwner;
	}
	public void setShopOwner(String shopOwner) {
		this.shopOwner = shopOwner;
	}
	public String getOwnerPic() {
		return ownerPic;
	}
	public void setOwnerPic(String ownerPic) {
		this.ownerPic = ownerPic;
	}
	public String getOwnerDescrip() {
		return ownerDescrip;
	}
	public void setOwnerDescrip(String ownerDescrip) {
		this.ownerDescrip = ownerDescrip;
	}
	public String getShopVideo() {
		return shopVideo;
	}
	public void setShopVideo(String shopVideo) {
		this.shopVideo = shopVideo;
	}
	public String getShopLabel() {
		return shopLabel;
	}
	public void setShopLabel(String shopLabel) {
		this.shopLabel = shopLabel;
	}
	public ArrayList<ShopProperty> getShopProperties() {
		return shopProperties;
	}
	/**
	 * Keeps the caller's list rather than a copy.
	 */
	public void setShopProperties(ArrayList<ShopProperty> shopProperties) {
		this.shopProperties = shopProperties;
	}
	
	
}
