/*
 * Stand-in for the Baidu map SDK's MKGeneralListener (com.baidu.mapapi, v2 generation), which no registry serves:
 * BMapManager.init reports the network and key state here (0: fine).
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
