/*
 * Opens the picture viewer from a row's ninth picture slot, passing selected index 8 and the
 * captured row position to previewPictures.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

class GeRenWeiBoPictureListener implements View.OnClickListener {
	final GeRenWeiBoAdapter adapter;
	private final int position;
	
	GeRenWeiBoPictureListener(GeRenWeiBoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.previewPictures(position, 8);
	}
}
