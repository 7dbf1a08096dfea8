/*
 * Toggles the screen between list and map modes on each click, treating brandFilterEnabled being
 * true as the map mode being active.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.view.View;

import com.quadevik.common.log.LogUtils;

class ViewModeToggleListener implements View.OnClickListener {
	final WeiXiuBaoYangActivity activity;

	ViewModeToggleListener(WeiXiuBaoYangActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		LogUtils.logDebug(activity.logTag, "切换地图模式;");
		// Nothing happens unless checkNetwork returns true.
		if (activity.checkNetwork()) {
			// Going to list mode loads page 1 before clearing the flag; going to map mode sets the
			// flag and content state before loading by brand.
			if (activity.brandFilterEnabled) {
				LogUtils.logDebug(activity.logTag, "切换至列表模式;");
				activity.bottomButton.setText("切换地图模式");
				activity.loadPage(1, activity.brandName);
				activity.brandFilterEnabled = false;
				activity.setContentState(1);
			} else {
				LogUtils.logDebug(activity.logTag, "切换至地图模式\t;");
				activity.bottomButton.setText("切换列表模式");
				activity.brandFilterEnabled = true;
				activity.setContentState(2);
				activity.loadByBrand(activity.brandName);
			}
		}
	}
}
