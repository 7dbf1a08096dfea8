/*
 * Sends a tap on a row's comment-count text to adapter.onCommentClick, using the row position
 * captured when the listener was built.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

class GeRenWeiBoCommentTextListener implements View.OnClickListener {
	final GeRenWeiBoAdapter adapter;
	private final int position;
	
	GeRenWeiBoCommentTextListener(GeRenWeiBoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onCommentClick(position);
	}
	
}
