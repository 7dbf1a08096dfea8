/*
 * Passes the service-type manager's onLoaded callback straight through to the activity's
 * initListAndLoad.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import com.quadevik.activity.servicetype.ServiceTypeManager;

class RefreshCallback implements
	ServiceTypeManager.ServiceTypeCallback {

	final ShangJiaFuWuLieBiaoActivity activity;

	RefreshCallback(ShangJiaFuWuLieBiaoActivity activity){this.activity = activity;}
	
	@Override
	public void onLoaded() {
		 activity.initListAndLoad();
	}
}
