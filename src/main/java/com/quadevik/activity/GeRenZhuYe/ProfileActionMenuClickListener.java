/*
 * Each click builds a new ProfileActionMenu anchored on the activity's root view, stores it in
 * activity.popup in place of any earlier one, and shows it, passing the activity's isFriend flag
 * to the popup's base class.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.view.View;

import com.quadevik.common.log.LogUtils;

class ProfileActionMenuClickListener implements View.OnClickListener {
	final XiangXiZiLiaoActivity activity;
	
	@Override
	public void onClick(View v) {
		LogUtils.logDebug("00", "mBtnDengDuo---isFriend == "
				+ activity.isFriend);
		
		activity.popup = new ProfileActionMenu(this, activity.context,
				activity.activity, activity.rootView, activity.isFriend);
		activity.popup.show();
	}
	
	ProfileActionMenuClickListener(XiangXiZiLiaoActivity activity) {
		this.activity = activity;
	}
}
