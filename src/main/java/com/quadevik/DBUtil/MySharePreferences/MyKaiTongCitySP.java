/*
 * Keeps the server's list of open cities as raw JSON in a private SharedPreferences table, and
 * parses that JSON into province and city structures. getMyQianBaoInfoFromServer sends a version
 * number to the server, saves the reply through upDataMyQianBaoInfo and passes it to a callback.
 * getMyKaiTongCityInfo reads the saved text back and caches it per instance until the next save.
 * myJieXiSheng and getKaiTongCitys turn a response with code 0 and a data array into grouped or
 * flat lists, and isKaiTongCity checks a city name against either shape. The first non-empty list
 * given to isKaiTongCity also fills ZhiChiXiCheCity's supported-city list, guarded by a static
 * flag.
 */
package com.quadevik.DBUtil.MySharePreferences;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.activity.CheLeXiXi.XiCheCity.ZhiChiXiCheCity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKaiTongCitySP {
	
	private static String PAGETAG = "MyKaiTongCitySP";
	
	/**
	 * 存储目前支持的开通城市
	 */
	
	private static Context mContext = null;
	
	private SharedPreferences mSharedPreferences = null;
	
	private MyKaiTongCityInfo myKaiTongCityInfo = null;
	
	/**
	 * 初始化
	 * @param mContext
	 */
	public MyKaiTongCitySP(Context mContext) {
		this.mContext = mContext;
		// Every instance opens the same table, so a save through one instance is seen by another's
		// next uncached read, but another instance's already cached copy is not cleared.
		mSharedPreferences = mContext.getSharedPreferences(MySPTableName.MyKaiTongCityInfo,Context.MODE_PRIVATE);
	}
	/**
	 * 更新开通城市信息
	 * @param myKaiTongCityInfo
	 */
	public void upDataMyQianBaoInfo(MyKaiTongCityInfo myKaiTongCityInfo) {
		// Overwrites the stored JSON and drops the instance's cached copy, so the next read sees it.
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		// The JSON is kept under the single key "Info", which getMyKaiTongCityInfo reads back with
		// "" as its default.
		edit.putString("Info", myKaiTongCityInfo.getmStrJSONObject());
		// commit writes synchronously, so the value is stored before the cache is dropped below.
		edit.commit();
		this.myKaiTongCityInfo = null;
	}
	/**
	 * 获取开通城市信息
	 * @return
	 */
	public MyKaiTongCityInfo getMyKaiTongCityInfo() {
		// Preferences are read on the first call per instance and after each save.
		if (myKaiTongCityInfo == null) {
			myKaiTongCityInfo = new  MyKaiTongCityInfo();
			myKaiTongCityInfo.setmStrJSONObject(mSharedPreferences.getString("Info", ""));
		}
		LogUtils.logDebugFor(this, "myKaiTongCityInfo = "+myKaiTongCityInfo.toString());
		return myKaiTongCityInfo;
	}
	/**
	 * 从服务器获取最新的
	 */
	public void getMyQianBaoInfoFromServer(final MyKaiTongCityInfoCallBack callBack) {
		Map<String,Object> tempMap = new HashMap<String,Object>();
		String strurl = MyNewServletUtils.XianShiTeHuiAddress+
							MyNewServletUtils.GetAllKaiTongCityInfo;
		// The request carries only a fixed version parameter; the URL joins a base address and a
		// path taken from MyNewServletUtils.
		tempMap.put("version", "4.0.0");
		new MyBaseNewJieKouAsyncTask(mContext, strurl, tempMap, true) {
			@Override
			protected void result(String result) {
				String s = "";
				// A response that MyString.isEmptyStr judges empty is still saved, as "", and
				// overwrites whatever list was stored before.
				if (MyString.isEmptyStr(result)) {
					s = "";
				}else {
					s = result;
				}
				// The save goes through a fresh instance built from the static context, so the
				// cache of the instance this method was called on is not reset and keeps returning
				// its older copy.
				MyKaiTongCitySP myKaiTongCitySP = new MyKaiTongCitySP(MyKaiTongCitySP.mContext);
				MyKaiTongCityInfo myKaiTongCityInfo = new MyKaiTongCityInfo();
				myKaiTongCityInfo.setmStrJSONObject(s);
				myKaiTongCitySP.upDataMyQianBaoInfo(myKaiTongCityInfo);
				if (callBack != null) {
					// The callback gets the object that was just saved, holding the raw response
					// text; a null callBack only skips this step.
					callBack.callBack(myKaiTongCityInfo);
				}
			}
		}.execute("");
	}
	
	/**
	 * 所有信息
	 * @param mJsonObject
	 * @return
	 */
	public static Map<String,Object> myJieXiSheng(JSONObject mJsonObject) {
		// The three keys are added before parsing, so the map always holds them even on a non-zero
		// code or a parse error. Example: data [{province:"A",cityList:[{city:"x"}]}] gives
		// ListHasProvinces [A], ListCitys [{citys:[{city:x}]}] and MapCityData {A:[{city:x}]}.
		Map<String,Object> myTempMap = new HashMap<String,Object>();
		ArrayList<String> myListHasProvinces = new ArrayList<String>();
		ArrayList<Map<String,Object>> myListCitys = new ArrayList<Map<String,Object>>();
		Map<String,Object> myMapCityData = new HashMap<String,Object>();
		myTempMap.put("ListHasProvinces", myListHasProvinces);
		myTempMap.put("ListCitys", myListCitys);
		myTempMap.put("MapCityData", myMapCityData);
		try {
			// A missing code stays -1 and falls to the default branch, which shows a toast with
			// that code and returns the empty structures.
			int code = -1;
			
   	   		if (mJsonObject.has("code")) {
   	   		code = mJsonObject.getInt("code");
   	   		}
			switch (code) {
			case 0:/**成功*/
	            {
	            	
            		if (mJsonObject.has("data")) {
            			JSONArray mJSONArrayData = mJsonObject.getJSONArray("data");
            			for (int i = 0;i<mJSONArrayData.length();i++) {
            				JSONObject tempProvices = mJSONArrayData.getJSONObject(i);
            				if (tempProvices.has("province")) {
            					Map<String,Object> tempMap = new HashMap<String,Object>();
            					tempMap.put("province", tempProvices.getString("province"));
            					tempMap.put("current", "0");
            					// A province without cityList is still listed here but gets no
            					// entry in ListCitys, so the two lists can differ in length and in
            					// index.
            					myListHasProvinces.add(""+tempProvices.getString("province"));
							}
            				
            				if (tempProvices.has("province")
            						&& tempProvices.has("cityList")) {
            					JSONArray mJSONArrayCitys = tempProvices.getJSONArray("cityList");
            					Map<String,Object> tempMap = new HashMap<String,Object>();
            					tempMap.put("citys", myJieXiShi(mJSONArrayCitys));
            					myListCitys.add(tempMap);
            					
            					// myJieXiShi runs a second time here, so these lists are separate
            					// objects from those in ListCitys; a repeated province name
            					// replaces the earlier entry in this map, while both lists keep
            					// both entries.
            					myMapCityData.put(""+tempProvices.getString("province"), myJieXiShi(mJSONArrayCitys));
            				}
            			}
            			LogUtils.logDebug(PAGETAG, "myListHasProvinces = "+myListHasProvinces+";");
            			LogUtils.logDebug(PAGETAG, "myListCitys = "+myListCitys+";");
            			LogUtils.logDebug(PAGETAG, "myMapCityData = "+myMapCityData+";");
            			
            			myTempMap.put("ListHasProvinces", myListHasProvinces);
        				myTempMap.put("ListCitys", myListCitys);
        				myTempMap.put("MapCityData", myMapCityData);
	        		}
	            }
				break;
			default:
				 
				 ToastUtils.showToast("错误码："+code);
				break;
			}
		

        } catch(JSONException e) {
        	
        	e.printStackTrace();
        	
        }
		return myTempMap;
	}
	/**
	 * 获取开通的City
	 * @param mJsonObject
	 * @return
	 */
	public static ArrayList<Map<String,Object>> getKaiTongCitys(JSONObject mJsonObject){
		// Flattens every province's cityList into one list in data order and drops the province
		// names. Example: two provinces with 2 and 1 cities give 3 maps. A missing or non-zero
		// code gives an empty list and a toast.
		ArrayList<Map<String,Object>> citysList = new ArrayList<Map<String,Object>>();
		try {
			int code = -1;
			
   	   		if (mJsonObject.has("code")) {
   	   		code = mJsonObject.getInt("code");
   	   		}
			switch (code) {
			case 0:/**成功*/
	            {
	            	
            		if (mJsonObject.has("data")) {
            			
            			JSONArray mJSONArrayData = mJsonObject.getJSONArray("data");
            			for (int i = 0;i<mJSONArrayData.length();i++) {
            				
            				JSONObject tempProvices = mJSONArrayData.getJSONObject(i);
            				
            				if (tempProvices.has("cityList")) {
            					
            					JSONArray mJSONArrayCityList = tempProvices.getJSONArray("cityList");
            					
            					for (int j = 0;j<mJSONArrayCityList.length();j++) {
            						
            						JSONObject tempCityInfo = mJSONArrayCityList.getJSONObject(j);
            						
            						Map<String,Object> cityMap = new HashMap<String,Object>();
            						
            						// Each key is copied only if present, so a city item with none
            						// of the three keys still adds an empty map.
            						if (tempCityInfo.has("city")) {
            							cityMap.put("city", tempCityInfo.getString("city"));
            						}
            						
            						if (tempCityInfo.has("latitude")) {
            							cityMap.put("latitude", tempCityInfo.getString("latitude"));
            						}
            						
            						if (tempCityInfo.has("longitude")) {
            							cityMap.put("longitude", tempCityInfo.getString("longitude"));
            						}
            						
            						citysList.add(cityMap);
            					}
            				}
            			}
	        		}
	            }
				break;
			default:
				 
				 ToastUtils.showToast("错误码："+code);
				break;
			}
		} catch(JSONException e) {
        	e.printStackTrace();
        }
		return  citysList;
	}
	
	/**
	 * 开通城市列表是否已初始化
	 */
	private static boolean isInitKaiTongListCity =false;
	/**
	 * 初始化开通城市
	 * @param myListCitys
	 */
	private static void initKaiTongListCity(ArrayList<Map<String,Object>> myListCitys) {
		// Collects city names from the ListCitys structure built by myJieXiSheng, whose maps hold
		// "citys", or from the flat list built by getKaiTongCitys, whose maps hold "city". After
		// the first non-empty call the flag stays true, and later calls leave ZhiChiXiCheCity's
		// list as it is.
		ArrayList<String> mListZhiCiCity = new ArrayList<String>();
		if (myListCitys != null && !myListCitys.isEmpty()) {
			for (int i = 0; i < myListCitys.size(); i++) {
				Map<String,Object> tempMap = myListCitys.get(i);
				if (tempMap.containsKey("city") && !isInitKaiTongListCity) {
					mListZhiCiCity.add(tempMap.get("city").toString());
				}
				// This loop runs once for each entry in the map; the ListCitys maps from
				// myJieXiSheng hold only "citys", so for them the scan runs once.
				for (int j = 0; j < tempMap.size(); j++) {
					if (tempMap.containsKey("citys")) {
						ArrayList<Map<String,Object>> tempList = (ArrayList<Map<String, Object>>) tempMap.get("citys");
						for (int k = 0; k < tempList.size(); k++) {
							Map<String,Object> tempListMap = tempList.get(k);
							if (tempListMap.containsKey("city")) {
								String strTempCity = tempListMap.get("city").toString();
								if (!isInitKaiTongListCity) {
									mListZhiCiCity.add(strTempCity);
								}
								LogUtils.logDebug(PAGETAG, "初始化支持的City = "+strTempCity+";");
							}
						}
					}
				}
			}
			if (!isInitKaiTongListCity) {
				ZhiChiXiCheCity.setListZhiChiXiCheCity(mListZhiCiCity);
			}
			// The flag is set even when no city name was found, for example in maps that hold
			// neither key; ZhiChiXiCheCity then gets an empty list, and later calls cannot fill
			// it.
			isInitKaiTongListCity = true;
		}
	}
	
	/**
	 * Converts a cityList array into maps that hold city, latitude and longitude as strings, each
	 * only where its key exists. An item with none of the keys still adds an empty map, and a
	 * JSONException ends the loop and returns the maps built so far.
	 */
	private static ArrayList<Map<String,Object>> myJieXiShi(JSONArray jsonArray) {
		ArrayList<Map<String,Object>> tempListShengData = new ArrayList<Map<String,Object>>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject tempCity = jsonArray.getJSONObject(i);
				Map<String, Object> tempMap = new HashMap<String,Object>();
				if (tempCity.has("city")) {
					tempMap.put("city", tempCity.getString("city"));
				}
				if (tempCity.has("latitude")) {
					tempMap.put("latitude", tempCity.getString("latitude"));
				}
				if (tempCity.has("longitude")) {
					tempMap.put("longitude", tempCity.getString("longitude"));
				}
				tempListShengData.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempListShengData;
	}
	/**
	 * 选择的城市是否是开通了
	 * 
	 * @param strCity
	 * @param myListCitys
	 * @return
	 */
	public static boolean isKaiTongCity(
			String strCity,
			ArrayList<Map<String, Object>> myListCitys) {
		// Runs initKaiTongListCity even when strCity is empty. The match is exact and
		// case-sensitive against each map's trimmed "city" value, or, for myJieXiSheng's
		// ListCitys, against those inside each map's "citys" list; strCity itself is not trimmed.
		// An empty strCity or an empty list returns false.
		boolean isKaiTongFlag = false;
		initKaiTongListCity(myListCitys);
		if (!MyString.isEmptyStr(strCity)) {
			if (myListCitys != null && !myListCitys.isEmpty()) {
				LogUtils.logDebug(PAGETAG, "myListCitys = 【"+myListCitys+"】;");
				for (int i = 0; i < myListCitys.size(); i++) {
					Map<String,Object> tempMap = myListCitys.get(i);
					LogUtils.logDebug(PAGETAG, "tempMap = "+tempMap+"、i = "+i+";");
					// For a grouped entry, the recursive call checks the inner list. It also calls
					// initKaiTongListCity with that inner list, which adds nothing because the
					// outer call has already set the flag.
					if (tempMap.containsKey("citys") && isKaiTongCity(strCity, (ArrayList<Map<String, Object>>) tempMap.get("citys"))) {
						return true;
					}
					for (int j = 0; j < tempMap.size(); j++) {
						if (tempMap.containsKey("city")) {
							String strTempCity = tempMap.get("city").toString().trim();
							if (strCity.equals(strTempCity)) {
								return true;
							}
						}
					}
				}
			}
		}
		return isKaiTongFlag;
	}
	
	
	/**
	 * Called by getMyQianBaoInfoFromServer with the info it has just saved; the caller may pass
	 * null to skip this.
	 */
	public interface MyKaiTongCityInfoCallBack{
		void callBack(MyKaiTongCityInfo myKaiTongCityInfo);
	}
}
