/*
 * Builds a centered spinner dialog with an optional message and no dimming of the screen behind
 * it. setMessage and onWindowFocusChanged look up views in the layout that create() sets.
 */
package com.quadevik.ToolUtils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;

/**
 * 公用加载对话框。
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, whether gained or lost. It expects the background of
        // spinnerImageView to be an AnimationDrawable, or the cast fails.
        ImageView imageView = (ImageView) this.findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
	}

	public void setMessage(String strMessage) {
		// An empty message leaves the current text and visibility untouched. A non-empty one also
		// reveals a message view that create may have hidden.
		if (!StringUtils2.isEmpty(strMessage)) {
		    this.findViewById(R.id.message).setVisibility(View.VISIBLE);
		    TextView tvMessage = (TextView) this.findViewById(R.id.message);
            tvMessage.setText(strMessage);
            tvMessage.invalidate();
		}

	}
	
	public static LoadingDialog create(Context context, String strMessage, boolean cancelable, OnCancelListener cancelListener)  {

        LoadingDialog dialog = new LoadingDialog(context, R.style.loading_one_dialog_style);
        dialog.setTitle("");
        dialog.setContentView(R.layout.loading_one_dialog_layout);
        // With no message the text view is GONE, so it takes no space in the layout.
        if (StringUtils2.isEmpty(strMessage)) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView tvMessage = ((TextView) dialog.findViewById(R.id.message));
            tvMessage.setText(strMessage);
        }
        
        // 设置背景透明度
        dialog.findViewById(R.id.loading_one_dl_ll).getBackground().setAlpha(200);

        // Callers choose cancelability; DialogManager passes false along with a listener that does
        // nothing.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);

        // 显示在对话框中央
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        //设置窗口背景透明度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0f;// 屏幕透明度为0.0,范围:0.0f - 1.0f;
        // Pushes the attributes edited above back to the window, gravity included, so they take
        // effect.
        dialog.getWindow().setAttributes(lp);

        return dialog;
	}
}
