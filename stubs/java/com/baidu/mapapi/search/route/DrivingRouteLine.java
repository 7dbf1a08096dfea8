/*
 * Stand-in for the Baidu map SDK's DrivingRouteLine (com.baidu.mapapi.search.route, v3 generation), which no
 * registry serves: one driving route, here the straight legs between its nodes, with its length in metres.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {

	private final List<LatLng> points;
	private final int distance;

	DrivingRouteLine(List<LatLng> points, int distance) {
		this.points = points;
		this.distance = distance;
	}

	/** The nodes of the route, start first. */
	public List<LatLng> getPoints() {
		return points;
	}

	public int getDistance() {
		return distance;
	}
}
