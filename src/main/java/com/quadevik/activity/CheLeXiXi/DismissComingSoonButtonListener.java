/*
 * Neutral-button handler for the dialog opened by ComingSoonButtonClickListener. It closes the
 * dialog whatever button index it receives.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.DialogInterface;

/**
 * 关闭"即将到来"提示
 */
class DismissComingSoonButtonListener implements DialogInterface.OnClickListener {
    final ComingSoonButtonClickListener parent;

    DismissComingSoonButtonListener(ComingSoonButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
