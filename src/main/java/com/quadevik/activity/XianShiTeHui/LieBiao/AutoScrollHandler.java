/*
 * Advances the advertisement gallery by one item each time message 0 arrives, by sending the
 * gallery a right d-pad key press.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.os.Message;
import android.view.KeyEvent;

import com.quadevik.handler.BaseHandler;

class AutoScrollHandler extends BaseHandler {
	final ShangJiaLieBiaoActivity activity;

	AutoScrollHandler(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		// Other message codes are ignored.
		switch (paramMessage.what) {
		case 0:
			if (activity.adItems.size() > 1) { // 如果只有一个广告，则不做滚动处理
				activity.advGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
			break;
		}
	}
}
