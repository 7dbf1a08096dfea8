/*
 * Callback that receives each location result together with the client that produced it.
 */
package com.quadevik.activity.paonanxiche.location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public interface OnLocationReceivedListener {

	void onReceiveLocation(BDLocation location, LocationClient locClient);

}
