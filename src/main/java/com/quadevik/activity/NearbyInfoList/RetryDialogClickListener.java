/*
 * Retry button of the dialog shown when NearbyInfoPageRequest cannot parse a response; pressing it
 * posts MSG_RELOAD to nearbyHandler.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {
	final NearbyInfoPageRequest parent;

	RetryDialogClickListener(NearbyInfoPageRequest parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		parent.activity.nearbyHandler.sendEmptyMessage(NearbyInfoListActivity.MSG_RELOAD);
	}
}
