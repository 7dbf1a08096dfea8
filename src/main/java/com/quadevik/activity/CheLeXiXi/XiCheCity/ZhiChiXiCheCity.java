/*
 * Keeps a static list of supported city names, filled with two entries when the class loads.
 * hasCity checks membership using String equality, and setListZhiChiXiCheCity swaps in a whole new
 * list that later hasCity calls search.
 */
package com.quadevik.activity.CheLeXiXi.XiCheCity;

import java.util.ArrayList;

public class ZhiChiXiCheCity {
	private static ArrayList<String> mListZhiCiCity = getListZhiChiXiCheCity();
	/**
	 * 判断是否包含
	 * @param strCityName
	 * @return
	 */
	public static boolean hasCity(String strCityName){
		return mListZhiCiCity.contains(strCityName);
	}
	private static ArrayList<String> getListZhiChiXiCheCity(){
		ArrayList<String> mListCityTemp=new ArrayList<String>();
		mListCityTemp.add("杭州");
		mListCityTemp.add("衢州");
		return mListCityTemp;
	}
	public static void setListZhiChiXiCheCity(ArrayList<String> listZhiCiCity) {
		ZhiChiXiCheCity.mListZhiCiCity = listZhiCiCity;
	}
	
}
