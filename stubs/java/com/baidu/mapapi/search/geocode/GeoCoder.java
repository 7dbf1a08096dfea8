/*
 * Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode, v3 generation), which no registry
 * serves. Reverse geocoding names a point by the nearest entry of the stand-in table of places
 * (com.baidu.platform.comapi.Places): its province, city, district and address; the answer goes to the listener
 * on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.Places;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option.location == null) {
			return false;
		}
		Places.Place place = Places.nearest(option.location.latitude, option.location.longitude);
		ReverseGeoCodeResult.AddressComponent detail = null;
		String address = null;
		if (place != null) {
			detail = new ReverseGeoCodeResult.AddressComponent();
			detail.province = place.province;
			detail.city = place.city;
			detail.district = place.district;
			detail.street = place.street;
			address = place.address();
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, detail);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
