/*
 * Mutable holder for a raw JSON string, "" until set, passed between CityManager, its preferences
 * and CityCallback.
 */
package com.quadevik.data.cache;

public class JsonResult {
	private String json = "";

	/**
	 * @return the mStrJSONObject
	 */
	public String getJson() {
		return json;
	}
	
	/**
	 * 设置mStrJSONObject的值
	 */
	public void setJson(String json) {
		this.json = json;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("、mStrJSONObject = ").append(this.json);
		buffer.append(";");

		return buffer.toString();
	}
}
