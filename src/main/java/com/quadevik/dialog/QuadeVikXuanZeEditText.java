/*
 * Builds a themed dialog holding a title, a text input, a forget-password view and up to two
 * buttons. Callers chain the MyBuilderEditText setters to record texts, listeners and flags, then
 * call create(). create() inflates quadevik_dialog_edittext, applies the stored values to the
 * views, and wires each click to its listener followed by cancel(). The positive listener receives
 * the input's current text. The builder keeps references to the most recently created input and
 * forget-password views, so calling setMsgPassWord after create() changes the live input.
 */
package com.quadevik.Dialog;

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
import com.quadevik.common.MyString.MyString;

/**
 * 这是一个应用于EditText的自定义对话框
 */
public class QuadeVikXuanZeEditText extends Dialog {

    /**
     * The theme is passed straight to Dialog; create() uses this constructor with
     * R.style.QuadeVikDialog.
     */
    public QuadeVikXuanZeEditText(Context context, int theme) {
        super(context, theme);
    }

    public QuadeVikXuanZeEditText(Context context) {
        super(context);
    }

    /**
     * 这是一个应用于EditText的自定义对话框Builder
     */
    public static class MyBuilderEditText {

        private String title;
        private String positiveButtonText;
        private String negativeButtonText;

        /**
         * 监听事件
         */
        MyBuilderTextViewOnOkListener forgetPwdClickListener;  // 忘记密码点击事件
        /**
         * Receives the typed text on confirm; the forget-password and cancel listeners beside it
         * are likewise optional.
         */
        MyBuilderEditTextOnOkListener positiveButtonClickListener;  // 确定点击事件
        OnClickListener negativeButtonClickListener;  //取消点击事件

        private Context context;
        /**
         * Controls both back-key cancellation and cancellation by touching outside the dialog; it
         * defaults to true.
         */
        private boolean cancelable = true;
        /**
         * Defaults to true, which selects the visible-password input type when create() runs.
         */
        private boolean passWord = true;

        private OnCancelListener onCancelListener;
        private OnKeyListener onKeyListener;

        /**
         * Public and reassigned on every create(), so these fields point at the views of the
         * latest built dialog and stay null before the first create().
         */
        public EditText myEditText;  // 内容输入框
        public TextView myTxForgetPwd;  // 忘记密码控件

        public MyBuilderEditText(Context context) {
            this.context = context;
        }

        public MyBuilderEditText setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MyBuilderEditText setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public MyBuilderEditText setOnKeyListener(OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public MyBuilderEditText setTitle(int title) {
            // Context.getText returns a CharSequence, and this cast holds only when the string
            // resource carries no styling; the same applies to both button-text overloads.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public MyBuilderEditText setTitle(String title) {
            this.title = title;
            return this;
        }

        // 忘记密码
        public MyBuilderEditText setForgetPwd(
                MyBuilderTextViewOnOkListener forgetPwdClickListener ) {

            // Without a listener, tapping the forget-password view does nothing at all, not even
            // cancelling the dialog.
            this.forgetPwdClickListener = forgetPwdClickListener;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public MyBuilderEditText setPositiveButton(int positiveButtonText,
                                                   MyBuilderEditTextOnOkListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            // A null listener is allowed: as long as the text is non-empty, the button still shows
            // and still cancels the dialog when tapped.
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public MyBuilderEditText setPositiveButton(String positiveButtonText,
                                                   MyBuilderEditTextOnOkListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public MyBuilderEditText setNegativeButton(int negativeButtonText,
                                                   DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public MyBuilderEditText setNegativeButton(String negativeButtonText,
                                                   DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 密码输入是否明文显示
         */
        public MyBuilderEditText setMsgPassWord(boolean passWord) {
            // The flag is stored for the next create(), and if a dialog was already built its
            // input switches at once. A value of true gives the visible-password variation, while
            // false gives the text class with the masked password variation.
            this.passWord = passWord;
            if (myEditText != null) {
                if (passWord) {
                    myEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    myEditText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
            return this;
        }

        public boolean getMsgPassWord() {
            return passWord;
        }

        /**
         * Create the custom dialog
         */
        public QuadeVikXuanZeEditText create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final QuadeVikXuanZeEditText dialog = new QuadeVikXuanZeEditText(
                    context, R.style.QuadeVikDialog);
            View layout = inflater.inflate(
                    R.layout.quadevik_dialog_edittext, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            if (onCancelListener != null)
                dialog.setOnCancelListener(onCancelListener);
            if (onKeyListener != null)
                dialog.setOnKeyListener(onKeyListener);

            // 加载标题
            final TextView myTvTitle = (TextView) layout.findViewById(R.id.quadevik_dialog_edittext_tv_title);
            // When MyString.isEmptyStr judges the title empty, including a title that was never
            // set, the fallback text "提醒" is shown instead.
            if (!MyString.isEmptyStr(title)) {
                myTvTitle.setText(title);
            } else {
                myTvTitle.setText("提醒");
            }

            // 加载输入框
            myEditText = (EditText) layout.findViewById(R.id.quadevik_dialog_edittext_edit_msg);
            // The stored flag is applied here because the input view exists only after the layout
            // is inflated; it uses the same two input types as setMsgPassWord.
            if (passWord) {
                myEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                myEditText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            // 忘记密码
            myTxForgetPwd = (TextView) layout.findViewById(R.id.quadevik_dialog_edittext_tx_forget_pwd);
            myTxForgetPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() sits inside the null check, so with no listener set the dialog
                    // stays open after a tap.
                    if (forgetPwdClickListener != null) {
                        forgetPwdClickListener.onClick();
                        dialog.cancel();
                    }
                }
            });

            // 加载确定按钮
            Button myBtnOk = (Button) layout.findViewById(R.id.quadevik_dialog_edittext_btn_ok);
            // When the button text is empty, the button is hidden with GONE and never gets a click
            // handler, so any listener stored for it goes unused.
            if (!MyString.isEmptyStr(positiveButtonText)) {
                myBtnOk.setText(positiveButtonText);
                myBtnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            // The text is read at tap time, so it holds whatever the user has
                            // typed, and the which argument is always BUTTON_POSITIVE.
                            positiveButtonClickListener.onClick(myEditText.getText().toString(), dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        // Runs only after the listener returns, and it closes the dialog even when
                        // no listener was set.
                        dialog.cancel();
                    }
                });
            } else {
                myBtnOk.setVisibility(View.GONE);
            }

            // 加载取消按钮
            Button myBtnCancel = (Button) layout.findViewById(R.id.quadevik_dialog_edittext_btn_cancel);
            // Works the same way as the positive button, but with no input text passed and
            // BUTTON_NEGATIVE as the which argument.
            if (!MyString.isEmptyStr(negativeButtonText)) {
                myBtnCancel.setText(negativeButtonText);
                myBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.cancel();
                    }
                });
            } else {
                myBtnCancel.setVisibility(View.GONE);
            }

            // Makes the inflated layout the dialog's content before it is returned; create() never
            // calls show(), so the caller has to.
            dialog.setContentView(layout);
            return dialog;

        }

    }

    // 忘记密码监听器
    public interface MyBuilderTextViewOnOkListener extends
            DialogInterface.OnClickListener {
        /**
         * A callback with no arguments, used by the forget-password view. Because the interface
         * extends DialogInterface.OnClickListener, implementers must also provide
         * onClick(DialogInterface, int), which this class never calls.
         */
        public void onClick();
    }

    // 确定监听器
    public interface MyBuilderEditTextOnOkListener extends
            DialogInterface.OnClickListener {
        /**
         * Receives the input text, the dialog and BUTTON_POSITIVE. Implementers must also supply
         * the inherited two-argument onClick, which the shown code never invokes.
         */
        public void onClick(String str, DialogInterface dialog, int which);
    }

}
