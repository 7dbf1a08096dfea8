/*
 * Handler tied to the picture viewer that sets its progress bar by message code: 2000, 2002 and
 * 2004 hide it, 2005 shows it, and other codes are ignored. It reads the activity's
 * package-private progressBar field.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.os.Message;
import android.view.View;

import com.quadevik.handler.BaseHandler;

class PicHandler extends BaseHandler {
	final NewTuPianLiuLanActivity activity;

	PicHandler(NewTuPianLiuLanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 隐藏加载进度
		case 2000:
			activity.progressBar.setVisibility(View.INVISIBLE);
			break;
		case 2002:
			activity.progressBar.setVisibility(View.INVISIBLE);
			break;
		case 2004:
			activity.progressBar.setVisibility(View.INVISIBLE);
			break;
		// 显示加载进度
		case 2005:
			activity.progressBar.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
