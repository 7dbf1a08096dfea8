/*
 * Shows one chat message's full text in a popup that fills the screen, with bracketed emoji codes
 * drawn as images. The constructor stores its arguments and opens the popup at once, so building
 * the object is its whole use. showPopup inflates the layout, fills the text view through
 * ExpressionManager, shows the window and then wires two dismiss listeners, one on the root view
 * and one on the text.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

public class BigMessagePopup {
	private Context context;
	private LayoutInflater inflater;
	private String message = "";
	private TextView anchorView;

	public BigMessagePopup(Context context, String message, TextView anchorView) {
		super();
		this.context = context;
		this.message = message;
		this.anchorView = anchorView;
		inflater = LayoutInflater.from(context);
		// Showing happens inside the constructor, so every instance has already opened its popup
		// by the time new returns.
		showPopup();
	}

	/**
	 *	大文本弹出显示 
	 */
	private void showPopup() {
		View contentView = inflater.inflate(R.layout.popuwindow_big_message,null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// 设置msg
		TextView text = (TextView) contentView
				.findViewById(R.id.popuwindow_big_message_textView);
		// Codes found in ExpressionManager's map become image spans; any other bracketed text
		// stays as plain text.
		SpannableString spanString = ExpressionManager.getInstance().buildSpannable(context,message);
		text.setText(spanString);

		// 设置背景，让popwindow的外面可以点击消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());// 要为popWindow设置一个背景才有效
		popupWindow.setOutsideTouchable(true);
		// 显示
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);  
		contentView.setOnClickListener(new BigMessageDismissListener(this, popupWindow));
		// With listeners on both the root and the text, a tap on the text or around it closes the
		// popup.
		text.setOnClickListener(new BigMessageTextDismissListener(this, popupWindow));
	}
}
