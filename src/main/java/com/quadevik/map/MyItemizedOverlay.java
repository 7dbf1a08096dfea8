/*
 * Marker overlay for POI search results. Tapping item i looks up the i-th POI in the stored
 * MKPoiResult and passes it, with the overlay's own popup, to touchPop. A tap on empty map hides
 * that popup and removes the view supplied to the constructor. Items must be added in the same
 * order as the POIs in res, or the indexes will not match.
 */
package com.quadevik.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quadevik.common.log.LogUtils;

public abstract class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	/**
	 *	用于标记日志所属的类 
	 */
	private String TAG = "MyItemizedOverlay";
	private MapView mMapView = null;
	
	private MKPoiResult res = null;
	
	//自定义pop
	private PopupOverlay mPopupOverlay  = null;
	
	private View view = null;
	
	public MyItemizedOverlay(Drawable defaultMarker, MapView mapView, MKPoiResult res, View view) {
		super(defaultMarker, mapView);
		
		mMapView = mapView;
		this.res = res;
		this.view = view;
		setPopupOverlay();
	}
	
	/**
	 * 设置自定义pop
	 */
	private void setPopupOverlay() {
		mPopupOverlay = new PopupOverlay(mMapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				LogUtils.logDebug(TAG, "弹出pop再点击、onClickedPopup(index = " + index + ");");
			}
		});
	}
	
	@Override
	protected boolean onTap(int i) {
		// The base class handles the tap first; its result is ignored and true is always returned.
		super.onTap(i);
		//在点击时弹出泡泡	
		MKPoiInfo info = res.getPoi(i);
		
		touchPop(mPopupOverlay, info);
		
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		if (mPopupOverlay != null) {
			mPopupOverlay.hidePop();
			// Removes the view from the stored MapView, not from the mapView argument.
			mMapView.removeView(view);
		}
		return false;
	}

	/**
	 * 处理弹出泡泡事件	
	 */
	public abstract void touchPop(PopupOverlay popup, MKPoiInfo info);
	
}
