/*
 * Caches the server's list of opened cities in the cityInfoKey preferences file and parses it into
 * lookup collections. fetchCities sends a request through CityRequestTask. The task saves the
 * response as raw JSON under "Info" and hands it to the caller's callback, and getInfo reads that
 * JSON back. parseProvinces and parseCities turn a response object into province and city
 * collections. isCitySupported matches a name against parseCities' rows and registers the known
 * names with CityRegistry once per process. appContext and citiesLoaded are static, so all
 * instances share them.
 */
package com.quadevik.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.CheLeXiXi.cities.CityRegistry;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityManager {
	private static String logTag = "MyKaiTongCitySP";
	/**
	 * Every constructor call overwrites this, and CityRequestTask builds its own manager from it,
	 * so it holds the context of the most recently created instance.
	 */
	static Context appContext = null;

	private SharedPreferences prefs = null;
	/**
	 * Static and never reset: once the first non-empty registerSupportedCities call sets it, it
	 * stays true for the whole process.
	 */
	private static boolean citiesLoaded = false;//为了防止城市池重复添加
		
	public CityManager(Context context) {
		appContext = context;
		this.prefs = appContext.getSharedPreferences(
				CacheKeys.cityInfoKey, Context.MODE_PRIVATE);
	}

	/**
	 * 保存信息
	 */
	public void saveInfo(JsonResult info) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Info", info.getJson());
		editor.commit();
		// Only this instance's cache is dropped; another CityManager that has already read the
		// value keeps returning its old JsonResult.
		cachedInfo = null;
	}

	/**
	 * 获取信息
	 */
	private JsonResult cachedInfo = null;
	
	/**
	 * Reads preferences on the first call per instance and after each saveInfo. Returns "" if
	 * nothing was saved.
	 */
	public JsonResult getInfo() {
		if (cachedInfo == null) {
			cachedInfo = new JsonResult();
			cachedInfo.setJson(prefs.getString("Info", ""));
		}

		// Logs on every call, cached or not. The same JsonResult object is returned each time, so
		// a caller that calls setJson on it changes what later calls return.
		LogUtils.logDebugFor(this, "myKaiTongCityInfo = " + cachedInfo.toString());
		return cachedInfo;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////
	public interface CityCallback {
		void onResult(final JsonResult result);
	}
	
	/**
	 * 拉取开通城市
	 */
	public void fetchCities(final CityCallback callback) {
		Map<String, Object> myHttpRequestParams = new HashMap<String, Object>();

		String myHttpURLPath = UrlConfig.newActivityMobileUrl + UrlConfig.areaAdvertPath;
		
		myHttpRequestParams.put("version", "4.0.0");

		// The true argument sends the request as a POST with the single "version" parameter; the
		// response reaches callback through CityRequestTask.onResult after it has been saved.
		new CityRequestTask(this, appContext, myHttpURLPath, myHttpRequestParams, true, callback).execute("");
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////

	/** 逐级解析 JSONObject myJSONObject 中的json数据 **/
	public static Map<String, Object> parseProvinces(JSONObject myJSONObject) {
		// All three keys are put before parsing, so callers always get ListHasProvinces, ListCitys
		// and MapCityData, left empty when code is missing or non-zero or the JSON is malformed.
		Map<String, Object> myResultMap = new HashMap<String, Object>();

		List<String> myListHasProvinces = new ArrayList<String>();
		List<Object> myListCitys = new ArrayList<Object>();
		Map<String, List<Map<String, Object>>> myMapCityData = new HashMap<String, List<Map<String, Object>>>();

		myResultMap.put("ListHasProvinces", myListHasProvinces);
		myResultMap.put("ListCitys", myListCitys);
		myResultMap.put("MapCityData", myMapCityData);

		try {
			// 通讯状态码
			int resultCode = -1;
			if (myJSONObject.has("code")) {
				resultCode = myJSONObject.getInt("code");
			}
			// A missing "code" leaves -1, which, like any other non-zero code, shows a toast with
			// that number and returns the empty collections.
			switch (resultCode) {
			case 0:
				if (myJSONObject.has("data")) {
					JSONArray JSONArraydata = myJSONObject.getJSONArray("data");
					JSONObject myTempJSONObject = null;

					for (int i = 0; i < JSONArraydata.length(); i++) {
						myTempJSONObject = JSONArraydata.getJSONObject(i);

						// Every entry that has a province adds its name, so a province that
						// appears twice is listed twice.
						if (myTempJSONObject.has("province")) { // 已开通省份
							Map<String, String> tempMap = new HashMap<String, String>();

							tempMap.put("province", myTempJSONObject.getString("province"));
							tempMap.put("current", "0");
							myListHasProvinces.add(myTempJSONObject.getString("province"));
						}

						// Example: {"code":0,"data":[{"province":"A","cityList":[{"city":"X"}]}]}
						// gives ListHasProvinces [A], ListCitys [{citys=[{city=X}]}] and
						// MapCityData {A=[{city=X}]}. The two parseCityArray calls build separate
						// lists, and a repeated province replaces the earlier MapCityData entry.
						if (myTempJSONObject.has("province") && myTempJSONObject.has("cityList")) { // 所有开通的城市
							JSONArray myJSONArrayometemp = myTempJSONObject.getJSONArray("cityList");
							Map<String, List<Map<String, Object>>> tempMap = new HashMap<String, List<Map<String, Object>>>();

							tempMap.put("citys", parseCityArray(myJSONArrayometemp));
							myListCitys.add(tempMap);
							myMapCityData.put(myTempJSONObject.getString("province"),
									parseCityArray(myJSONArrayometemp));
						}
					}
					LogUtils.logDebug(logTag, "myListHasProvinces = " + myListHasProvinces + ";");
					LogUtils.logDebug(logTag, "myListCitys = " + myListCitys + ";");
					LogUtils.logDebug(logTag, "myMapCityData = " + myMapCityData + ";");

					myResultMap.put("ListHasProvinces", myListHasProvinces);
					myResultMap.put("ListCitys", myListCitys);
					myResultMap.put("MapCityData", myMapCityData);

				}
				break;
			default:
				ToastUtils.showToast("错误码：" + resultCode);
				break;
			}
		} catch (JSONException e) {
			// A JSONException ends parsing where it occurred; the entries already added stay in
			// the returned map.
			e.printStackTrace();
		}

		return myResultMap;
	}

	/** 逐级解析 JSONObject myJSONObject 中的json数据 **/
	public static ArrayList<Map<String, Object>> parseCities(
			JSONObject myJSONObject) {
		// Flattens every cityList of every data entry into one list and ignores provinces. Each
		// row holds only those keys among city, latitude and longitude that are present, so an
		// entry with none of them yields an empty map.
		ArrayList<Map<String, Object>> myMapArrayCityLists = new ArrayList<Map<String, Object>>();

		try {

			// 通讯状态码
			int resultCode = -1;
			if (myJSONObject.has("code")) {
				resultCode = myJSONObject.getInt("code");
			}
			switch (resultCode) {
			case 0:
				if (myJSONObject.has("data")) {
					JSONArray JSONArraydata = myJSONObject.getJSONArray("data");
					JSONObject myTempJSONObject = null;

					for (int i = 0; i < JSONArraydata.length(); i++) {
						myTempJSONObject = JSONArraydata.getJSONObject(i);
						if (myTempJSONObject.has("cityList")) {

							JSONArray myJSONArrayometemp = myTempJSONObject
									.getJSONArray("cityList");

							for (int j = 0; j < myJSONArrayometemp.length(); j++) {
								JSONObject myJSONObjectometemp = myJSONArrayometemp
										.getJSONObject(j);

								// 添加城市到集合中
								Map<String, Object> tempMap = new HashMap<String, Object>();
								if (myJSONObjectometemp.has("city")) {
									tempMap.put("city", myJSONObjectometemp.getString("city"));
								}
								if (myJSONObjectometemp.has("latitude")) {
									tempMap.put("latitude", myJSONObjectometemp.getString("latitude"));
								}
								if (myJSONObjectometemp.has("longitude")) {
									tempMap.put("longitude", myJSONObjectometemp.getString("longitude"));
								}
								myMapArrayCityLists.add(tempMap);
							}
						}
					}
				}
				break;
			default:
				ToastUtils.showToast("错误码：" + resultCode);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return myMapArrayCityLists;
	}
	
	/**
	 * Takes parseCities' rows (one city under "city") or ListCitys items (a "citys" list). The j
	 * loop repeats the same lookup once per map key.
	 */
	private static void registerSupportedCities(ArrayList<Map<String, Object>> cities) {
		ArrayList<String> names = new ArrayList<String>();

		// A null or empty list returns without setting citiesLoaded, so the next non-empty call
		// still registers names.
		if (cities != null && !cities.isEmpty()) {
			for (int i = 0; i < cities.size(); i++) {
				Map<String, Object> cityMap = cities.get(i);
				String cityName = "";
				// the callers pass parseCities' rows, one city each under "city"
				if (cityMap.containsKey("city")) {
					// Names taken from "city" are trimmed; those taken from a "citys" list below
					// are not.
					names.add(cityMap.get("city").toString().trim());
				}

				for (int j = 0; j < cityMap.size(); j++) {
					if (cityMap.containsKey("citys")) {
						ArrayList<Object> cityList = (ArrayList<Object>)cityMap.get("citys");
						for (int k = 0; k < cityList.size(); k++) {
							Map cityEntry = (Map)cityList.get(k);
							if (cityEntry.containsKey("city")) {
								cityName = cityEntry.get("city").toString();
								
								if (!citiesLoaded) {
									names.add(cityName);
								}

								LogUtils.logDebug(logTag, "初始化支持的City = " + cityName + ";");
							}
						}
					}
				}
			}

			// the names are collected on the first call only: later calls leave the registry as it is
			if (!citiesLoaded) {
				CityRegistry.setCities(names);
			}
			citiesLoaded = true;
		}
	}
	
	/** 解析 */
	private static ArrayList<Map<String, Object>> parseCityArray(
			JSONArray myJSONArraycitys) {
		// Each array element becomes a map of whichever city, latitude and longitude strings it
		// has; on a JSONException the rows parsed so far are returned.
		ArrayList<Map<String, Object>> myArrayListcities = new ArrayList<Map<String, Object>>();

		try {

			for (int i = 0; i < myJSONArraycitys.length(); i++) {
				JSONObject myTempJSONObject = myJSONArraycitys
						.getJSONObject(i);
				Map<String, Object> tempMap = new HashMap<String, Object>();

				if (myTempJSONObject.has("city")) {
					tempMap.put("city", myTempJSONObject.getString("city"));
				}
				if (myTempJSONObject.has("latitude")) {
					tempMap.put("latitude", myTempJSONObject.getString("latitude"));
				}
				if (myTempJSONObject.has("longitude")) {
					tempMap.put("longitude", myTempJSONObject.getString("longitude"));
				}

				myArrayListcities.add(tempMap);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return myArrayListcities;
	}
	
	/**
	 * 特定城市是否在开通的城市中，传入城市名称和城市列表，返回true是开通
	 */
	public static boolean isCitySupported(String city, ArrayList<Map<String, Object>> myListCitysRef) {
		boolean isHas = false;
		// Registration runs before any check, even when city is empty or the list is null.
		registerSupportedCities(myListCitysRef);		

		if (!StringUtils2.isEmpty(city)) {
			if (myListCitysRef != null&& !myListCitysRef.isEmpty()) {
				LogUtils.logDebug(logTag, "myListCitys = 【" + myListCitysRef + "】;");

				for (int i = 0; i < myListCitysRef.size(); i++) {
					Map<String, Object> tempMap = myListCitysRef.get(i);

					LogUtils.logDebug(logTag, "tempMap = " + tempMap + "、i = "+ i + ";");

					for (int j = 0; j < tempMap.size(); j++) {
						// Only rows with a "city" key can match, so ListCitys items, which hold a
						// "citys" list, never do. The j loop repeats this same test once per key.
						// The row value is trimmed but city is not: a row holding " X " matches
						// "X", but a passed-in " X" does not match.
						if (tempMap.containsKey("city")) {
							if (city.equals(tempMap.get("city").toString()
									.trim())) {
								return true;
							}
						}
					}
				}
			}
		}

		// Reached when city is empty, the list is null or empty, or no row matches; isHas is never
		// changed, so the result is false.
		return isHas;
	}
	
}
