/*
 * Closes the host's car dialog, then sends empty message 500 to carInfoSaveListener, the same
 * steps ReloadClickListener takes.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class SubmitRetryClickListener implements View.OnClickListener {
    private final WeiZhangCheLiangXiuGaiNewActivity host;

    SubmitRetryClickListener(WeiZhangCheLiangXiuGaiNewActivity host) {
        this.host = host;
    }
    public void onClick(View v) {
        host.dismissCarDialog();
        host.carInfoSaveListener.sendEmptyMessage(500);
    }
}
