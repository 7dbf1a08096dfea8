/*
 * Animates the map to the fix requested by the locate button. Unlike LocationCallback, it
 * recentres on every fix it receives, and it reaches the map through the LocateClickListener's
 * activity.
 */
package com.quadevik.activity.paonanxiche;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.activity.paonanxiche.location.OnLocationReceivedListener;

class MapLocateCallback implements OnLocationReceivedListener {
	
	final LocateClickListener parent;
	
	MapLocateCallback(LocateClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onReceiveLocation(BDLocation location, LocationClient client) {
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location
				.getLatitude(), location.getLongitude()));
		parent.activity.baiduMap.animateMapStatus(u);
	}

}
