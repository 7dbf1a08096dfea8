/*
 * Shows a text label with a popup background as a Baidu map info window at a given position as
 * soon as it is built. Clicking the label hides the window through PopupClickListener, which reads
 * the baiduMap field.
 */
package com.quadevik.location;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.R;

public class MapPopup {
	private TextView popupView = null;
	/**
	 * Package-private so the click listener can reach the map and hide the window.
	 */
	BaiduMap baiduMap = null;
	private LatLng position = null;

	public MapPopup(MapView mapView, Marker base, Activity activity, String text, LatLng p) {
		popupView = new TextView(activity);
		popupView.setBackgroundResource(R.drawable.popup);
		popupView.setTextColor(Color.BLACK);
		popupView.setText(text);
		baiduMap = mapView.getMap();
		position = p;
		showInfoWindow();
	}

	private void showInfoWindow() {
		InfoWindow infoWindow = new InfoWindow(popupView, position, -47);
		baiduMap.showInfoWindow(infoWindow);
		popupView.setOnClickListener(new PopupClickListener(this));
	}
}
