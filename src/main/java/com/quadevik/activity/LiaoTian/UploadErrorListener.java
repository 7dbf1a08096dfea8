/*
 * Positive-button listener for the upload failure dialog that ChatHandler shows. Its onClick has
 * an empty body.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;

class UploadErrorListener implements DialogInterface.OnClickListener {

    final ChatHandler handler;

    UploadErrorListener(ChatHandler chatHandler) {
        handler = chatHandler;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
