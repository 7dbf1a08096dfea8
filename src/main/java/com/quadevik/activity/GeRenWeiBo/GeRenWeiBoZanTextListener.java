/*
 * Sends a tap on a row's praise-count text to adapter.loadMoreIfNeeded, using the row position
 * captured when the listener was built.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

class GeRenWeiBoZanTextListener implements View.OnClickListener {
	final GeRenWeiBoAdapter adapter;
	private final int position;
	
	GeRenWeiBoZanTextListener(GeRenWeiBoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.loadMoreIfNeeded(position);
	}
	
}
