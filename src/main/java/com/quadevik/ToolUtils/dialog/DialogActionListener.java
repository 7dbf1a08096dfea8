/*
 * Callback pair for a dialog's confirm and cancel actions, implemented by the dialog's caller.
 */
package com.quadevik.ToolUtils.dialog;

public interface DialogActionListener {
	
	void onConfirm();
	
	void onCancel();

}
