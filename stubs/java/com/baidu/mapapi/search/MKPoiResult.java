/*
 * Stand-in for the Baidu map SDK's MKPoiResult (com.baidu.mapapi.search, v2 generation), which no registry serves:
 * one page of places found by MKSearch, or the other cities with results.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {

	private final ArrayList<MKPoiInfo> pois;
	private final int numPois;
	private final int pageIndex;
	private final int pageCapacity;
	private final ArrayList<MKCityListInfo> cities;

	MKPoiResult(ArrayList<MKPoiInfo> pois, int numPois, int pageIndex, int pageCapacity,
			ArrayList<MKCityListInfo> cities) {
		this.pois = pois;
		this.numPois = numPois;
		this.pageIndex = pageIndex;
		this.pageCapacity = pageCapacity;
		this.cities = cities;
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}

	public int getCurrentNumPois() {
		return pois.size();
	}

	public int getNumPois() {
		return numPois;
	}

	public int getNumPages() {
		return (numPois + pageCapacity - 1) / pageCapacity;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getCityListNum() {
		return cities.size();
	}

	public MKCityListInfo getCityListInfo(int index) {
		return cities.get(index);
	}
}
