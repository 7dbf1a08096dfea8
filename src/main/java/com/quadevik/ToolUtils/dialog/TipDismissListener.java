/*
 * Closes the tip dialog when its button is clicked; no callback or other action follows.
 */
package com.quadevik.ToolUtils.dialog;

import android.view.View;

class TipDismissListener implements View.OnClickListener {
    final TipDialog tipDialog;

    TipDismissListener(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void onClick(View v) {
        tipDialog.dismiss();
    }
}
