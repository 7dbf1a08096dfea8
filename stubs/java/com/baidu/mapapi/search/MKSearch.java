/*
 * Stand-in for the Baidu map SDK's MKSearch (com.baidu.mapapi.search, v2 generation), which no registry serves.
 * Answers from the stand-in table of places (com.baidu.platform.comapi.Places) and plain geometry: a nearby search
 * finds the matching places within the radius, nearest first; a city search those of the city (or, when it has
 * none, the other cities that have some); a driving route is the straight leg between its two nodes. Answers go
 * to the listener on the main thread. Error codes: 0 found, 4 a node that can't be placed, 100 nothing found.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.Places;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MKSearch {

	private static final int ERROR_AMBIGUOUS = 4;
	private static final int ERROR_NOT_FOUND = 100;
	private static final int TYPE_POI_LIST = 0;
	private static final int TYPE_CITY_LIST = 7;

	private static int pageCapacity = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	/** the places of the last POI search, and the other cities with places when its own city has none */
	private List<Places.Place> lastFound;
	private Map<String, Integer> lastCities;

	public static void setPoiPageCapacity(int capacity) {
		if (capacity > 0) {
			pageCapacity = capacity;
		}
	}

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int poiSearchNearBy(String key, GeoPoint center, int radius) {
		lastFound = Places.nearby(key, center.getLatitudeE6() / 1E6, center.getLongitudeE6() / 1E6, radius);
		lastCities = new LinkedHashMap<String, Integer>();
		return answerPage(0);
	}

	public int poiSearchInCity(String city, String key) {
		lastFound = Places.inCity(key, city);
		lastCities = new LinkedHashMap<String, Integer>();
		if (lastFound.isEmpty()) {
			for (Places.Place p : Places.inCity(key, null)) {
				Integer n = lastCities.get(p.city);
				lastCities.put(p.city, n == null ? 1 : n + 1);
			}
		}
		return answerPage(0);
	}

	/** Asks for a page of the last POI search; -1 when there was none. */
	public int goToPoiPage(int page) {
		if (lastFound == null) {
			return -1;
		}
		return answerPage(page);
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final GeoPoint from = place(startCity, start);
		final GeoPoint to = place(endCity, end);
		if (from == null || to == null) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onGetDrivingRouteResult(null, ERROR_AMBIGUOUS);
				}
			});
			return 0;
		}
		MKPlanNode s = node(from, start.name);
		MKPlanNode e = node(to, end.name);
		int metres = (int) Places.distance(from.getLatitudeE6() / 1E6, from.getLongitudeE6() / 1E6,
				to.getLatitudeE6() / 1E6, to.getLongitudeE6() / 1E6);
		MKRoute route = new MKRoute(Arrays.asList(from, to), metres);
		final MKDrivingRouteResult result = new MKDrivingRouteResult(s, e,
				Arrays.asList(new MKRoutePlan(Arrays.asList(route))));
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result, 0);
			}
		});
		return 0;
	}

	public void destory() {
		listener = null;
	}

	private int answerPage(final int page) {
		ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		for (Places.Place p : Places.page(lastFound, page, pageCapacity)) {
			MKPoiInfo info = new MKPoiInfo();
			info.uid = p.uid;
			info.name = p.name;
			info.address = p.address();
			info.city = p.city;
			info.phoneNum = p.phone;
			info.pt = new GeoPoint((int) (p.latitude * 1E6), (int) (p.longitude * 1E6));
			pois.add(info);
		}
		ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();
		for (Map.Entry<String, Integer> c : lastCities.entrySet()) {
			MKCityListInfo info = new MKCityListInfo();
			info.city = c.getKey();
			info.num = c.getValue();
			cities.add(info);
		}
		final MKPoiResult result = new MKPoiResult(pois, lastFound.size(), page, pageCapacity, cities);
		final int type = cities.isEmpty() ? TYPE_POI_LIST : TYPE_CITY_LIST;
		final int error = lastFound.isEmpty() && cities.isEmpty() ? ERROR_NOT_FOUND : 0;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiResult(error == 0 ? result : null, type, error);
			}
		});
		return 0;
	}

	/** The node's point, or the point of the place of that name in the city. */
	private static GeoPoint place(String city, MKPlanNode node) {
		if (node == null) {
			return null;
		}
		if (node.pt != null) {
			return node.pt;
		}
		if (node.name != null && node.name.length() > 0) {
			for (Places.Place p : Places.inCity(node.name, city)) {
				return new GeoPoint((int) (p.latitude * 1E6), (int) (p.longitude * 1E6));
			}
		}
		return null;
	}

	private static MKPlanNode node(GeoPoint pt, String name) {
		MKPlanNode n = new MKPlanNode();
		n.pt = pt;
		n.name = name;
		return n;
	}

	private void post(final Runnable answer) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					answer.run();
				}
			}
		});
	}
}
