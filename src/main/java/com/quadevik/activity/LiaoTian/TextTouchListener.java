/*
 * Detects a double tap on a text message from the times of two ACTION_DOWN events. When the text
 * holds no phone number, web address or email, it opens the text enlarged in a BigMessagePopup.
 */
package com.quadevik.activity.LiaoTian;

import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

/**
 * 文本双击放大
 */
class TextTouchListener implements View.OnTouchListener {
	final ChatAdapter adapter;
	private final MessageInfo messageInfo;
	private final ChatViewHolder holder;
	
	/**
	 * Time of the previous down event; 0 means none has been counted yet.
	 */
	long lastTime;
	long currentTime;
	
	TextTouchListener(ChatAdapter t, MessageInfo m, ChatViewHolder v) {
		adapter = t;
		messageInfo = m;
		holder = v;
		lastTime = 0;
		currentTime = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTime = currentTime;
			currentTime = System.currentTimeMillis();
			LogUtils.logDebug(adapter.logTag, "mLastTime = " + lastTime);
			LogUtils.logDebug(adapter.logTag, "mCurTime = " + currentTime);
			// Two downs less than 1000 ms apart count as a double tap; for example, 5000 and 5600
			// ms give 600. Only type 1001 (text) messages qualify.
			if (currentTime - lastTime < 1000 && messageInfo.type == 1001) {
				// Clearing both times makes a third quick tap start a new pair instead of counting
				// again.
				lastTime = 0;
				currentTime = 0;
				
				String phoneFind = adapter.findFirstMatch(Patterns.PHONE, messageInfo.message, ChatAdapter.digitMatchFilter);
				// mentionMatchFilter skips URL matches right after '@', so the domain part of an
				// email does not count as a web address.
				String webFind = adapter.findFirstMatch(Patterns.WEB_URL, messageInfo.message, ChatAdapter.mentionMatchFilter);
				String emailFind = adapter.findFirstMatch(Patterns.EMAIL_ADDRESS, messageInfo.message, null);
				
				if (StringUtils2.isNullOrPlaceholder(phoneFind) && StringUtils2.isNullOrPlaceholder(webFind)
						&& StringUtils2.isNullOrPlaceholder(emailFind)) {
					LogUtils.logDebug(adapter.logTag, "放大文本");
					new BigMessagePopup(adapter.context, messageInfo.message, holder.leftContentText);
					return false;
				}
				// 文本中含电话、网址或邮箱时消费此事件
				return true;
			}
		// A single tap, or a double tap on a non-text message, falls through to here and is not
		// consumed.
		default:
			return false;
		}
	}
}
