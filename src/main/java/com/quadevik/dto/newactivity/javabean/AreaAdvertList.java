/*
 * Holds one mutable list of city entries as a plain bean; it stays null until setCityList is
 * called.
 */
package com.quadevik.dto.newactivity.javabean;

import java.util.ArrayList;

public class AreaAdvertList {

	private ArrayList<AeaAdvertCityList> cityList;

	public ArrayList<AeaAdvertCityList> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<AeaAdvertCityList> cityList) {
		this.cityList = cityList;
	}
}
