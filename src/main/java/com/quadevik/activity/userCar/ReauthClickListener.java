/*
 * Asks the user to confirm re-authentication in a ConfirmDialog before acting. Cancel goes to
 * ReauthCancelListener, which only dismisses the dialog. Confirm goes to ReauthConfirmListener,
 * which calls the activity's cancelCertification through this listener's activity field.
 */
package com.quadevik.activity.userCar;

import android.app.Dialog;
import android.view.View;

import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

class ReauthClickListener implements android.view.View.OnClickListener {
    final CarMarkingActivity activity;

    ReauthClickListener(CarMarkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(
            activity.context);
        builder.setTitle("消息提醒");
        builder.setMessage("您真的要重新认证吗？");
        builder.setNegativeButton("取消",
            new ReauthCancelListener(this));
        builder.setPositiveButton("确定",
            new ReauthConfirmListener(this));
        Dialog dialog = builder.create();
        dialog.show();
    }
}
