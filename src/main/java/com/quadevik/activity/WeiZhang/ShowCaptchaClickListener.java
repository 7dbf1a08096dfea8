/*
 * Loads a captcha image into the activity's captcha view by running DownloadImgNewTask on the
 * captcha URL.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.weizhang.DownloadImgNewTask;
import com.quadevik.weizhang.ViolationQuery;

class ShowCaptchaClickListener implements View.OnClickListener {
	final WeiZhangCheLiangNewJiLuActivity activity;

	ShowCaptchaClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		DownloadImgNewTask yzmAsynctaks = new DownloadImgNewTask(activity.context,
				activity.yzmImageView);
		// The task is created on every click but runs only when a city is selected, so without one
		// the captcha view is left unchanged.
		if (activity.selectedCity != null) {
			yzmAsynctaks.execute(ViolationQuery.weicheCaptchaUrl);
		}

	}
}
