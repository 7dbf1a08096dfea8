/*
 * Opens the location dialog on a long press of the logo. Returning false leaves the press
 * unconsumed, so a click may follow and count toward the five logo taps.
 */
package com.quadevik.activity.GuanYu;

import android.view.View;

class LogoLongClickListener implements android.view.View.OnLongClickListener {
    final GuanYuQuadevikActivity activity;

    LogoLongClickListener( final GuanYuQuadevikActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View v) {
        activity.showLocationDialog();
        return false;
    }
}
