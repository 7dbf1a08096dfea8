/*
 * Shows a chat message enlarged: the constructor inflates a full-screen popup and shows it at
 * once, anchored to the given TextView. Expressions in the text are turned into spans by
 * ExpressionManager before display. A tap on the text or anywhere else on the popup dismisses it.
 */
package com.quadevik.activity.LiaoTian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevik.R;

/**
 * popuWindow 显示对话框框的大文字 <br>
 * 初始化popuWindow时传递 Context， String， mTvShow
 * 
 */
public class BigMsgTextPopuwindow {
	private Context mContext = null;// 上下文
	private LayoutInflater inflater = null;// 填充器
	private String message = "";// 文本内容
	private TextView mTvShow;// 父layout的TextView 为popuWindown参照物

	/**
	 * 初始化popuWindow，传递到下一个页面， 需要 Context， String， mTvShow
	 */
	public BigMsgTextPopuwindow(Context mContext, String message, TextView tvShow) {
		// Every argument is used immediately by myIntitWindow, so all must be ready when the
		// object is constructed.
		this.mContext = mContext;
		this.message = message;
		this.mTvShow = tvShow;
		inflater = LayoutInflater.from(mContext);
		myIntitWindow();
	}

	@SuppressLint("InflateParams")
	private void myIntitWindow() {

		View view = inflater.inflate(R.layout.popuwindow_big_message, null);// 填充布局
		final PopupWindow myPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);// 初始化popuWindow
		// 查找
		TextView mTvText = (TextView) view.findViewById(R.id.popuwindow_big_message_textView);
		// 显示表情
		SpannableString spannableString = ExpressionManager.getInstance().buildSpannable(
				mContext, message);
		mTvText.setText(spannableString);
		myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Outside touches are enabled, but the popup fills the screen, so the root view's click
		// listener below handles most taps.
		myPopupWindow.setOutsideTouchable(true);
		myPopupWindow.showAtLocation(mTvShow, Gravity.TOP, 0, 0);
		// 若点击窗口外部  则窗口响应 Dismiss()消失
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPopupWindow.dismiss();
			}
		});
		// 为文字添加 监听 若点击文字  则窗口响应Dismiss()消失
		mTvText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPopupWindow.dismiss();
			}
		});
	}
}
