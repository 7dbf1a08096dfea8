/*
 * Builds a themed dialog with a title, one text input, a forgot-password link and optional OK and
 * Cancel buttons. EditTextDialogBuilder setters store settings, and create() inflates the layout,
 * applies them and wires the click handlers. The handlers read the listeners and the input field
 * back from the builder when clicked. After create(), the builder exposes the new input field and
 * forgot-password view through public fields, and setPasswordMode can then change the input type
 * at once. The OK and Cancel handlers always cancel the dialog after their callback, which also
 * fires any OnCancelListener given to the builder.
 */
package com.quadevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;

/**
 * 带文本框的对话框
 *
 */
public class EditTextDialog extends Dialog {

	public EditTextDialog(Context context, int theme) {
		super(context, theme);
	}

	public EditTextDialog(Context context) {
		super(context);
	}

	/**
	 * A positive-button callback that also receives the input text. Because it extends
	 * DialogInterface.OnClickListener, implementers must also supply the inherited
	 * onClick(DialogInterface, int), which this dialog's OK handler does not use.
	 */
	public static interface TextConfirmListener extends
			DialogInterface.OnClickListener {
		public abstract void onClick(String result, DialogInterface dialog,
				int which);
	}

	/**
	 * A callback for the forgot-password link. Like TextConfirmListener it also inherits the
	 * two-argument onClick, but the dialog's handler calls only the no-argument one.
	 */
	public static interface ForgetPwdListener extends
			DialogInterface.OnClickListener {
		public abstract void onClick();
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class EditTextDialogBuilder {
		private Context context;
		private String title;
		private String positiveText;
		private String negativeText;
		private boolean cancelable = true;
		/**
		 * true applies TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone; false applies TYPE_CLASS_TEXT
		 * with TYPE_TEXT_VARIATION_PASSWORD, which masks the input.
		 */
		private boolean passwordMode = true;// 密码模式 默认true为显示密码
		/**
		 * These listener fields are package-visible so the click handlers can read them at click
		 * time.
		 */
		TextConfirmListener positiveListener;
		DialogInterface.OnClickListener negativeListener;
		ForgetPwdListener forgetPwdListener;
		
		private DialogInterface.OnCancelListener cancelListener;
		private DialogInterface.OnKeyListener keyListener;

		// 输入框
		public EditText inputField;
		// 忘记密码图标
		public TextView forgetPwdView;

		public EditTextDialogBuilder(Context context) {
			this.context = context;
		}

		public EditTextDialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public EditTextDialogBuilder setOnCancelListener(
				DialogInterface.OnCancelListener onCancelListener) {
			this.cancelListener = onCancelListener;
			return this;
		}

		public EditTextDialogBuilder setOnKeyListener(
				DialogInterface.OnKeyListener onKeyListener) {
			this.keyListener = onKeyListener;
			return this;
		}

		/**
		 * 设置标题
		 * 
		 * @param resId 标题文本 id
		 * @return
		 */
		public EditTextDialogBuilder setTitle(int resId) {
			this.title = (String) context.getText(resId);
			return this;
		}

		/**
		 * 设置标题
		 * 
		 * @param title 标题
		 * @return
		 */
		public EditTextDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public EditTextDialogBuilder setForgetPwdListener(
				ForgetPwdListener forgetPwdListener) {
			this.forgetPwdListener = forgetPwdListener;
			return this;
		}

		public EditTextDialogBuilder setPositiveButton(int positiveButtonText,
				TextConfirmListener listener) {
			this.positiveText = (String) context
					.getText(positiveButtonText);
			this.positiveListener = listener;
			return this;
		}

		public EditTextDialogBuilder setPositiveButton(String positiveText,
				TextConfirmListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		public EditTextDialogBuilder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context
					.getText(negativeButtonText);
			this.negativeListener = listener;
			return this;
		}

		public EditTextDialogBuilder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		public EditTextDialogBuilder setPasswordMode(boolean passwordMode) {
			this.passwordMode = passwordMode;
			// Before create() the input field is null, so only the flag is stored and create()
			// applies it later. After create() the field exists, so its input type changes at
			// once.
			if (inputField != null) {
				if (passwordMode)
					inputField
							.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				else
					inputField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
							| InputType.TYPE_CLASS_TEXT);
			}
			return this;
		}

		public boolean isPasswordMode() {
			return passwordMode;
		}

		/**
		 * Create the custom dialog
		 */
		public EditTextDialog create() {
			// Each create() call replaces inputField and forgetPwdView with views from a new
			// layout. The builder's public fields and the OK handler therefore refer to the most
			// recently created dialog.
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final EditTextDialog dialog = new EditTextDialog(context,
					R.style.QuadeVikDialog);
			View layout = inflater.inflate(R.layout.quadevik_dialog_edittext,
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the cancelable flag
			dialog.setCancelable(this.cancelable);
			// The same flag controls touch-outside dismissal as well as the back key.
			dialog.setCanceledOnTouchOutside(this.cancelable);
			
			// set the cancel listener
			if (this.cancelListener != null) {
				dialog.setOnCancelListener(this.cancelListener);
			}

			// set the key listener
			if (this.keyListener != null) {
				dialog.setOnKeyListener(this.keyListener);
			}
			
			// set the dialog title
			TextView tv = (TextView) layout
					.findViewById(R.id.quadevik_dialog_edittext_tv_title);
			// This check uses isEmpty, unlike the other dialogs, so a title of "null" is shown as
			// it is and only null or empty falls back.
			if (!StringUtils2.isEmpty(this.title)) {
				tv.setText(this.title);
			} else {
				tv.setText("提醒");
			}

			// set the edittext
			inputField = (EditText) layout
					.findViewById(R.id.quadevik_dialog_edittext_edit_msg);
			if (passwordMode)
				inputField
						.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			else
				inputField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_CLASS_TEXT);

			// set forget password
			forgetPwdView = (TextView) layout
					.findViewById(R.id.quadevik_dialog_edittext_tx_forget_pwd);
			// The link is wired whether or not a ForgetPwdListener was set; without one its
			// handler does nothing.
			forgetPwdView.setOnClickListener(new EditTextForgetPwdClickListener(this, dialog));

			// set the confirm button
			Button btn = (Button) layout
					.findViewById(R.id.quadevik_dialog_edittext_btn_ok);
			// Here only null or empty text hides a button; a hidden button gets no click handler.
			if (!StringUtils2.isEmpty(this.positiveText)) {
				btn.setText(this.positiveText);
				// The OK handler passes the field's current text to the TextConfirmListener, then
				// cancels the dialog.
				btn.setOnClickListener(new EditTextOkClickListener(this, dialog));
			} else {
				// if no confirm button just set the visibility to GONE
				btn.setVisibility(View.GONE);
			}

			// set the cancel button
			Button btnCancel = (Button) layout
					.findViewById(R.id.quadevik_dialog_edittext_btn_cancel);
			if (!StringUtils2.isEmpty(this.negativeText)) {
				btnCancel.setText(this.negativeText);
				btnCancel
						.setOnClickListener(new EditTextCancelClickListener(this, dialog));
			} else {
				// if no cancel button just set the visibility to GONE
				btnCancel.setVisibility(View.GONE);
			}

			// The dialog is returned but not shown; the caller must call show().
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
