/*
 * One shop's group entry for an expandable list: shop id, name, distance, its child entries and an
 * expanded flag. MyExpAdapter reads the name and distance to fill the group row. It also uses the
 * child list's size and the flag to decide which children show, sets the flag true from the arrow
 * button and clears it when the group collapses.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao.ExpAdapter.Data;

import com.quadevik.MyBaseAdapter.MyChildBaseData;
import com.quadevik.MyBaseAdapter.MyGroupBaseData;

import java.util.ArrayList;

public class MyGroupData extends MyGroupBaseData{
	
	private long shopId = 0;//店铺Id
	private String shopName = null;//店铺名称
	/**
	 * Kilometres, since the adapter prints values of 1 or more with "km" and multiplies smaller
	 * ones by 1000 for metres.
	 */
	private double distence = 0;//店铺距离
	
	//子列表数据
	private ArrayList<MyChildBaseData> listMyChildData = new ArrayList<MyChildBaseData>();
	//子列表是否展开
	private boolean isZhanKai = false;
	
	@Override
	public String toString() {
		// The child list is printed through its own toString.
		return "shopId:"+shopId+"、shopName:"+shopName+"、distence:"+distence+"、listMyChildData:"+listMyChildData;
	}

	//--------------------------------------------------------------------------------
	public ArrayList<MyChildBaseData> getListMyChildData() {
		return listMyChildData;
	}

	public void setListMyChildData(ArrayList<MyChildBaseData> listMyChildData) {
		// Stores the given list itself, so later changes to it show in this group; the adapter
		// calls size() on it, so it should not be null.
		this.listMyChildData = listMyChildData;
	}

	public boolean isZhanKai() {
		return isZhanKai;
	}

	public void setZhanKai(boolean isZhanKai) {
		this.isZhanKai = isZhanKai;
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

	public double getDistence() {
		return distence;
	}

	public void setDistence(double distence) {
		this.distence = distence;
	}
	
	
}
