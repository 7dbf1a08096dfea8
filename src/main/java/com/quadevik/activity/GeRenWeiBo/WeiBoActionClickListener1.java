package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

/**
 * Opens picture 1 of the row at position in the picture viewer.
 */
class WeiBoActionClickListener1 implements View.OnClickListener {
    final GeRenWeiBoAdapter adapter;
    private final int position;

    WeiBoActionClickListener1(GeRenWeiBoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
	public void onClick(View v) {
		adapter.previewPictures(position, 1);
	}
}
