/*
 * Stand-in for the Baidu map SDK's PoiInfo (com.baidu.mapapi.search.core, v3 generation), which no registry
 * serves: one place found by PoiSearch.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String uid;
	public String name;
	public String address;
	public String city;
	public String phoneNum;
	public LatLng location;
}
