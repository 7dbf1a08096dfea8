/*
 * Footer for loading more items, made of a progress bar and a hint text and driven by the state
 * machine in LoadingLayout. Each state change first hides both views, then the handler for the new
 * state shows what it needs. The footer starts in RESET and ignores last-updated labels.
 */
package com.quadevik.ToolUtils.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 上拉加载更多布局
 */
public class FooterLoadingLayout extends LoadingLayout {

	private ProgressBar progressBar;
	private TextView hintTextView;

	public FooterLoadingLayout(Context context) {
		super(context);
		// The views are looked up after the base constructor has added the inflated layout, so
		// findViewById can find them here.
		initViews(context);
	}

	public FooterLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		progressBar = findViewById(R.id.pull_to_load_footer_progressbar);
		hintTextView = findViewById(R.id.pull_to_load_footer_hint_textview);
		// init
		this.setState(State.RESET);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		// Called from the LoadingLayout constructor before this class's fields are set, so it must
		// not use them.
		return LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
	}

	@Override
	public int getContentSize() {
		View view = findViewById(R.id.pull_to_load_footer_content);
		if (null != view) {
			return view.getHeight();
		}

		// Falls back to 40dp when the content view is missing; at density 2.0 that is 80 pixels.
		return (int) (getResources().getDisplayMetrics().density * 40);
	}

	@Override
	protected void onStateChanged(State curState, State oldState) {
		progressBar.setVisibility(View.GONE);
		hintTextView.setVisibility(View.INVISIBLE);
		// Hiding first and then dispatching lets each handler show only the views of its own
		// state; onReset sets text but leaves the hint invisible.
		super.onStateChanged(curState, oldState);
	}

	@Override
	protected void onReset() {
	    // 重置时设置为加载中文案
		hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	protected void onPullToRefresh() {
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal2);
	}

	@Override
	protected void onReleaseToRefresh() {
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onRefreshing() {
		progressBar.setVisibility(View.VISIBLE);
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	protected void onNoMoreData() {
		hintTextView.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pushmsg_center_no_more_msg);
	}
}
