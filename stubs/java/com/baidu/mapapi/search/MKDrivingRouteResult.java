/*
 * Stand-in for the Baidu map SDK's MKDrivingRouteResult (com.baidu.mapapi.search, v2 generation), which no
 * registry serves: the answer of MKSearch.drivingSearch.
 */
package com.baidu.mapapi.search;

import java.util.List;

public class MKDrivingRouteResult {

	private final MKPlanNode start;
	private final MKPlanNode end;
	private final List<MKRoutePlan> plans;

	MKDrivingRouteResult(MKPlanNode start, MKPlanNode end, List<MKRoutePlan> plans) {
		this.start = start;
		this.end = end;
		this.plans = plans;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKPlanNode getEnd() {
		return end;
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
