package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

/**
 * Listener for the single large picture of a post with one picture.
 */
class GeRenWeiBoMiddleImageListener implements View.OnClickListener {
	final GeRenWeiBoAdapter adapter;
	private final int position;

	GeRenWeiBoMiddleImageListener(GeRenWeiBoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.previewPictures(position, 0);
	}
}
