/*
 * Stand-in for the Baidu map SDK's PopupOverlay (com.baidu.mapapi.map, v2 generation), which no registry serves:
 * the one bubble shown over a MapView. Keeps what is shown and where; click() is the stand-in's own, a user's
 * tap on the bubble, for tests.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private final MapView mapView;
	private final PopupClickListener listener;
	private Object shown;
	private GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		shown = bitmap;
		this.point = point;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		shown = view;
		this.point = point;
	}

	public void hidePop() {
		shown = null;
		point = null;
	}

	public boolean isShowing() {
		return shown != null;
	}

	public GeoPoint getPoint() {
		return point;
	}

	/** The stand-in's own: a tap on the shown bubble, for tests. */
	public void click() {
		if (shown instanceof View) {
			((View) shown).performClick();
		} else if (shown != null && listener != null) {
			listener.onClickedPopup(0);
		}
	}
}
