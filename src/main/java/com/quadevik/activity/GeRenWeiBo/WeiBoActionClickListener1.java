package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

/**
 * Forwards a click on the row at position to performAction with action 1.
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
		GeRenWeiBoAdapter.performAction(adapter, position, 1);
	}
}
