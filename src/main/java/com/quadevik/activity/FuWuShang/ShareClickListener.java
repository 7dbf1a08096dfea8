/*
 * Share-row click handler that shows a ConfirmDialog with an empty title, a fixed message and one
 * neutral button. ShareDialogListener handles that button by dismissing the dialog.
 */
package com.quadevik.activity.FuWuShang;

import android.view.View;

import com.quadevik.dialog.ConfirmDialog.ConfirmDialogBuilder;

class ShareClickListener implements View.OnClickListener {
        final FuWuShangActivity activity;

        ShareClickListener(FuWuShangActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
        	ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity.context);
			builder.setTitle("");
			builder.setMessage("即将到来!");
			builder.setNeutralButton("知道了", new ShareDialogListener(this));
			builder.create().show();
        }
}
