/*
 * Mutable data holder for one shop marker on the map. It extends the map library's OverlayItem for
 * point, title and snippet, and adds plain fields for ids, name, address, phone, coordinates and
 * four values that are filled in later. The accessors only store and return values, with no
 * checks. Coordinates stay strings that callers must parse. Nothing here links the GeoPoint to the
 * latitude and longitude fields.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 地图模式上一个洗车店标记的数据：店铺、位置、联系方式，点开后补上价格、星级和洗车类型。
 * The 2.x map (XiCheMapViewLayout) places it as an overlay item at a point; the 3.x map (CarWashMapView) keeps
 * the position in latitude/longitude.
 */
public class MyOverlayItem extends OverlayItem {

	private String shopId;
	private String carWashId;
	private String userId;
	private String name;
	private String address;
	private String phone;
	/**
	 * Kept as text, so an unset coordinate is null, not zero.
	 */
	private String latitude;
	private String longitude;
	private String yuanJia;
	private String xianJia;
	/**
	 * Both int fields stay 0 until their setters run, so 0 also means never filled in.
	 */
	private int xingji;
	private int type;

	/**
	 * The point goes only to OverlayItem; the latitude and longitude fields below stay null until
	 * set.
	 */
	public MyOverlayItem(GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
	}

	/** An item without a map point; every field keeps its default until a setter runs. */
	public MyOverlayItem(String title, String snippet) {
		super(null, title, snippet);
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getCarWashId() {
		return carWashId;
	}

	public void setCarWashId(String carWashId) {
		this.carWashId = carWashId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getYuanJia() {
		return yuanJia;
	}

	public void setYuanJia(String yuanJia) {
		this.yuanJia = yuanJia;
	}

	public String getXianJia() {
		return xianJia;
	}

	public void setXianJia(String xianJia) {
		this.xianJia = xianJia;
	}

	public int getXingji() {
		return xingji;
	}

	public void setXingji(int xingji) {
		this.xingji = xingji;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
