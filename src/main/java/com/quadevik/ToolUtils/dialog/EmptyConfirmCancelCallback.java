/*
 * No-op DialogActionListener; subclass it to handle only confirm or only cancel.
 */
package com.quadevik.ToolUtils.dialog;

/**
 * 提供了DialogActionListener的空白实现，方便只实现其中某一两个回调的实现
 */
public class EmptyConfirmCancelCallback implements DialogActionListener {

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
