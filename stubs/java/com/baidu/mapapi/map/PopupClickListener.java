/*
 * Stand-in for the Baidu map SDK's PopupClickListener (com.baidu.mapapi.map, v2 generation), which no registry
 * serves: a tap on a shown PopupOverlay.
 */
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}
