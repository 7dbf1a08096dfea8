/*
 * Counts logo taps in the activity. Each fifth tap resets the count to 0 and calls
 * showNetworkDialog: taps 1 to 4 do nothing, and tap 5 opens the dialog.
 */
package com.quadevik.activity.GuanYu;

import android.view.View;

class LogoClickListener implements android.view.View.OnClickListener {
    final GuanYuQuadevikActivity activity;

    LogoClickListener( final GuanYuQuadevikActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final GuanYuQuadevikActivity guanYuQuadevikActivity = activity;
        guanYuQuadevikActivity.logoClickCount++;
        if ( activity.logoClickCount >= 5 ){
            activity.logoClickCount = 0;
            activity.showNetworkDialog();
        }
    }
}
