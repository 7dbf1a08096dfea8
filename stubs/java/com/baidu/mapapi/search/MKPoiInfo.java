/*
 * Stand-in for the Baidu map SDK's MKPoiInfo (com.baidu.mapapi.search, v2 generation), which no registry serves:
 * one place found by MKSearch.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {

	public String uid;
	public String name;
	public String address;
	public String city;
	public String phoneNum;
	public GeoPoint pt;
}
