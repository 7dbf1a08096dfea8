package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

/**
 * Opens picture 2 of the row at position in the picture viewer.
 */
class WeiBoActionClickListener2 implements View.OnClickListener {
    final GeRenWeiBoAdapter adapter;
    private final int position;

    WeiBoActionClickListener2(GeRenWeiBoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
	public void onClick(View v) {
		adapter.previewPictures(position, 2);
	}
}
