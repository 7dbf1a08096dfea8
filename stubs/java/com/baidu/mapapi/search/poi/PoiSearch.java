/*
 * Stand-in for the Baidu map SDK's PoiSearch (com.baidu.mapapi.search.poi, v3 generation), which no registry
 * serves. Answers from the stand-in table of places (com.baidu.platform.comapi.Places): a nearby search gives the
 * matching places within the radius, nearest first; a city search those of the city; one page at a time, to the
 * listener on the main thread (RESULT_NOT_FOUND when nothing matches).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.platform.comapi.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		if (option.location == null) {
			return false;
		}
		answer(Places.nearby(option.keyword, option.location.latitude, option.location.longitude, option.radius),
				option.pageNum, option.pageCapacity);
		return true;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		answer(Places.inCity(option.keyword, option.city), option.pageNum, option.pageCapacity);
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private void answer(List<Places.Place> found, int pageNum, int pageCapacity) {
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		for (Places.Place p : Places.page(found, pageNum, pageCapacity)) {
			pois.add(info(p));
		}
		final PoiResult result = new PoiResult(pois, pageNum, pageCapacity, found.size());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}

	private static PoiInfo info(Places.Place p) {
		PoiInfo info = new PoiInfo();
		info.uid = p.uid;
		info.name = p.name;
		info.address = p.address();
		info.city = p.city;
		info.phoneNum = p.phone;
		info.location = new LatLng(p.latitude, p.longitude);
		return info;
	}
}
