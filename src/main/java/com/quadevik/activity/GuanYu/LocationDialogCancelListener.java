/*
 * Cancel button of the location dialog. It cancels the dialog held in the activity's
 * locationDialog field and changes no log or location settings.
 */
package com.quadevik.activity.GuanYu;

import android.view.View;

class LocationDialogCancelListener implements android.view.View.OnClickListener {
    final GuanYuQuadevikActivity activity;

    LocationDialogCancelListener( final GuanYuQuadevikActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.locationDialog.cancel();
    }
}
