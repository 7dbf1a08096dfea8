/*
 * Persists isWeiZhangTiShi as false by committing it through the activity's shared preferences
 * editor, then hides the tip image view.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class HideTipClickListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	HideTipClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.prefsEditor.putBoolean("isWeiZhangTiShi", false);
		activity.prefsEditor.commit();
		activity.tipImageView.setVisibility(View.GONE);
	}
}
