/*
 * Toggles the right-hand panel. popupShown decides whether the layout and the popup are both shown
 * or both hidden, and the flag is flipped to match, so each click reverses the one before.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.common.log.LogUtils;

class TogglePanelClickListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	TogglePanelClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Logs the flag value before this click changes it.
		LogUtils.logVerbose("WeiZhangCheLiangNewJiLuActivity", "tempFlag="
				+ activity.popupShown);
		if (!activity.popupShown) {
			activity.rightPopupLayout.setVisibility(View.VISIBLE);
			activity.rightPopup.setVisibility(View.VISIBLE);
				activity.popupShown = true;
		} else {
			activity.rightPopupLayout.setVisibility(View.GONE);
			activity.rightPopup.setVisibility(View.GONE);
				activity.popupShown = false;
		}
	}
}
