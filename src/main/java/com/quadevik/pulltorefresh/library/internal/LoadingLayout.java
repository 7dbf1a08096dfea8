/*
 * Builds a header or footer entirely in code: a centred horizontal row holding a progress spinner,
 * hidden at first, and one line of text. PullToRefreshBase calls reset, pullToRefresh,
 * releaseToRefresh and refreshing as its state changes, and each shows one of three labels. Only
 * refreshing shows the spinner, and only reset hides it again. The label setters change what later
 * calls show, not the text already on screen.
 */
package com.quadevik.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * 下拉刷新的头部(上拉加载的底部):进度圈和一行提示文字,随状态切换文字
 */
public class LoadingLayout extends FrameLayout {

	private final TextView headerText;
	private final ProgressBar headerProgress;

	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	public LoadingLayout(Context context, final Mode mode, TypedArray attrs) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		// 12dp converted to pixels for the current density, e.g. 24 px at density 2; the spinner
		// below is sized the same way at 24dp.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		content.setPadding(padding, padding, padding, padding);

		headerProgress = new ProgressBar(context);
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
				getResources().getDisplayMetrics());
		content.addView(headerProgress, new LinearLayout.LayoutParams(size, size));
		headerProgress.setVisibility(View.GONE);

		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		content.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));

		// Only the pull label depends on direction; the refreshing and release labels are shared
		// by header and footer.
		if (mode == Mode.PULL_UP_TO_REFRESH) {
			pullLabel = "上拉加载更多";
		} else {
			pullLabel = "下拉可以刷新";
		}
		refreshingLabel = "正在加载...";
		releaseLabel = "松开即可刷新";

		// The caller's TypedArray must not be recycled yet; attributes left unset keep the
		// platform's default colour and background.
		if (attrs != null) {
			if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
				headerText.setTextColor(attrs.getColor(R.styleable.PullToRefresh_ptrHeaderTextColor, Color.BLACK));
			}
			if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
				setBackgroundDrawable(attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
			}
		}
		// Starts with the pull label and the spinner hidden.
		reset();
	}

	public void reset() {
		headerText.setText(pullLabel);
		headerProgress.setVisibility(View.GONE);
	}

	public void releaseToRefresh() {
		headerText.setText(releaseLabel);
	}

	public void refreshing() {
		headerText.setText(refreshingLabel);
		headerProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike reset, this leaves the spinner's visibility as it is.
	 */
	public void pullToRefresh() {
		headerText.setText(pullLabel);
	}

	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}
}
