/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry serves.
 * Reports the device's position from Android's LocationManager (the freshest last-known fix of any provider), with
 * province, city, district and address from the nearest entry of the stand-in table of places
 * (com.baidu.platform.comapi.Places). On start(), and on requestLocation() while started, one fix goes to the
 * registered listeners on the main thread (the stand-in does not scan on its own); nothing is reported while the
 * device has no position.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.Places;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		started = true;
		report();
	}

	public void stop() {
		started = false;
	}

	/** Asks for a fix; only a started client reports one. */
	public void requestLocation() {
		if (started) {
			report();
		}
	}

	public String getVersion() {
		return "stand-in";
	}

	private void report() {
		final BDLocation fix = locate();
		if (fix == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : listeners) {
					if (started) {
						l.onReceiveLocation(fix);
					}
				}
			}
		});
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location last = null;
		for (String provider : manager.getAllProviders()) {
			try {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (last == null || l.getTime() > last.getTime())) {
					last = l;
				}
			} catch (RuntimeException e) {
				// no permission for this provider
			}
		}
		if (last == null) {
			return null;
		}
		BDLocation fix = new BDLocation();
		fix.latitude = last.getLatitude();
		fix.longitude = last.getLongitude();
		fix.radius = last.hasAccuracy() ? last.getAccuracy() : 50f;
		fix.direction = last.getBearing();
		fix.speed = last.getSpeed() * 3.6f;
		fix.locType = LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? BDLocation.TypeGpsLocation
				: BDLocation.TypeNetWorkLocation;
		fix.satelliteNumber = last.getExtras() != null ? last.getExtras().getInt("satellites") : 0;
		fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
				.format(new Date(last.getTime() > 0 ? last.getTime() : System.currentTimeMillis()));
		if (option.wantsAddress()) {
			Places.Place place = Places.nearest(fix.latitude, fix.longitude);
			if (place != null) {
				fix.province = place.province;
				fix.city = place.city;
				fix.district = place.district;
				fix.addrStr = place.address();
			}
		}
		return fix;
	}
}
