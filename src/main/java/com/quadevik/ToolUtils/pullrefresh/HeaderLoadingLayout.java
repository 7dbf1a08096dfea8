/*
 * Pull-to-refresh header with an arrow, a spinner, a hint text and a last-refresh time, driven by
 * the state machine in LoadingLayout. Each state change first shows the arrow and hides the
 * spinner, then the handler for the new state adjusts them. The arrow flips up when releasing
 * would refresh. It flips back down when the pull falls short again, and gives way to the spinner
 * while refreshing.
 */
package com.quadevik.ToolUtils.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;

/**
 * 下拉刷新布局
 */
public class HeaderLoadingLayout extends LoadingLayout {

	/** 动画时间 */
	private static final int ANIMATION_DURATION = 150;
	/** 内容容器 */
	private RelativeLayout headerContent;
	/** 箭头图片 */
	private ImageView arrowImage;
	/** 旋转进度 */
	private ProgressBar progressBar;
	/** 提示显示框 */
	private TextView hintTextView;

	/**
	 * 最后刷新时间
	 */
	private TextView timeTextView;

	/**
	 * Caption for the refresh time; it is hidden, but still takes space, while the time label is
	 * empty.
	 */
	private TextView lastUpdateTextView;
	/** 向上动画 */
	private Animation rotateUpAnim;
	/** 向下动画 */
	private Animation rotateDownAnim;

	public HeaderLoadingLayout(Context context) {
		super(context);
		initViews(context);
	}

	public HeaderLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		headerContent = findViewById(R.id.pull_to_refresh_header_content);
		arrowImage = findViewById(R.id.pull_to_refresh_header_arrow);
		hintTextView = findViewById(R.id.pull_to_refresh_header_hint_textview);
		progressBar = findViewById(R.id.pull_to_refresh_header_progressbar);
		timeTextView = findViewById(R.id.pull_to_refresh_header_time);
		lastUpdateTextView = findViewById(R.id.pull_to_refresh_last_update_time_text);

		// 箭头向上动画
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Both rotations run for ANIMATION_DURATION milliseconds about the arrow's center.
		// setFillAfter keeps the arrow at its end angle once the animation is done.
		rotateUpAnim.setDuration(ANIMATION_DURATION);
		rotateUpAnim.setFillAfter(true);
		// 箭头向下动画
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setDuration(ANIMATION_DURATION);
		rotateDownAnim.setFillAfter(true);
	}

	/**
	 * 设置最后刷新时间
	 * 
	 * @param label
	 *            最后刷新时间
	 */
	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		// INVISIBLE rather than GONE keeps the layout from shifting when the label appears.
		lastUpdateTextView.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE : View.VISIBLE);
		timeTextView.setText(label);
	}

	@Override
	public int getContentSize() {
		if (null != headerContent) {
			return headerContent.getHeight();
		}
		// Falls back to 60dp while headerContent is null; at density 1.5 that is 90 pixels. Before
		// layout, getHeight returns 0 instead.
		return (int) (getResources().getDisplayMetrics().density * 60);
	}

	/**
	 * 创建视图
	 * 
	 * @param context
	 * @param attrs
	 * @return 内容容器view
	 */
	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header3, null);
	}

	@Override
	protected void onStateChanged(State curState, State oldState) {
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		super.onStateChanged(curState, oldState);
	}

	/** 重置时文案 */
	@Override
	protected void onReset() {
		arrowImage.clearAnimation();
		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	/** 拉动刷新时文案 */
	@Override
	protected void onPullToRefresh() {
		// Rotates back down only when returning from RELEASE_TO_REFRESH; a first pull from RESET
		// leaves the arrow as it is.
		if (State.RELEASE_TO_REFRESH == getPreviousState()) {
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateDownAnim);
		}
		hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	/** 释放刷新时文案 */
	@Override
	protected void onReleaseToRefresh() {
		// clearAnimation drops the previous rotation and its held end angle before the new
		// rotation starts.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(rotateUpAnim);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	/** 刷新中时文案 */
	@Override
	protected void onRefreshing() {
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
	}
}
