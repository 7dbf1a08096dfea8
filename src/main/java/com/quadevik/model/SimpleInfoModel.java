/*
 * Holds traffic-restriction text: a summary line plus the time, car, area and rule strings.
 */
package com.quadevik.model;

/**
 * 首页限行信息
 */
public class SimpleInfoModel {

	private String limitText;
	private String limitTime;
	private String limitCar;
	private String limitArea;
	private String limitRule;

	public String getLimitText() {
		return limitText;
	}

	public void setLimitText(String limitText) {
		this.limitText = limitText;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public String getLimitCar() {
		return limitCar;
	}

	public void setLimitCar(String limitCar) {
		this.limitCar = limitCar;
	}

	public String getLimitArea() {
		return limitArea;
	}

	public void setLimitArea(String limitArea) {
		this.limitArea = limitArea;
	}

	public String getLimitRule() {
		return limitRule;
	}

	public void setLimitRule(String limitRule) {
		this.limitRule = limitRule;
	}

	/** 限行时段 */
	public String getShiDuan() {
		// getShiDuan, getCheLiang, getQuYu and getGuiZe return the same fields as getLimitTime,
		// getLimitCar, getLimitArea and getLimitRule. There is no separate storage, so setting
		// limitTime also changes what getShiDuan returns.
		return limitTime;
	}

	/** 限行车辆 */
	public String getCheLiang() {
		return limitCar;
	}

	/** 限行区域 */
	public String getQuYu() {
		return limitArea;
	}

	/** 限行规则 */
	public String getGuiZe() {
		return limitRule;
	}
}
