/*
 * Holds one loading dialog, one confirm dialog and one tip dialog in static fields. Every show
 * method first dismisses the dialog of its kind, then builds and shows a new one. The dismiss
 * methods do nothing when their field is null; otherwise they dismiss the dialog and clear the
 * field. A button click dismisses a dialog by itself, but its field here stays set until the next
 * show or dismiss call.
 */
package com.quadevik.ToolUtils.dialog;

import android.content.Context;

import com.quadevik.ToolUtils.StringUtils2;

public class DialogManager {

	/** 加载对话框 */
	private static LoadingDialog loadingDialog = null;

	/**
	 * 显示加载对话框
	 * 
	 * @param context
	 *            上下文对象
	 * @param message
	 *            提示信息
	 */
	public final static void showLoading(Context context, String message) {
		// Dismissing first means a second call replaces the visible spinner instead of stacking
		// another one on top.
		dismissLoading();
		// Not cancelable, so the back key does not close it, and the cancel listener does nothing
		// anyway.
		loadingDialog = LoadingDialog.create(context, message, false, new IgnoreCancelListener());
		loadingDialog.show();
	}

	/**
	 * 隐藏加载对话框
	 */
	public final static void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// --------- 有取消按钮和确定按钮的对话框 ---------
	private static TwoBtnDialog confirmDialog = null;

	/**
	 * 创建确认对话框。
	 * 
	 * @param message
	 *            提示信息
	 * @param context
	 *            上下文对象
	 * @param cancel
	 *            取消按钮上的提示信息
	 * @param sure
	 *            确认按钮上的提示信息
	 * @param windowType
	 *            窗口的类型，-1表示不设置
	 */
	public static void showConfirmDialog(String message, Context context, String cancel, String sure, int windowType,
			final DialogActionListener confirmCancelCallback) {
		// 防止多个对话框
		dismissConfirmDialog();
		// 创建一个对话框
		confirmDialog = new TwoBtnDialog(context, new AlertCallbackAdapter(confirmCancelCallback), windowType);
		/* 设置提示信息 */
		confirmDialog.setMessage(message);
		// The dialog is already showing, because the TwoBtnDialog constructor calls show();
		// touching outside it will not close it.
		confirmDialog.getDialog().setCanceledOnTouchOutside(false);
		/* 显示按钮，同时给出了按钮中的提示信息。 */
		if (!StringUtils2.isEmpty(sure)) {
			// A button is revealed only when its text is non-empty per StringUtils2.isEmpty, and
			// its label is trimmed.
			confirmDialog.showSureButton(StringUtils2.trimOrEmpty(sure));
		}
		if (!StringUtils2.isEmpty(cancel)) {
			confirmDialog.showCancelButton(StringUtils2.trimOrEmpty(cancel));
		}
	}

	/**
	 * 创建一个确认对话框。
	 * 
	 * @param message
	 *            对话框中要显示的提示信息
	 * @param context
	 *            上下文对象
	 * @param cancel
	 *            取消按钮上的提示信息，为空时不显示取消按钮
	 * @param sure
	 *            确认按钮上的提示信息，为空时不显示确认按钮
	 * 
	 */
	public static void showConfirmDialog(String message, Context context, String cancel, String sure,
			final DialogActionListener confirmCancelCallback) {
		// 防止多个对话框
		dismissConfirmDialog();
		// 创建一个对话框
		confirmDialog = new TwoBtnDialog(context, new ConfirmCallbackAdapter(confirmCancelCallback));
		/* 设置提示信息 */
		confirmDialog.setMessage(message);
		// Same setup as the overload above, except for the adapter class and the default window
		// type.
		confirmDialog.getDialog().setCanceledOnTouchOutside(false);
		/* 显示按钮，同时给出了按钮中的提示信息。 */
		if (!StringUtils2.isEmpty(sure)) {
			confirmDialog.showSureButton(StringUtils2.trimOrEmpty(sure));
		}
		if (!StringUtils2.isEmpty(cancel)) {
			confirmDialog.showCancelButton(StringUtils2.trimOrEmpty(cancel));
		}
	}

	/**
	 * 隐藏确认对话框。
	 */
	public static void dismissConfirmDialog() {
		if (confirmDialog != null) {
			try {
				// Any exception from dismiss is swallowed, so the field below is reset even when
				// dismiss throws.
				confirmDialog.dismiss();
			} catch (Exception e) {
			}
			confirmDialog = null;
		}
	}

	// --------- 提示用户信息的对话框 ---------
	/**
	 * 提示信息对话框，其中有一个标题、一个按钮。
	 */
	private static TipDialog tipDialog = null;

	/**
	 * 创建提示信息对话框。
	 * 
	 * @param context
	 *            上下文变量
	 * @param tipText
	 *            要提示给用户的信息
	 * @param buttonText
	 *            按钮中要显示的提示信息
	 */
	public static void showTipDialog(Context context, String tipText, String buttonText) {
		// 防止多次弹出提示信息对话框
		dismissTipDialog();

		// 创建对话框
		tipDialog = new TipDialog(context, tipText, buttonText);
		// TipDialog shows itself in its constructor, so this setting applies to a dialog already
		// on screen.
		tipDialog.getDialog().setCanceledOnTouchOutside(false);
	}

	/**
	 * 隐藏提示信息对话框。
	 */
	public static void dismissTipDialog() {
		if (tipDialog != null) {
			try {
				tipDialog.dismiss();
			} catch (Exception e) {
			}
			tipDialog = null;
		}
	}
}
