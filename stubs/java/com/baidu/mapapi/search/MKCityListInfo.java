/*
 * Stand-in for the Baidu map SDK's MKCityListInfo (com.baidu.mapapi.search, v2 generation), which no registry
 * serves: a city where a city search found results when the asked city had none.
 */
package com.baidu.mapapi.search;

public class MKCityListInfo {

	public String city;
	public int num;
}
