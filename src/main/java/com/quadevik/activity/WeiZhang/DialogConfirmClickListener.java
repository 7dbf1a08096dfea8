/*
 * Closes the given popup on click. It calls setDismissable(true) first and dismiss second, in that
 * order.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    private final WeiZhangEditPopup dialog;

    DialogConfirmClickListener(WeiZhangEditPopup dialog) {
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.setDismissable(true);
        dialog.dismiss();
    }
}
