/*
 * Closes the host city-picker activity when the view is clicked; no result is set here.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final WeiZhangXuanZeChengShiNewActivity host;

    CloseClickListener(WeiZhangXuanZeChengShiNewActivity host) {
        this.host = host;
    }
    public void onClick(View v) {
        host.finish();
    }
}
