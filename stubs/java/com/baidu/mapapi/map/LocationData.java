/*
 * Stand-in for the Baidu map SDK's LocationData (com.baidu.mapapi.map, v2 generation), which no registry serves:
 * the position a MyLocationOverlay shows, in degrees.
 */
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
