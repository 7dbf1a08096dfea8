/*
 * Map overlay item that holds one shop's activity data, all as strings. MarkerClickListener writes
 * the marker position into the coordinate fields. ShopInfoPopup reads the shop id, the two BianHao
 * codes and the coordinates when it builds its request and places its window.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.DiTuMoShi;

import com.baidu.mapapi.map.OverlayItem;

import java.io.Serializable;

/**
 * 活动图标的数据Item
 */
public class MyHuoDongOverLayItem extends OverlayItem implements Serializable{
	private static final long serialVersionUID = 7182038711071563418L;

	/**
	 * An item without a map point (the 3.x map keeps the position in latitude/longitude). Every field keeps its
	 * default until a setter runs.
	 */
	public MyHuoDongOverLayItem(String string,String string2) {
		super(null, string, string2);
	}
	
	/**
	 * Unlike the other fields, distance starts as null, so getmDistance returns null until
	 * setmDistance runs.
	 */
	private String distance;
	private String shopName="";
	private String shopId="";
	/**
	 * Latitude and longitude start empty; showInfoWindow parses them with Double.valueOf, so they
	 * need a decimal value such as "31.2" before that call.
	 */
	private String latitude="";
	private String longitude="";
	private String popularity="";
	private String huoDongBianHao="";
	private String carBianHao="";
	
	
	
	public String getHuoDongBianHao() {
		return huoDongBianHao;
	}
	public void setHuoDongBianHao(String huoDongBianHao) {
		this.huoDongBianHao = huoDongBianHao;
	}
	public String getCarBianHao() {
		return carBianHao;
	}
	public void setCarBianHao(String carBianHao) {
		this.carBianHao = carBianHao;
	}
	public String getmDistance() {
		return distance;
	}
	public void setmDistance(String mDistance) {
		this.distance = mDistance;
	}
	public String getmStrShopName() {
		return shopName;
	}
	public void setmStrShopName(String mStrShopName) {
		this.shopName = mStrShopName;
	}
	public String getmStrShopId() {
		return shopId;
	}
	public void setmStrShopId(String mStrShopId) {
		this.shopId = mStrShopId;
	}
	public String getmStrLatitude() {
		return latitude;
	}
	public void setmStrLatitude(String mStrLatitude) {
		this.latitude = mStrLatitude;
	}
	public String getmStrLongitude() {
		return longitude;
	}
	public void setmStrLongitude(String mStrLongitude) {
		this.longitude = mStrLongitude;
	}
	public String getmStrPopularity() {
		return popularity;
	}
	public void setmStrPopularity(String mStrPopularity) {
		this.popularity = mStrPopularity;
	}
	@Override
	public String toString() {
		// The labels use the getter-style names, so a fresh item prints as "MyHuoDongOverLayItem
		// [mDistance=null, mStrShopName=, ...]".
		return "MyHuoDongOverLayItem [mDistance=" + distance
				+ ", mStrShopName=" + shopName + ", mStrShopId=" + shopId
				+ ", mStrLatitude=" + latitude + ", mStrLongitude="
				+ longitude + ", mStrPopularity=" + popularity
				+ ", HuoDongBianHao=" + huoDongBianHao + ", CarBianHao="
				+ carBianHao + "]";
	}

	
	
}
