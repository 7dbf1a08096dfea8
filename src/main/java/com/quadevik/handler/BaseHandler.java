package com.quadevik.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the screens' message handlers (formerly BaseHandler). It runs on the main thread, so a
 * handler created anywhere updates the UI; subclasses switch on msg.what and call
 * super.handleMessage for the codes they don't handle.
 */
public class BaseHandler extends Handler {

	public BaseHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

	/** Drops the messages still queued, when the owner goes away. */
	public void release() {
		removeCallbacksAndMessages(null);
	}
}
