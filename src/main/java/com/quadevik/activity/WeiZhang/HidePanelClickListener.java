/*
 * Closes the right-hand panel by hiding both its layout and popup views. It clears popupShown,
 * which TogglePanelClickListener reads to choose its next action.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	HidePanelClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// 关闭查询
		activity.rightPopupLayout.setVisibility(View.GONE);
		activity.rightPopup.setVisibility(View.GONE);
			activity.popupShown = false;
	}
}
