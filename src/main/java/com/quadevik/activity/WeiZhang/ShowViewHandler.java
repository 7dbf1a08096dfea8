/*
 * Handles message 500 for the edit activity by hiding the soft keyboard and showing
 * xingShiZhengImage with vehicleLicenseDrawable as its background. Other message codes get only
 * BaseHandler's handling.
 */
package com.quadevik.activity.WeiZhang;

import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.handler.BaseHandler;

class ShowViewHandler extends BaseHandler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 500:
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE); 
			// The keyboard is hidden only when a focused view exists, because its window token is
			// needed.
			if (imm.isActive() && activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			activity.xingShiZhengImage.setBackgroundDrawable(activity.vehicleLicenseDrawable);
			activity.xingShiZhengImage.setVisibility(View.VISIBLE);
			break;
		}
	}

	final WeiZhangCheLiangXiuGaiNewActivity activity;

	ShowViewHandler(WeiZhangCheLiangXiuGaiNewActivity activity) {
		this.activity = activity;
	}
}
