/*
 * Shows a map overlay for the user's own location; a tap on it opens a popup with the text and
 * point given to the constructor. The text view is inflated once and reused on every tap.
 */
package com.quadevik.location;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.R;

public class MyBDLocationOverlay extends MyLocationOverlay {

	private TextView popupText = null;
	private View viewCache = null;
	private PopupOverlay pop = null;
	private String mStrLocationInfo = null;
	private GeoPoint mGeoPoint = null;

	public MyBDLocationOverlay(MapView mapView, PopupOverlay pop,
			Activity mActivity, String mStrLocationInfo, GeoPoint mGeoPoint) {
		super(mapView);
		viewCache = mActivity.getLayoutInflater().inflate(
				R.layout.custom_text_view, null);
		popupText = (TextView) viewCache.findViewById(R.id.textcache);
		this.pop = pop;
		this.mStrLocationInfo = mStrLocationInfo;
		this.mGeoPoint = mGeoPoint;
	}

	@Override
	protected boolean dispatchTap() {
		// 处理点击事件,弹出popupoverlay
		popupText.setBackgroundResource(R.drawable.popup);
		popupText.setText(mStrLocationInfo);
		// The text view is rendered to a bitmap on every tap and shown at the stored point;
		// returning true marks the tap as handled.
		pop.showPopup(BMapUtil.getBitmapFromView(popupText), mGeoPoint, 8);
		return true;
	}
}
