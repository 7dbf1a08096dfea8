/*
 * Wraps an AlertDialog that shows itself on construction, using a custom layout with one message
 * text and one button that closes the dialog. Callers use getDialog for further settings, as
 * DialogManager does.
 */
package com.quadevik.ToolUtils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 提示信息对话框，其中有一个标题、一个按钮。
 */
public class TipDialog {

	/** 上下文 */
	private Context context = null;
	/** 标题中的提示信息 */
	private String tipText = null;
	/** 按钮上的提示信息 */
	private String buttonText = null;
	/** 对话框 */
	private AlertDialog dialog = null;

	/** 标题视图 */
	private TextView tipTextView = null;
	/** 按钮视图 */
	private TextView tipButtonView = null;

	/**
	 * 创建信息提示对话框。
	 * 
	 * @param context
	 *            上下文状态
	 */
	public TipDialog(Context context, String tipText, String buttonText) {
		// 初始化
		this.context = context;
		this.tipText = tipText;
		this.buttonText = buttonText;
		// 创建对话框，并显示。
		dialog = new AlertDialog.Builder(this.context, R.style.mydialog).create();
		// show() comes before initViews, so the custom layout is set on a window whose dialog is
		// already created and displayed.
		dialog.show();
		// 初始化视图
		initViews();
	}

	/**
	 * 初始化视图对象，并加载显示视图
	 */
	private void initViews() {
		// 设置对话框的布局样式
		Window window = dialog.getWindow();
		window.setContentView(R.layout.tip_alertdialog_layout);
		// 初始化视图
		tipTextView = (TextView) window.findViewById(R.id.dialog_tip_tv);
		tipButtonView = (TextView) window.findViewById(R.id.dialog_tipbtn_tv);
		// 设置中的提示
		tipTextView.setText(this.tipText);
		// 设置按钮上的提示文字
		tipButtonView.setText(this.buttonText);
		// 设置点击监听器
		tipButtonView.setOnClickListener(new TipDismissListener(this));
	}



	/**
	 * 隐藏当前对话框
	 */
	public void dismiss() {
		// Only hides the dialog; DialogManager's reference to this wrapper is not cleared here.
		this.dialog.dismiss();
	}

	/**
	 * 得到对话框。
	 * 
	 * @return 得到对话框，进行一些可能的自定义操作。
	 */
	public AlertDialog getDialog() {
		return this.dialog;
	}
}
