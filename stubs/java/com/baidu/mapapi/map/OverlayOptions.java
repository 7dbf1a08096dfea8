/*
 * Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map, v3 generation), which no registry
 * serves: what BaiduMap.addOverlay makes an overlay from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay create(BaiduMap map);
}
