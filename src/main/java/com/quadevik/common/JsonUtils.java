/*
 * Converts JSON text into Java collections. An object becomes a HashMap of its top-level entries.
 * An array of objects becomes a list of such maps, with each element re-serialized and passed
 * through parseJsonObject. Errors are printed, not thrown.
 */
package com.quadevik.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Map<String, Object> parseJsonObject(String jsonStr) {
		JSONObject json;
		Map<String, Object> map = null;
		try {
			json = new JSONObject(jsonStr);
			Iterator it = json.keys();
			map = new HashMap<String, Object>();
			while (it.hasNext()) {
				String key = (String) it.next();
				// Values keep their org.json types: nested JSONObject, JSONArray, or
				// JSONObject.NULL for a JSON null.
				Object value = json.get(key);
				map.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}
	public static ArrayList<Map<String, Object>> parseJsonArray(String jsonStr) {
		JSONArray array = null;
		ArrayList<Map<String, Object>> list = null;
		try {
			array = new JSONArray(jsonStr);
			list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				list.add(parseJsonObject(json.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	public static ArrayList<Map<String, Object>> appendJsonArray(String jsonStr, ArrayList<Map<String, Object>> list) {
		JSONArray array = null;
		try {
			array = new JSONArray(jsonStr);
			// A null list is replaced by a new one, so callers must use the returned reference.
			// Elements appended before a failure stay in the list.
			if (list == null) {
				list = new ArrayList<Map<String, Object>>();
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				list.add(parseJsonObject(json.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
