/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay (com.baidu.mapapi.map, v2 generation), which no registry
 * serves: a list of markers on a MapView; MapView.tap gives taps to onTap as the SDK does.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final List<Item> items = new ArrayList<Item>();
	private final Drawable defaultMarker;
	private final MapView mapView;

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/** A tap on the item at index; true when handled. */
	protected boolean onTap(int index) {
		return true;
	}

	/** A tap on the map off the items; true when handled. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	int indexOf(GeoPoint point) {
		for (int i = 0; i < items.size(); i++) {
			if (point.equals(items.get(i).getPoint())) {
				return i;
			}
		}
		return -1;
	}
}
