/*
 * Holds traffic-violation data. The strings are id, carLicense, city, date, fen, money, url, act
 * and area, and the ints are day, defect, errorCode and type. The same class carries both summary
 * fields and per-row fields, so a given instance may leave some of them unset.
 */
package com.quadevik.model;

/**
 * 违章记录:首页的违章概况(id、类型、天数、错误码…),以及违章列表的一行
 */
public class ServiceRecordModel {

	private String id;
	private String carLicense;
	private String city;
	private String date;
	/**
	 * The int fields default to 0. An unset errorCode or type therefore reads as 0 and cannot be
	 * told apart from a real value of 0.
	 */
	private int day;
	private int defect;
	private int errorCode;
	/**
	 * fen and money are kept as strings, so they are shown as given and never parsed or summed
	 * here.
	 */
	private String fen;
	private String money;
	private int type;
	private String url;
	private String act;
	private String area;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarLicense() {
		return carLicense;
	}

	public void setCarLicense(String carLicense) {
		this.carLicense = carLicense;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getDefect() {
		return defect;
	}

	public void setDefect(int defect) {
		this.defect = defect;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getFen() {
		return fen;
	}

	public void setFen(String fen) {
		this.fen = fen;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
