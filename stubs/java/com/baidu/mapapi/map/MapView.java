/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which no registry serves. It holds what both
 * SDK generations the app calls ask of it: v2 (getController, getOverlays, refresh, regMapTouchListner...) and
 * v3 (getMap). A plain Android view that draws no map: its children are the map surface (child 0, a blank view)
 * and the built-in zoom controls, and it keeps its centre, zoom, overlays, touch listener and BaiduMap for the
 * code to read back. tap() is the stand-in's own: a user's tap on a point, for tests.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	GeoPoint center = new GeoPoint(30245900, 120209900);
	float zoom = 12f;
	boolean clickEnabled = true;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private MKMapTouchListener touchListener;
	private BaiduMap map;
	private ZoomControls zoomControls;

	public MapView(Context context) {
		super(context);
		addChildren(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addChildren(context);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addChildren(context);
	}

	private void addChildren(Context context) {
		addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		zoomControls = new ZoomControls(context);
		zoomControls.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zoomBy(1);
			}
		});
		zoomControls.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zoomBy(-1);
			}
		});
		addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	private void zoomBy(int levels) {
		controller.setZoom(zoom + levels);
		if (map != null) {
			map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + levels));
		}
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	public void setBuiltInZoomControls(boolean on) {
		showZoomControls(on);
	}

	public BaiduMap getMap() {
		if (map == null) {
			map = new BaiduMap();
		}
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls.setVisibility(show ? VISIBLE : GONE);
	}

	public void showScaleControl(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle state) {
	}

	public void onRestoreInstanceState(Bundle state) {
	}

	/**
	 * The stand-in's own: a user's tap at a point, for tests. An item overlay with an item there gets
	 * onTap(index), one without gets onTap(point, view); the location overlay at that point gets dispatchTap;
	 * then the touch listener gets onMapClick.
	 */
	public void tap(GeoPoint point) {
		if (!clickEnabled) {
			return;
		}
		for (Overlay o : new ArrayList<Overlay>(overlays)) {
			if (o instanceof ItemizedOverlay) {
				ItemizedOverlay<?> items = (ItemizedOverlay<?>) o;
				int index = items.indexOf(point);
				if (index >= 0) {
					items.onTap(index);
				} else {
					items.onTap(point, this);
				}
			} else if (o instanceof MyLocationOverlay && point.equals(((MyLocationOverlay) o).point())) {
				((MyLocationOverlay) o).dispatchTap();
			}
		}
		if (touchListener != null) {
			touchListener.onMapClick(point);
		}
	}
}
