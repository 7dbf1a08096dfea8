/*
 * Serializable bean for one vehicle: brand and model with their icons, plate and frame numbers,
 * city, company details, purchase time, colour, licence time, engine id and a default flag. It
 * also holds last/next date strings and an int day count for each of the NianJian, BaoYang and
 * BaoXian groups. Because it is Serializable, a whole instance can be put into an Intent extra.
 * Every String field starts as an empty string and every int field starts at 0.
 */
package com.quadevik.model;

import java.io.Serializable;

/**
 * 车辆信息(本地CAR表的一行,也随Intent传递)
 */
public class CarInfoModel implements Serializable {

	/**
	 * Fixed at 1 so Java serialization treats old and new instances as compatible; if the fields
	 * change incompatibly, instances serialized with the old layout may no longer deserialize
	 * correctly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * String fields default to an empty string, not null, so getters return "" and callers can
	 * concatenate or compare without null checks, unless a setter was given null.
	 */
	private String byUserId = "";
	private String carId = "";
	private String pingPaiIcon = "";
	private String kuangShiIcon = "";
	private String pingPai = "";
	private String kuangShi = "";
	private String chePaiHao = "";
	private String cheJiaHao = "";
	private String changZhuChengShi = "";
	private String companyId = "";
	private String companyName = "";
	private String companyPhone = "";
	private String companySign = "";
	private String gouCheTime = "";
	/**
	 * Each last/next pair is stored as two independent strings; setting one never updates the
	 * other or the matching day count.
	 */
	private String lastNianJian = "";
	private String nextNianJian = "";
	/**
	 * The day counts are plain ints that default to 0, so an unset count cannot be told apart from
	 * a real 0; nothing in this class derives them from the date strings.
	 */
	private int dayNextNianJian;
	private String lastBaoYang = "";
	private String nextBaoYang = "";
	private int dayNextBaoYang;
	private String lastBaoXian = "";
	private String nextBaoXian = "";
	private int dayNextBaoXian;
	private String baoYangZhouQi = "";
	private String carColor = "";
	private String vehicleLicenseTime = "";
	private String carEngineId = "";
	/**
	 * isDefault is an int flag that defaults to 0; this class interprets no particular value, and
	 * the meaning is up to callers.
	 */
	private int isDefault;

	public String getByUserId() {
		return byUserId;
	}

	public void setByUserId(String byUserId) {
		this.byUserId = byUserId;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getPingPaiIcon() {
		return pingPaiIcon;
	}

	public void setPingPaiIcon(String pingPaiIcon) {
		this.pingPaiIcon = pingPaiIcon;
	}

	public String getKuangShiIcon() {
		return kuangShiIcon;
	}

	public void setKuangShiIcon(String kuangShiIcon) {
		this.kuangShiIcon = kuangShiIcon;
	}

	public String getPingPai() {
		return pingPai;
	}

	public void setPingPai(String pingPai) {
		this.pingPai = pingPai;
	}

	public String getKuangShi() {
		return kuangShi;
	}

	public void setKuangShi(String kuangShi) {
		this.kuangShi = kuangShi;
	}

	public String getChePaiHao() {
		return chePaiHao;
	}

	public void setChePaiHao(String chePaiHao) {
		this.chePaiHao = chePaiHao;
	}

	public String getCheJiaHao() {
		return cheJiaHao;
	}

	public void setCheJiaHao(String cheJiaHao) {
		this.cheJiaHao = cheJiaHao;
	}

	public String getChangZhuChengShi() {
		return changZhuChengShi;
	}

	public void setChangZhuChengShi(String changZhuChengShi) {
		this.changZhuChengShi = changZhuChengShi;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public String getCompanySign() {
		return companySign;
	}

	public void setCompanySign(String companySign) {
		this.companySign = companySign;
	}

	public String getGouCheTime() {
		return gouCheTime;
	}

	public void setGouCheTime(String gouCheTime) {
		this.gouCheTime = gouCheTime;
	}

	public String getLastNianJian() {
		return lastNianJian;
	}

	public void setLastNianJian(String lastNianJian) {
		this.lastNianJian = lastNianJian;
	}

	public String getNextNianJian() {
		return nextNianJian;
	}

	public void setNextNianJian(String nextNianJian) {
		this.nextNianJian = nextNianJian;
	}

	public int getDayNextNianJian() {
		return dayNextNianJian;
	}

	/**
	 * Accepts any int, including negative values; no range check is applied.
	 */
	public void setDayNextNianJian(int dayNextNianJian) {
		this.dayNextNianJian = dayNextNianJian;
	}

	public String getLastBaoYang() {
		return lastBaoYang;
	}

	public void setLastBaoYang(String lastBaoYang) {
		this.lastBaoYang = lastBaoYang;
	}

	public String getNextBaoYang() {
		return nextBaoYang;
	}

	public void setNextBaoYang(String nextBaoYang) {
		this.nextBaoYang = nextBaoYang;
	}

	public int getDayNextBaoYang() {
		return dayNextBaoYang;
	}

	public void setDayNextBaoYang(int dayNextBaoYang) {
		this.dayNextBaoYang = dayNextBaoYang;
	}

	public String getLastBaoXian() {
		return lastBaoXian;
	}

	public void setLastBaoXian(String lastBaoXian) {
		this.lastBaoXian = lastBaoXian;
	}

	public String getNextBaoXian() {
		return nextBaoXian;
	}

	public void setNextBaoXian(String nextBaoXian) {
		this.nextBaoXian = nextBaoXian;
	}

	public int getDayNextBaoXian() {
		return dayNextBaoXian;
	}

	public void setDayNextBaoXian(int dayNextBaoXian) {
		this.dayNextBaoXian = dayNextBaoXian;
	}

	public String getBaoYangZhouQi() {
		return baoYangZhouQi;
	}

	public void setBaoYangZhouQi(String baoYangZhouQi) {
		this.baoYangZhouQi = baoYangZhouQi;
	}

	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public String getVehicleLicenseTime() {
		return vehicleLicenseTime;
	}

	public void setVehicleLicenseTime(String vehicleLicenseTime) {
		this.vehicleLicenseTime = vehicleLicenseTime;
	}

	public String getCarEngineId() {
		return carEngineId;
	}

	public void setCarEngineId(String carEngineId) {
		this.carEngineId = carEngineId;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
