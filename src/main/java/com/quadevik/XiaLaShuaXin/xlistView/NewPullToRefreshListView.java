/*
 * Adds a header row built in code, a spinner plus a tip text, to a ListView and hides it with a
 * top padding of minus its height. onTouchEvent records a start point once a gesture reaches the
 * first list position. It then maps half the finger distance onto that padding and moves state
 * between DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH. changeHeaderView turns each state into
 * text and spinner visibility, and for REFRESHING and DONE also into padding. A release in
 * RELEASE_TO_REFRESH calls the listener and keeps the header fully shown until onRefreshComplete.
 */
package com.quadevik.XiaLaShuaXin.xlistView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 可下拉刷新的列表:列表在顶部时向下拉出头部,拉过头部高度松手即刷新,刷新完成后调用onRefreshComplete收起。
 */
public class NewPullToRefreshListView extends ListView {

	/**
	 * 下拉刷新监听
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	static final int DONE = 0;
	static final int PULL_TO_REFRESH = 1;
	static final int RELEASE_TO_REFRESH = 2;
	static final int REFRESHING = 3;

	/** 手指移动距离与头部露出距离之比 */
	private static final int RATIO = 2;

	private LinearLayout headerView;
	private TextView tipsTextView;
	private ProgressBar progressBar;
	private int headerHeight;

	int state = DONE;
	/**
	 * isRecorded is true once startY holds the point the current pull is measured from; up or
	 * cancel clears it.
	 */
	private boolean isRecorded;
	private int startY;

	private boolean canRefresh = true;
	private boolean canLoadMore = false;
	private boolean autoLoadMore = false;
	private OnRefreshListener refreshListener;

	public NewPullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public NewPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.HORIZONTAL);
		headerView.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		int size = (int) (24 * getResources().getDisplayMetrics().density);
		headerView.addView(progressBar, new LinearLayout.LayoutParams(size, size));
		tipsTextView = new TextView(context);
		headerView.addView(tipsTextView);
		// Measuring with UNSPECIFIED gives the header's natural height before the list lays it
		// out.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The header height is at least 60 dp: at density 2.0, a header measuring 50 px still gets
		// headerHeight 120.
		headerHeight = Math.max(headerView.getMeasuredHeight(), (int) (60 * getResources().getDisplayMetrics().density));
		// Added as a non-selectable header, so it is list position 0 and scrolls with the rows.
		addHeaderView(headerView, null, false);
		// state is DONE here, so this hides the header.
		changeHeaderView();
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public boolean isRefreshing() {
		return state == REFRESHING;
	}

	/**
	 * 刷新完成,收起头部
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeaderView();
	}

	/**
	 * 停止刷新(同onRefreshComplete)
	 */
	public void stopRefresh() {
		onRefreshComplete();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With refresh off, the list behaves as a plain ListView.
		if (!canRefresh) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start is recorded only while position 0 is visible; a gesture that begins
			// further down records when it reaches the top during a move.
			if (getFirstVisiblePosition() == 0 && !isRecorded) {
				isRecorded = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			if (!isRecorded && getFirstVisiblePosition() == 0) {
				isRecorded = true;
				startY = tempY;
			}
			if (state != REFRESHING && isRecorded) {
				// Halving the finger distance means a 300 px drag exposes 150 px of header.
				int pulled = (tempY - startY) / RATIO;
				if (pulled > 0 && getFirstVisiblePosition() == 0) {
					// With headerHeight 120, pulled 150 gives RELEASE_TO_REFRESH and pulled 100
					// gives PULL_TO_REFRESH.
					int newState = pulled >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					if (newState != state) {
						state = newState;
						changeHeaderView();
					}
					// The top padding runs from -headerHeight (hidden) through 0 (fully shown) to
					// positive when pulled further.
					headerView.setPadding(0, pulled - headerHeight, 0, 0);
					// Selecting position 0 holds the header at the top while its padding grows.
					setSelection(0);
					// Consuming the move keeps the list itself from scrolling during the pull.
					return true;
				} else if (state != DONE) {
					state = DONE;
					changeHeaderView();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Each later gesture records its own start point.
			isRecorded = false;
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				changeHeaderView();
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
				// The release is consumed, so the list's own touch handling never sees it.
				return true;
			} else if (state == PULL_TO_REFRESH) {
				state = DONE;
				changeHeaderView();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private void changeHeaderView() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText("松开即可刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText("下拉可以刷新");
			break;
		case REFRESHING:
			// Zero padding shows the whole header while refreshing.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText("正在刷新...");
			break;
		case DONE:
		default:
			// A negative padding equal to its own height hides the header.
			headerView.setPadding(0, -headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText("下拉可以刷新");
			break;
		}
	}
}
