/*
 * Sends a tap on a row's post text to adapter.onCommentClick, so tapping the body opens that
 * post's comments.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

class GeRenWeiBoContentListener implements View.OnClickListener {
	final GeRenWeiBoAdapter adapter;
	private final int position;
	
	GeRenWeiBoContentListener(GeRenWeiBoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onCommentClick(position);
	}
}
