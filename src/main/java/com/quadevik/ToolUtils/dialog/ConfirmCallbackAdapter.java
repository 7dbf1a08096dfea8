/*
 * Forwards confirm and cancel from a TwoBtnDialog to a no-argument DialogActionListener for the
 * five-argument showConfirmDialog. A null listener is ignored.
 */
package com.quadevik.ToolUtils.dialog;

class ConfirmCallbackAdapter extends DefaultDialogResultCallback {
    private final DialogActionListener callback;

    ConfirmCallbackAdapter(DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(TwoBtnDialog dialog) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public void onCancel(TwoBtnDialog dialog) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
