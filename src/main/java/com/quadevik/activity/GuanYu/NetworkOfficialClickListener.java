/*
 * Official button of the network dialog. It sets LogUtils.minLevel to 1, then stores it through
 * saveNetworkType, which also toasts the new level.
 */
package com.quadevik.activity.GuanYu;

import android.content.DialogInterface;

import com.quadevik.common.log.LogUtils;

class NetworkOfficialClickListener implements android.content.DialogInterface.OnClickListener {
    final GuanYuQuadevikActivity owner;

    NetworkOfficialClickListener( final GuanYuQuadevikActivity owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LogUtils.minLevel = 1;
        owner.saveNetworkType( LogUtils.minLevel );
    }
}
