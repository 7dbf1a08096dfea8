/*
 * Opens FaBuDongTaiActivity for a result with request code 456; a RESULT_OK reply makes
 * GeRenWeiBoActivity.onActivityResult reload page 1.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu.FaBuDongTaiActivity;

class GeRenWeiBoPublishListener implements View.OnClickListener {
	final GeRenWeiBoActivity activity;

	GeRenWeiBoPublishListener(GeRenWeiBoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FaBuDongTaiActivity.class);
		activity.startActivityForResult(intent, 456);
	}
}
