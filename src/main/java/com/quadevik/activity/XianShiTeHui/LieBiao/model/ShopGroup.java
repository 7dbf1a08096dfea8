/*
 * Group row for one shop in an expandable list. It holds the shop id, name and distance, and
 * overrides the ChildDataGroup accessors so a list adapter can read its child entries and read or
 * toggle its expanded flag.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.model;

import com.quadevik.model.callback.ChildDataGroup;
import com.quadevik.model.callback.MyChildBaseData;

import java.util.ArrayList;

public class ShopGroup extends ChildDataGroup {
	private long shopId =  0L;
	private String shopName = null;
	private ArrayList<MyChildBaseData> childList = new ArrayList<MyChildBaseData>();
	private double distance =  0.0;
	private boolean expanded = false;

	@Override
	public String toString(){
		return "shopId:"+shopId+"、shopName:"+shopName+"、distence:"+distance+"、listMyChildData:"+childList;
	}

	@Override
	public ArrayList<MyChildBaseData> getChildren() {
		return childList;
	}

	@Override
	public void setChildren(ArrayList<MyChildBaseData> children) {
		childList = children;
	}

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public long getShopId() {
		return shopId;
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
