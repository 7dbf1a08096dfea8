/*
 * Stand-in for the Baidu map SDK's DrivingRouteResult (com.baidu.mapapi.search.route, v3 generation), which no
 * registry serves: the answer of RoutePlanSearch.drivingSearch.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

	private final List<DrivingRouteLine> routeLines;

	DrivingRouteResult(List<DrivingRouteLine> routeLines) {
		this.routeLines = routeLines;
		if (routeLines.isEmpty()) {
			error = ERRORNO.AMBIGUOUS_ROURE_ADDR;
		}
	}

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}
}
