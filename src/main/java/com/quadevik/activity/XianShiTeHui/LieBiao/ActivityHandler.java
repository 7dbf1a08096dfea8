/*
 * Every message first advances the ad page, then its what code decides whether the ad progress bar
 * is hidden or shown and whether auto-scroll starts.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class ActivityHandler extends BaseHandler {
	final ShangJiaFuWuLieBiaoActivity activity;
	ActivityHandler(ShangJiaFuWuLieBiaoActivity activity){this.activity = activity;}

	@Override
	public void handleMessage(Message msg) { 
		// This runs before the switch for every message, including what codes that have no case
		// below.
		activity.advanceAdPage();
		switch (msg.what) {
			// 2002 and 2004 hide the ad progress bar, and 2005 shows it. Only 2004 also calls
			// startAutoScroll.
			case 2002:
				activity.adProgressBar.setVisibility(View.INVISIBLE);
				break;
			case 2004:
				activity.adProgressBar.setVisibility(View.INVISIBLE);
				activity.startAutoScroll();
				break;
			case 2005:
				activity.adProgressBar.setVisibility(View.VISIBLE);
				break;
		} 
	}
}
