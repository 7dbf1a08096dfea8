/*
 * Handles message 5050, which YouKeLoginHelper posts five seconds after navigating, by
 * unregistering that helper's app-start receiver; any other message is ignored.
 */
package com.quadevik.activity.user.util;

import android.os.Message;

import com.quadevik.handler.BaseHandler;

class LoginHandler extends BaseHandler {

	final YouKeLoginHelper helper;

	LoginHandler(YouKeLoginHelper helper) {
		super();
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5050:
			helper.unregisterStartReceiver();
			break;
		default:
			break;
		}
	}
}
