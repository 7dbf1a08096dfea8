/*
 * Serializable holder for one car number string, which CarNumAdapter displays per row.
 */
package com.quadevik.popupwindow.model;

import java.io.Serializable;

public class CarNumModel implements Serializable {

	private static final long serialVersionUID = -687759749545885908L;
	private String carNum;

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

}
