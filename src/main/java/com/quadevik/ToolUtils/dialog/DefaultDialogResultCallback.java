/*
 * Empty DialogResultCallback, so subclasses override only the button events they need.
 */
package com.quadevik.ToolUtils.dialog;

/**
 * 提供了空白实现，方便只实现其中某一两个回调的实现
 * 
 */
public class DefaultDialogResultCallback implements DialogResultCallback {

	@Override
	public void onCancel(TwoBtnDialog dialog) {
	}

	@Override
	public void onConfirm(TwoBtnDialog dialog) {
	}
	
}
