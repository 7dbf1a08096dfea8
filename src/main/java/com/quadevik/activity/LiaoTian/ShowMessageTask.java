package com.quadevik.activity.LiaoTian;

/**
 * Runs on the main thread, where the adapter reads messageList: adds one message to the list, marks
 * which times to hide, and sends the chat handler the given code to refresh the list.
 */
class ShowMessageTask implements Runnable {
	final LiaoTianNewActivity activity;
	final MessageInfo message;
	final int what;

	ShowMessageTask(LiaoTianNewActivity activity, MessageInfo message, int what) {
		this.activity = activity;
		this.message = message;
		this.what = what;
	}

	@Override
	public void run() {
		activity.messageList.add(message);
		activity.messageList = new TimeFormatter().markHiddenTimes(activity.messageList);
		activity.chatHandler.sendEmptyMessageDelayed(what, 0);
	}
}
