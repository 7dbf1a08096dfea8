/*
 * Groups a shop's service items under one category with an ID and a name. The items themselves are
 * in activityTypes, a list of ShopServiceDetailModel that stays null until set.
 */
package com.quadevik.dto.newactivity.javabean;

import java.util.ArrayList;

/**
 * 店铺服务分类，activityTypes 为该类下的服务项目
 */
public class ShopServiceOneModel {

	private String id;
	private String name;
	private ArrayList<ShopServiceDetailModel> activityTypes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ShopServiceDetailModel> getActivityTypes() {
		return activityTypes;
	}

	public void setActivityTypes(ArrayList<ShopServiceDetailModel> activityTypes) {
		this.activityTypes = activityTypes;
	}
}
