/*
 * Click handler that only calls the activity's requestPicList, so each tap sends that request
 * again.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final ShangPinXiangQingActivity activity;

	ReloadClickListener(final ShangPinXiangQingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestPicList();
	}

}
