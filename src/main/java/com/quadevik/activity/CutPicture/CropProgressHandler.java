/*
 * Shows the activity's loading view on message 2000 and hides it on 2001; the controller's
 * progress task sends both.
 */
package com.quadevik.activity.CutPicture;

import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class CropProgressHandler extends BaseHandler {
	final CropImageActivity activity;
	
	CropProgressHandler(CropImageActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2000:
				activity.loadingView.setVisibility(View.VISIBLE);
				break;
			case 2001:
				// Removing a 2000 that is still queued stops a late show from undoing this hide.
				activity.progressHandler.removeMessages(2000);
				activity.loadingView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
	}
}
