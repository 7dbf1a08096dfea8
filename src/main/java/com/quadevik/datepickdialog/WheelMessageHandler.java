/*
 * Drives a scroll animation one message at a time: each message advances the scroller, moves the
 * wheel by the change since the last step and posts itself again until the scroller finishes.
 */
package com.quadevik.datepickdialog;

import android.os.Message;

import com.quadevik.handler.BaseHandler;

/**
 * 滚动滚轮处理消息处理程序
 */
class WheelMessageHandler extends BaseHandler {
	final WheelView wheel;
	
	WheelMessageHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		int delta = wheel.lastScrollY - currY;
		wheel.lastScrollY = currY;
		if (delta != 0) {
			WheelView.scrollBy(wheel, delta);
		}
		// 滚动是否完成
		if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
			wheel.scroller.getFinalY();
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			wheel.scrollHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.notifyScrollingFinished();
		} else {
			wheel.finishScrolling();
		}
	}
}
