/*
 * Backup button of the network dialog. It sets LogUtils.minLevel to 0, then saves that same value
 * as the network type, so the stored value and the live level match.
 */
package com.quadevik.activity.GuanYu;

import android.content.DialogInterface;

import com.quadevik.common.log.LogUtils;

class NetworkBackupClickListener implements android.content.DialogInterface.OnClickListener {
    final GuanYuQuadevikActivity owner;

    NetworkBackupClickListener( final GuanYuQuadevikActivity owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LogUtils.minLevel = 0;
        owner.saveNetworkType( LogUtils.minLevel );
    }
}
