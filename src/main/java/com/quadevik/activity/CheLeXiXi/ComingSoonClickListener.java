/*
 * Shows a titleless "即将到来!" confirm dialog on the detail activity's context. Its one neutral "知道了"
 * button is wired to DismissComingSoonListener, which only closes the dialog.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.dialog.ConfirmDialog;

/**
 * 点击后显示"即将到来"提示
 */
class ComingSoonClickListener implements View.OnClickListener {
    final XiCheDianXiangQingActivity activity;

    ComingSoonClickListener(XiCheDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(activity.context);
        dialogBuilder.setTitle("");
        dialogBuilder.setMessage("即将到来!");
        dialogBuilder.setNeutralButton("知道了", new DismissComingSoonListener(this));
        dialogBuilder.create().show();
    }
}
