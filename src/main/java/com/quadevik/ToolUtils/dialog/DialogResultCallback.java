package com.quadevik.ToolUtils.dialog;

/**
 * 对话框按钮的回调接口。
 * 
 */
public interface DialogResultCallback {

	// 确认
	void onConfirm(TwoBtnDialog dialog);

	// 取消
	void onCancel(TwoBtnDialog dialog);
}
