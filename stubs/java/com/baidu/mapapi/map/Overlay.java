/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map), which no registry serves: what a map holds,
 * the v2 overlays in MapView.getOverlays() and the v3 markers that BaiduMap.addOverlay returns. Draws nothing.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
