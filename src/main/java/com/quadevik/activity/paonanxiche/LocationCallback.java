/*
 * Receives location fixes for LocationActivity and stores latitude, longitude, accuracy and city
 * in the activity's fields, where OrientationUpdateCallback reads them when it rebuilds the
 * location data. A fix is ignored when the location or the activity's map view is null.
 */
package com.quadevik.activity.paonanxiche;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.paonanxiche.location.OnLocationReceivedListener;

class LocationCallback implements OnLocationReceivedListener {
		
		final LocationActivity activity;
		
		LocationCallback(LocationActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation location, LocationClient client) {
			if (location != null && activity.mapView != null) {
				activity.latitude = location.getLatitude();
				activity.longitude = location.getLongitude();
				activity.accuracy = location.getRadius();
				activity.city = StringUtils2.trimOrEmpty(location.getCity());
				MyLocationData d = new MyLocationData.Builder()
				.accuracy(activity.accuracy).direction(activity.direction)
				.latitude(activity.latitude).longitude(activity.longitude)
				.build();
				// true enables the direction arrow and null keeps the SDK's default marker.
				MyLocationConfiguration mLocationConfiguration = new MyLocationConfiguration(
						activity.locationMode, true, null);
				activity.baiduMap.setMyLocationConfigeration(mLocationConfiguration);

				LatLng l = new LatLng(location.getLatitude(), location.getLongitude());
				// Only the first fix moves the camera; later fixes update the fields without
				// recentring, so the map is not pulled back after the user pans.
				if (activity.firstLocate) {
					activity.firstLocate = false;
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(l);
					activity.baiduMap.animateMapStatus(u);
				}
			}
		}

	}
