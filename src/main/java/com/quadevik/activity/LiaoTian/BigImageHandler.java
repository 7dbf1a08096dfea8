/*
 * Handler for the large image popup. Any message it receives shows the popup's image view and
 * hides its progress bar, whatever the message's what value.
 */
package com.quadevik.activity.LiaoTian;

import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class BigImageHandler extends BaseHandler {
	final BigImagePopup activity;

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		activity.imageView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

    BigImageHandler(BigImagePopup bigImagePopup) {
        super();
        activity = bigImagePopup;
    }
}
