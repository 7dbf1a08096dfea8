/*
 * Serializable record for one payment option: a type code, description and explanation texts, a
 * selected flag and an amount. PaywayAdapter reads all of these except the amount.
 */
package com.quadevik.popupwindow.model;

import java.io.Serializable;

public class PaywayModel implements Serializable {

	private static final long serialVersionUID = -8062630028065715219L;

	/**
	 * PaywayAdapter shows distinct icons for types 3, 4 and 5, and one shared icon for any other
	 * value.
	 */
	private int type;
	private String desc;
	private String explain;
	/**
	 * PaywayAdapter maps this flag onto the enabled state of the row's selection icon.
	 */
	private boolean isSelected;

	private double payMoney;
	
	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
