/*
 * Intranet button of the network dialog. It sets LogUtils.minLevel to -1 and saves that same value
 * through saveNetworkType under mIntWangLuo.
 */
package com.quadevik.activity.GuanYu;

import android.content.DialogInterface;

import com.quadevik.common.log.LogUtils;

class NetworkIntranetClickListener implements android.content.DialogInterface.OnClickListener {
    final GuanYuQuadevikActivity owner;

    NetworkIntranetClickListener( final GuanYuQuadevikActivity owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LogUtils.minLevel = -1;
        owner.saveNetworkType( LogUtils.minLevel );
    }
}
