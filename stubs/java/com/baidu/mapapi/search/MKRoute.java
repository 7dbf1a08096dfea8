/*
 * Stand-in for the Baidu map SDK's MKRoute (com.baidu.mapapi.search, v2 generation), which no registry serves:
 * one driving route, here the straight legs between its nodes, with its length in metres.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class MKRoute {

	private final List<GeoPoint> points;
	private final int distance;

	MKRoute(List<GeoPoint> points, int distance) {
		this.points = points;
		this.distance = distance;
	}

	public List<GeoPoint> getPoints() {
		return points;
	}

	public int getDistance() {
		return distance;
	}
}
