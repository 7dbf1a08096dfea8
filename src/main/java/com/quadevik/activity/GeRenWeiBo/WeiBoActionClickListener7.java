package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

/**
 * Forwards a click on the row at position to performAction with action index 7.
 */
class WeiBoActionClickListener7 implements View.OnClickListener {
    final GeRenWeiBoAdapter adapter;
    private final int position;

    WeiBoActionClickListener7(GeRenWeiBoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GeRenWeiBoAdapter.performAction(adapter, position, 7);
    }
}
