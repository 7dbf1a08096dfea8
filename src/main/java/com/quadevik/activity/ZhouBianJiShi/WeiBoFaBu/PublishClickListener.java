/*
 * Checks and sends a new post. It stops with a toast when the trimmed text is empty, when any
 * upload progress bar is visible or when there is no network; otherwise it collects the non-null
 * photo URLs and calls publish.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.view.View;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.ArrayList;

/**
 * 发表：要有文字，已选的照片都要上传完（进度条都已隐藏），然后带上已上传的照片地址、城市（未隐藏时）和位置发布。
 */
class PublishClickListener implements View.OnClickListener {

	final FaBuDongTaiActivity activity;

	PublishClickListener(FaBuDongTaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String content = activity.contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtils.showToast("请至少说点啥吧");
			return;
		}
		// A visible bar means that photo is still uploading; null bars are skipped.
		View[] bars = { activity.picProgressBar1, activity.picProgressBar2, activity.picProgressBar3,
				activity.picProgressBar4, activity.picProgressBar5, activity.picProgressBar6,
				activity.picProgressBar7, activity.picProgressBar8, activity.picProgressBar9 };
		for (View bar : bars) {
			if (bar != null && bar.getVisibility() == View.VISIBLE) {
				ToastUtils.showToast("图片尚未上传成功 请稍后点击发布！");
				return;
			}
		}
		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToast("网络不给力....");
			return;
		}
		ArrayList<String> pics = new ArrayList<String>();
		// Null entries are skipped, so pics holds only the URLs actually set.
		for (String url : activity.photoUrls) {
			if (url != null) {
				pics.add(url);
			}
		}
		// An empty address is sent when the location is hidden or no city is known.
		String address = activity.isNoAddress || activity.city == null ? "" : activity.city;
		// 公开是0
		activity.publish(pics, content, address, 0, activity.latitude, activity.longitude);
	}
}
