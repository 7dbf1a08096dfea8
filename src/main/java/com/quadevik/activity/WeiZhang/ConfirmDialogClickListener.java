/*
 * Connects a dialog's buttons to the host edit activity: any button pressed runs saveCarToDb, and
 * both the dialog and which are left unused.
 */
package com.quadevik.activity.WeiZhang;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private final WeiZhangCheLiangXiuGaiNewActivity host;

    ConfirmDialogClickListener(WeiZhangCheLiangXiuGaiNewActivity host) {
        this.host = host;
    }
    /**
     * Every dialog button leads to saveCarToDb; which is ignored.
     */
    public void onClick(DialogInterface dialog, int which) {
        host.saveCarToDb();
    }
}
