/*
 * Closes the host's car dialog, then sends empty message 500 to carInfoSaveListener; what follows
 * depends on that handler.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    private final WeiZhangCheLiangXiuGaiNewActivity host;

    ReloadClickListener(WeiZhangCheLiangXiuGaiNewActivity host) {
        this.host = host;
    }
    public void onClick(View v) {
        host.dismissCarDialog();
        host.carInfoSaveListener.sendEmptyMessage(500);
    }
}
