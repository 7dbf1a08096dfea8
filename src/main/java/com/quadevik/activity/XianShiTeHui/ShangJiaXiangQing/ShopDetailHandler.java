package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.os.Message;
import android.view.KeyEvent;

import com.quadevik.handler.BaseHandler;

class ShopDetailHandler extends BaseHandler {

	final ShopDetailActivity activity;

	ShopDetailHandler(ShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 0 advances the gallery one step with a right key press, but only when there is
		// more than one picture. Message 2004 runs startAutoScroll.
		switch (msg.what) {
		case 0:
			if(activity.shopPics.size()>1){
				activity.galleryFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
			break;
		case 2004:
			activity.startAutoScroll();
			break;
		}
	}
}
