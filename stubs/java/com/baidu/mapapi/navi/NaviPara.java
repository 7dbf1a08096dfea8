/*
 * Stand-in for the Baidu map SDK's NaviPara (com.baidu.mapapi.navi, v2 generation), which no registry serves:
 * start and end of a navigation.
 */
package com.baidu.mapapi.navi;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class NaviPara {

	public GeoPoint startPoint;
	public String startName;
	public GeoPoint endPoint;
	public String endName;
}
