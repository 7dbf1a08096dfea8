/*
 * Sends a tap on a row's praise icon to adapter.loadMoreIfNeeded, using the row position captured
 * when the listener was built.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

class GeRenWeiBoZanIconListener implements View.OnClickListener {
	final GeRenWeiBoAdapter adapter;
	private final int position;
	
	GeRenWeiBoZanIconListener(GeRenWeiBoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.loadMoreIfNeeded(position);
	}
	
}
