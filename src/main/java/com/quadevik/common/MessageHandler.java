/*
 * Relays messages between parts of the app through two static Handler slots, and shows toasts for
 * network errors. Callers register a Handler with setPrimaryHandler or setSecondaryHandler. The
 * send methods then build a Message and post it to that Handler, and drop it silently while the
 * slot is null. handleMessage, run when this handler itself receives messages, maps three error
 * codes to toast strings and ignores all others.
 */
package com.quadevik.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.handler.BaseHandler;

public class MessageHandler extends BaseHandler {
	public static final int MSG_CODE_2000 = 0x7D0;
	public static final int MSG_CODE_2001 = 0x7D1;
	public static final int MSG_CODE_2002 = 0x7D2;
	public static final int MSG_CODE_2004 = 0x7D4;
	public static final int MSG_CODE_2005 = 0x7D5;
	public static final int MSG_NETWORK_ERROR = 0x7D6;
	public static final int MSG_REQUEST_TIMEOUT = 0x7D7;
	public static final int MSG_CONNECT_TIMEOUT = 0x7D8;

	
	/**
	 * Static, so one registration is shared by every caller; a later set replaces the earlier
	 * Handler, and setting null stops delivery.
	 */
	private static  Handler primaryHandler;
	private static  Handler secondaryHandler;
	static {
		primaryHandler = null;
		secondaryHandler = null;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MSG_NETWORK_ERROR:
			ToastUtils.showToastResId(R.string.NetWorkException);// Toast信息
			break;
		case MSG_REQUEST_TIMEOUT:
			ToastUtils.showToastResId(R.string.NetWorkRequestTimeOutException);// Toast信息
			break;
		case MSG_CONNECT_TIMEOUT:
			ToastUtils.showToastResId(R.string.NetWorkConnectTimeOutException);// Toast信息
			break;
		}
	}

	public static void sendToSecondaryWithContext(Context ctx, int i, int j, int k,
			Bundle obj) {
		if (secondaryHandler != null) {
			Message msg = new Message();
			msg.what = i;
			msg.arg1 = j;
			msg.arg2 = k;
			msg.obj = obj;
			// The same Bundle goes into obj and into the message data, so a receiver can read it
			// either way.
			msg.setData(obj);
			secondaryHandler.sendMessage(msg);
		}
	}

	public static void sendToPrimary(int i, int j, int k, Bundle obj) {
		if (primaryHandler != null) {
			Message msg = new Message();
			msg.what = i;
			msg.arg1 = j;
			msg.arg2 = k;
			msg.obj = obj;
			msg.setData(obj);
			primaryHandler.sendMessage(msg);
		}
	}

	public static void setPrimaryHandler(Handler handler) {
		primaryHandler = handler;
	}

	public static void sendToSecondary(int i, int j, int k, Bundle obj) {
		if (secondaryHandler != null) {
			Message msg = new Message();
			msg.what = i;
			msg.arg1 = j;
			msg.arg2 = k;
			msg.obj = obj;
			msg.setData(obj);
			secondaryHandler.sendMessage(msg);
		}
	}

	public static void setSecondaryHandler(Handler handler) {
		secondaryHandler = handler;
	}
}
