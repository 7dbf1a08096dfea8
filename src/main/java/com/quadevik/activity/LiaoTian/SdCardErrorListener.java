/*
 * Positive-button listener for the SD card error dialog that ChatHandler shows. Its onClick has an
 * empty body.
 */
package com.quadevik.activity.LiaoTian;

import android.content.DialogInterface;

class SdCardErrorListener implements DialogInterface.OnClickListener {

    final ChatHandler handler;

    SdCardErrorListener(ChatHandler chatHandler) {
        handler = chatHandler;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
