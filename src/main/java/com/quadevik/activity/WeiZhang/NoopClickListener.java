/*
 * Gives a view a click handler that runs no code, so tapping it changes nothing.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final WeiZhangChaXunXinActivity activity;

    NoopClickListener(WeiZhangChaXunXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing.
    }
}
