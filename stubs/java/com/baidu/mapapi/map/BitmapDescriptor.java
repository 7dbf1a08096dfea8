/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map, v3 generation), which no registry
 * serves: a marker's image, here the drawable resource it names.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	private int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void recycle() {
		resourceId = 0;
	}
}
