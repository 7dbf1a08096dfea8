/*
 * Builds a themed confirm dialog from an inflated layout, with a title, a message or a custom
 * view, and up to three buttons. Callers chain ConfirmDialogBuilder setters, which only store
 * values, and then call create(). create() inflates the layout, applies the stored settings and
 * returns a new dialog on each call. Each shown button gets a click handler that holds the builder
 * and the dialog; on click it looks up the matching listener on the builder and then cancels the
 * dialog. Text values are checked with StringUtils2.isNullOrPlaceholder, so null, empty, the text
 * "null" and one fixed image path all count as unset.
 */
package com.quadevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.common.text.StringUtils2;

/**
 * 确认提示对话框
 *
 */
public class ConfirmDialog extends Dialog {
	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	public ConfirmDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class ConfirmDialogBuilder {
		/**
		 * Supplies text resources to the int setters, and the inflater and theme in create().
		 */
		private Context context;
		private String message;
		private String title;
		private String positiveText;
		private String neutralText;
		private String negativeText;
		/**
		 * These listener fields are package-visible so the button click handlers can read them
		 * when a button is pressed, rather than when create() runs.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;
		DialogInterface.OnClickListener neutralListener;

		private View contentView;
		/**
		 * Controls both back-key cancelling and touch-outside cancelling in create(). It is true
		 * unless changed.
		 */
		private boolean cancelable = true;
		private DialogInterface.OnCancelListener cancelListener;
		private DialogInterface.OnKeyListener keyListener;

		public ConfirmDialogBuilder(Context context) {
			this.context = context;
		}

		/**
		 * 设置信息内容（与 setContentView 二选一使用）
		 * 
		 * @param message 内容
		 * @return
		 */
		public ConfirmDialogBuilder setMessage(String message) {
			// In create() the message wins over setContentView; the custom view is used only when
			// the message counts as unset.
			this.message = message;
			return this;
		}

		/**
		 * 设置信息内容（与 setContentView 二选一使用）
		 * 
		 * @param resId 内容文本 id
		 * @return
		 */
		public ConfirmDialogBuilder setMessage(int resId) {
			this.message = (String) context.getText(resId);
			return this;
		}

		public ConfirmDialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public ConfirmDialogBuilder setOnCancelListener(
				DialogInterface.OnCancelListener onCancelListener) {
			this.cancelListener = onCancelListener;
			return this;
		}

		public ConfirmDialogBuilder setOnKeyListener(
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
		public ConfirmDialogBuilder setTitle(int resId) {
			this.title = (String) context.getText(resId);
			return this;
		}

		/**
		 * 设置标题
		 * 
		 * @param title 标题
		 * @return
		 */
		public ConfirmDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the content view to display in the dialog
		 * 
		 * @param v View
		 * @return
		 */
		public ConfirmDialogBuilder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public ConfirmDialogBuilder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			// The int overloads resolve the text from the context at call time, not in create().
			this.positiveText = (String) context
					.getText(positiveButtonText);
			this.positiveListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}
		
		public ConfirmDialogBuilder setNeutralButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.neutralText = (String) context
					.getText(positiveButtonText);
			this.neutralListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setNeutralButton(String neutralText,
				DialogInterface.OnClickListener listener) {
			this.neutralText = neutralText;
			this.neutralListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context
					.getText(negativeButtonText);
			this.negativeListener = listener;
			return this;
		}

		public ConfirmDialogBuilder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public ConfirmDialog create() {
			// create() reads each stored field once, so setters called afterwards do not change
			// the returned dialog. The exception is the three button listeners, which are read at
			// click time.
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final ConfirmDialog dialog = new ConfirmDialog(context,
					R.style.QuadeVikDialog);
			View layout = inflater.inflate(R.layout.quadevik_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the cancelable flag
			dialog.setCancelable(this.cancelable);
			// The same flag controls touch-outside dismissal, so a non-cancelable dialog also
			// ignores taps outside it.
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
					.findViewById(R.id.quadevik_dialog_tv_title);
			// Falls back to the fixed title when no usable title was set; for example, a title of
			// "null" shows the fallback.
			if (!StringUtils2.isNullOrPlaceholder(this.title)) {
				tv.setText(this.title);
			} else {
				tv.setText("提醒");
			}
			// set the dialog content
			if (!StringUtils2.isNullOrPlaceholder(this.message)) {
				tv = (TextView) layout.findViewById(R.id.quadevik_dialog_tv_msg);
				tv.setText(this.message);
				// length() counts the characters of the set text. A 151-character message fixes
				// the scroll area at 250 pixels high so the text scrolls, while 150 or fewer keeps
				// the layout's own height. The cast needs the scroll view's parent to be a
				// RelativeLayout.
				if (tv.length() > 150) {
					ScrollView sv = (ScrollView) layout.findViewById(R.id.quadevik_dialog_sv_msg);
					RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) sv.getLayoutParams();
					relativeParams.height = 250;
					sv.setLayoutParams(relativeParams);
				}
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				RelativeLayout relativeLayout = (RelativeLayout) layout
						.findViewById(R.id.quadevik_dialog_rl_msg_dialog);
				// Removes whatever the layout put in the container, so the custom view becomes its
				// only child.
				relativeLayout.removeAllViews();
				// The content view must not already have a parent, because addView rejects such a
				// child. This also applies to calling create() twice with the same view.
				relativeLayout.addView(contentView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			// set the confirm button
			Button btn = (Button) layout.findViewById(R.id.quadevik_dialog_btn_ok);
			// A button whose text is unset is set to GONE, so it takes no space and gets no click
			// handler.
			if (!StringUtils2.isNullOrPlaceholder(this.positiveText)) {
				btn.setText(this.positiveText);
				// The handler gets the builder rather than the listener itself, so a later
				// setPositiveButton call changes what this button invokes.
				btn.setOnClickListener(new ConfirmOkClickListener(this, dialog));
			} else {
				// if no confirm button just set the visibility to GONE
				btn.setVisibility(View.GONE);
			}

			// set the neutral button
			Button btnNeutral = (Button) layout
					.findViewById(R.id.quadevik_dialog_btn_qita);
			// The neutral and negative buttons follow the same pattern, each handler reporting its
			// own DialogInterface button constant.
			if (!StringUtils2.isNullOrPlaceholder(this.neutralText)) {
				btnNeutral.setText(neutralText);
				btnNeutral.setOnClickListener(new ConfirmNeutralClickListener(this, dialog));
			} else {
				// if no neutral button just set the visibility to GONE
				btnNeutral.setVisibility(View.GONE);
			}

			// set the cancel button
			Button btnCancel = (Button) layout
					.findViewById(R.id.quadevik_dialog_btn_cancel);
			if (!StringUtils2.isNullOrPlaceholder(this.negativeText)) {
				btnCancel.setText(this.negativeText);
				btnCancel.setOnClickListener(new ConfirmCancelClickListener(this, dialog));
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
