/*
 * Holds the group list that MyBaseExpAdapter reads. The getter returns the live list, so changes
 * made through it or clean() are shown only after the adapter is notified.
 */
package com.quadevik.MyBaseAdapter;

import java.util.ArrayList;

public abstract class MyBaseExpDataList {
	protected ArrayList<MyGroupBaseData> listMyGroupData = new ArrayList<MyGroupBaseData>();
	
	public MyBaseExpDataList(){
		
	}

	public ArrayList<MyGroupBaseData> getListMyGroupData() {
		return listMyGroupData;
	}

	public void setListMyGroupData(ArrayList<MyGroupBaseData> listMyGroupData) {
		this.listMyGroupData = listMyGroupData;
	}
	
	/**
	 * Clears in place, so a list previously handed over through setListMyGroupData is emptied as
	 * well.
	 */
	public void clean(){
		listMyGroupData.clear();
	}
	
	public String toString(){
		return "listMyGroupData:" + listMyGroupData + ";" ;
	}
}
