package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

/**
 * Forwards a click on the row at position to performAction with action 2.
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
		GeRenWeiBoAdapter.performAction(adapter, position, 2);
	}
}
