/*
 * Confirm button of the location dialog. It turns on file logging and tracing, starts a
 * BaiduLocator with the activity's context, then cancels the dialog.
 */
package com.quadevik.activity.GuanYu;

import android.view.View;

import com.quadevik.common.log.LogUtils;
import com.quadevik.location.BaiduLocator;

class LocationDialogConfirmListener implements android.view.View.OnClickListener {
    final GuanYuQuadevikActivity activity;

    LocationDialogConfirmListener( final GuanYuQuadevikActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        LogUtils.setFileLogEnabled( true );
        LogUtils.setTraceEnabled( true );
        ( new BaiduLocator( activity.context ) ).start();
        activity.locationDialog.cancel();
    }
}
