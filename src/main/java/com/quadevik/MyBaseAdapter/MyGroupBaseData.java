/*
 * Holds one first-level group of an expandable list: the list of its second-level child entries
 * and whether the group is expanded, which starts false. toString prints only the child list.
 */
package com.quadevik.MyBaseAdapter;

import java.util.ArrayList;

/**
 * 
 *	公共一级数据控件
 */
public class MyGroupBaseData {

	//二级数据
	private ArrayList<MyChildBaseData> listMyChildData = new ArrayList<MyChildBaseData>();
	//是否展开
	private boolean isZhanKai = false;

	@Override
	public String toString() {
		return "、listMyChildData:" + listMyChildData ;
	}

	
	public ArrayList<MyChildBaseData> getListMyChildData() {
		return listMyChildData;
	}

	public void setListMyChildData(ArrayList<MyChildBaseData> listMyChildData) {
		this.listMyChildData = listMyChildData;
	}

	public boolean isZhanKai() {
		return isZhanKai;
	}

	public void setZhanKai(boolean isZhanKai) {
		this.isZhanKai = isZhanKai;
	}

}
