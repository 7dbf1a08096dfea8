/*
 * Shows an AlertDialog at construction time, then swaps in a custom layout with a title, a
 * message, and cancel and confirm buttons. Callers then reveal the title and buttons through
 * setTitle and the show*Button methods. Both button listeners read the package-visible callback
 * field, call it when set, then dismiss the dialog.
 */
package com.quadevik.ToolUtils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;

/**
 * 有一个标题、两个按钮的对话框，标题不是必须的，一般用于确定和取消操作。
 * 
 */
public class TwoBtnDialog {

	/** 上下文 */
	private Context context = null;
	/** 回调接口 */
	DialogResultCallback callback = null;
	/** 对话框 */
	private AlertDialog dialog = null;

	/** 标题视图 */
	private TextView titleView = null;
	/** 信息视图 */
	private TextView messageView = null;
	
	/**
	 * Container whose visibility decides whether the cancel button appears; showCancelButton makes
	 * it visible.
	 */
	private LinearLayout cancelBtnLayout = null;
	/** 取消按钮，可以撤销对话框框 */
	private Button cancelButton = null;

	/**
	 * Container of the confirm button; showSureButton makes it visible.
	 */
	private LinearLayout sureBtnLayout = null;
	/** 确认按钮对象，点击后回调并关闭对话框 */
	private Button sureButton = null;


	/**
	 * 创建一个有确认和取消功能的对话框。只进行基本的初始化操作，然后调用其它方法，可以显示确认和取消按钮。
	 *
	 * @param context  上下文对象
	 * @param callback 结果回调接口
	 *
	 */
	public TwoBtnDialog(Context context, DialogResultCallback callback) {
		// -1 keeps the window's default type.
		this(context, callback, -1);
	}

	public TwoBtnDialog(Context context, DialogResultCallback callback, int windowParamsType) {
		// 初始化
		this.context = context;
		this.callback = callback;
		// 创建对话框，并显示。
		dialog = new AlertDialog.Builder(this.context, R.style.mydialog).create();
		// A window type must be set before show() adds the window; -1 means leave it unchanged.
		if (windowParamsType != -1) {
			dialog.getWindow().setType(windowParamsType);
		}
		// initViews must follow show(), because the views it looks up come from the custom layout
		// set on the shown window.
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
		window.setContentView(R.layout.two_btn_alert_dialog);
		// 初始化视图
		titleView = (TextView) window.findViewById(R.id.alert_view_title_tv);
		messageView = (TextView) window.findViewById(R.id.alert_view_message_tv);
		cancelBtnLayout = (LinearLayout) window.findViewById(R.id.alert_view_cancel_btn_ll);
		cancelButton = (Button) window.findViewById(R.id.alert_view_cancel_btn);
		// The listeners hold this instance so that a click can reach the callback field and
		// dismiss this dialog.
		cancelButton.setOnClickListener(new CancelClickListener(this));
		sureBtnLayout = (LinearLayout) window.findViewById(R.id.alert_view_sure_btn_ll);
		sureButton = (Button) window.findViewById(R.id.alert_view_sure_btn);
		sureButton.setOnClickListener(new SureClickListener(this));
	}

	/**
	 * 创建一个没有回调接口的对话框。只进行基本的初始化操作。
	 * 
	 * @param context
	 *            上下文对象
	 * 
	 */
	public TwoBtnDialog(Context context) {
		// With a null callback, both buttons only dismiss the dialog.
		this(context, null);
	}

	/**
	 * 设置标题提示的信息。
	 * 
	 * @param titleId
	 *            字符串资源；应尽量使用R类中的字符串资源ID
	 */
	public void setTitle(int titleId) {
		titleView.setText(titleId);
		// Setting a title always makes its view visible, even when the text is empty.
		titleView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置当前对话框的标题提示消息。
	 * 
	 * @param strTitle
	 *            标题中的提示信息
	 */
	public void setTitle(String strTitle) {
		titleView.setText(strTitle);
		titleView.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置主体提示的信息。
	 * 
	 * @param messageId
	 *            字符串资源；应尽量使用R类中的字符串资源ID
	 */
	public void setMessage(int messageId) {
		messageView.setText(messageId);
	}

	/**
	 * 设置当前对话框的主体提示消息。
	 * 
	 * @param strMessage
	 *            主体中的提示信息
	 */
	public void setMessage(String strMessage) {
		messageView.setText(strMessage);
	}

	/**
	 * 显示确认按钮。
	 *
	 * @param sure
	 *            确认按钮上的内容
	 */
	public void showSureButton(String sure) {
		sureBtnLayout.setVisibility(View.VISIBLE);
		// Showing the container reveals the button; its label comes from trimOrDefault, with 确定 as
		// the fallback.
		this.sureButton.setText(StringUtils2.trimOrDefault(sure, "确定"));
	}

	/**
	 * 显示取消按钮。
	 *
	 * @param cancel
	 *            取消按钮上的内容
	 */
	public void showCancelButton(String cancel) {
		cancelBtnLayout.setVisibility(View.VISIBLE);
		// Works like showSureButton, with 取消 as the fallback label.
		this.cancelButton.setText(StringUtils2.trimOrDefault(cancel, "取消"));
	}
	
	/**
	 * 隐藏当前对话框
	 */
	public void dismiss() {
		this.dialog.dismiss();
	}

	/**
	 * 得到对话框。
	 * 
	 * @return 得到对话框，进行一些可能的自定义操作。
	 */
	public AlertDialog getDialog() {
		// Exposes the AlertDialog so callers can adjust it; DialogManager, for example, turns off
		// cancel on outside touch.
		return this.dialog;
	}
}
