/*
 * Closes TouXiangDialogActivity by calling finish on it when the view it is attached to is
 * clicked.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

class HeadImageCloseListener implements View.OnClickListener {
    final TouXiangDialogActivity activity;

    HeadImageCloseListener(TouXiangDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
