/*
 * Shows a three-way filter for nearby information on a map (all, followed recommendations, newest)
 * plus a refresh button. onCreate binds the buttons and then setViewStyle highlights the button
 * picked by theme. Each choice click sends a code to the shared SetEditMyFriendPageDialog listener
 * and repaints all three choice buttons, so exactly one of them has its hit drawable.
 */
package com.quadevik.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.quadevik.R;

/**
 * 查看所有或者附近的资讯Dialog
 */
public class NearInformationMapDialog extends Dialog implements
		android.view.View.OnClickListener {
	/**
	 * Receives 26 to 28 for the three choices, 29 for refresh and 30 for back. Every call is
	 * null-guarded.
	 */
	private SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener = null;
	private Context context = null;
	/**
	 * A selection index, not a window style: 1 is all, 2 is followed, 3 is newest. It stays -1
	 * with the one-argument constructor, so no button starts highlighted.
	 */
	private int theme = -1;

	private Button mBtnAll = null; // 看全部
	private Button mBtnAttention = null; // 关注推荐
	private Button mBtnNews = null; // 最新
	private Button mRefresh = null; // 刷新

	private Resources res = null;

	public NearInformationMapDialog(Context context) {
		super(context);
		this.context = context;
	}

	public NearInformationMapDialog(Context context, int theme) {
		super(context);
		this.context = context;
		this.theme = theme;
	}

	public void setOnButtonClickListener(
			SetEditMyFriendPageDialog.OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nearinformation_mapdialog);
		findView();
		setViewStyle();
	}

	/** 获取控件 */
	private void findView() {
		mBtnAll = (Button) findViewById(R.id.nearinformation_mapdialog_all);
		mBtnAll.setOnClickListener(this);
		mBtnAttention = (Button) findViewById(R.id.nearinformation_mapdialog_attention);
		mBtnAttention.setOnClickListener(this);
		mBtnNews = (Button) findViewById(R.id.nearinformation_mapdialog_news);
		mBtnNews.setOnClickListener(this);
		mRefresh = (Button) findViewById(R.id.nearinformation_mapdialog_refresh);
		mRefresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// res is fetched again on each click, so clicks do not depend on setViewStyle having
		// stored it.
		res = getContext().getResources();
		switch (v.getId()) {
		case R.id.nearinformation_mapdialog_all: // 看全部
			if (onButtonClickListener != null)
				onButtonClickListener.onClick(26);
			mBtnAll.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_1_hit));
			mBtnAttention.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_2));
			mBtnNews.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_3));
			break;
		case R.id.nearinformation_mapdialog_attention: // 关注推荐
			if (onButtonClickListener != null)
				onButtonClickListener.onClick(27);
			mBtnAll.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_1));
			mBtnAttention.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_2_hit));
			mBtnNews.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_3));
			break;
		case R.id.nearinformation_mapdialog_news: // 最新
			if (onButtonClickListener != null)
				onButtonClickListener.onClick(28);
			mBtnAll.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_1));
			mBtnAttention.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_2));
			mBtnNews.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_3_hit));
			break;
		case R.id.nearinformation_mapdialog_refresh: // 刷新
			// Unlike the other actions, refresh cancels first and sends 29 afterwards.
			cancel();
			if (onButtonClickListener != null)
				onButtonClickListener.onClick(29);
			break;
		}
	}

	/**
	 * Back sends 30 and cancels, then still hands the key to the base Dialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 重写onKeyDown
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (onButtonClickListener != null)
				onButtonClickListener.onClick(30);
			cancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 设置控件样式 */
	private void setViewStyle() {
		res = getContext().getResources();
		// Sets only the chosen button's hit drawable, and the other two keep their layout
		// backgrounds. Values other than 1 to 3 change nothing.
		switch (theme) {
		case 1:
			mBtnAll.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_1_hit));
			break;
		case 2:
			mBtnAttention.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_2_hit));
			break;
		case 3:
			mBtnNews.setBackgroundDrawable(res.getDrawable(R.drawable.btn_select_3_hit));
			break;
		}
	}
}
