/*
 * Stand-in for the Baidu map SDK's PoiResult (com.baidu.mapapi.search.poi, v3 generation), which no registry
 * serves: one page of places found by PoiSearch.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> pois;
	private final int pageNum;
	private final int pageCapacity;
	private final int totalPoiNum;

	PoiResult(List<PoiInfo> pois, int pageNum, int pageCapacity, int totalPoiNum) {
		this.pois = pois;
		this.pageNum = pageNum;
		this.pageCapacity = pageCapacity;
		this.totalPoiNum = totalPoiNum;
		if (totalPoiNum == 0) {
			error = ERRORNO.RESULT_NOT_FOUND;
		}
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public int getCurrentPageNum() {
		return pageNum;
	}

	public int getCurrentPageCapacity() {
		return pageCapacity;
	}

	public int getTotalPoiNum() {
		return totalPoiNum;
	}

	public int getTotalPageNum() {
		return (totalPoiNum + pageCapacity - 1) / pageCapacity;
	}
}
