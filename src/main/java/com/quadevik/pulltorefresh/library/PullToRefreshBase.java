/*
 * A vertical LinearLayout holding a header LoadingLayout, the subclass's refreshable view and a
 * footer LoadingLayout; negative padding keeps the header and footer out of sight.
 * onInterceptTouchEvent takes over a vertical move past the touch slop only when the subclass
 * reports its content at the matching edge. onTouchEvent then scrolls the layout by half the
 * finger travel and flips between PULL_TO_REFRESH and RELEASE_TO_REFRESH at the header height.
 * Releasing while in RELEASE_TO_REFRESH enters REFRESHING and calls onPullDownToRefresh or
 * onPullUpToRefresh for the current direction. onRefreshComplete then resets state and scroll.
 */
package com.quadevik.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadevik.R;
import com.quadevik.pulltorefresh.library.internal.LoadingLayout;

/**
 * 下拉刷新(上拉加载)的容器:加载提示的头部、可刷新的视图、加载提示的底部竖排,
 * 头部和底部藏在上下padding之外。拉过头部高度后松手即开始刷新,监听的a()(下拉)或b()(上拉)被调用,
 * 数据回来后调用u()收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 可以拉动的方向
	 */
	public static enum Mode {
		/**
		 * The values match the integers of the ptrMode attribute; BOTH has both direction bits
		 * set.
		 */
		PULL_DOWN_TO_REFRESH(0x1), PULL_UP_TO_REFRESH(0x2), BOTH(0x3);

		private final int value;

		Mode(int value) {
			this.value = value;
		}

		public boolean canPullDown() {
			return this == PULL_DOWN_TO_REFRESH || this == BOTH;
		}

		public boolean canPullUp() {
			return this == PULL_UP_TO_REFRESH || this == BOTH;
		}

		/**
		 * An integer matching no value falls back to PULL_DOWN_TO_REFRESH.
		 */
		static Mode mapIntToMode(int modeInt) {
			for (Mode mode : values()) {
				if (mode.value == modeInt) {
					return mode;
				}
			}
			return PULL_DOWN_TO_REFRESH;
		}
	}

	/**
	 * 刷新监听:onPullDownToRefresh()为下拉刷新,onPullUpToRefresh()为上拉加载
	 */
	public static interface OnRefreshListener2 {
		void onPullDownToRefresh();

		void onPullUpToRefresh();
	}

	/**
	 * State is at PULL_TO_REFRESH at rest or while pulled no further than headerHeight. It becomes
	 * RELEASE_TO_REFRESH once pulled past it, and REFRESHING after such a release until
	 * onRefreshComplete.
	 */
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	static final int MANUAL_REFRESHING = 3;

	/** 手指移动距离与视图移动距离之比 */
	private static final float FRICTION = 2.0f;

	protected T refreshableView;

	private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
	/**
	 * Direction of the current or last pull: with mode BOTH it is chosen per gesture, otherwise it
	 * equals mode.
	 */
	private Mode currentMode = Mode.PULL_DOWN_TO_REFRESH;
	private int state = PULL_TO_REFRESH;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	/**
	 * Header's measured height, also used as the footer's hidden height and as the distance a pull
	 * of either kind must exceed.
	 */
	private int headerHeight;

	private boolean pullToRefreshEnabled = true;
	private boolean disableScrollingWhileRefreshing = true;
	private boolean showViewWhileRefreshing = true;
	private OnRefreshListener2 onRefreshListener;

	private int touchSlop;
	private float lastMotionY;
	private float initialMotionY;
	private boolean isBeingDragged = false;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// A ptrMode attribute overrides the default mode; code-built instances pass null attrs and
		// keep theirs.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
			mode = Mode.mapIntToMode(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0x1));
		}
		currentMode = mode == Mode.BOTH ? Mode.PULL_DOWN_TO_REFRESH : mode;

		// init runs inside this class's constructor, so subclass field initializers have not run
		// yet when createRefreshableView is called.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		headerLayout = new LoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH, a);
		footerLayout = new LoadingLayout(context, Mode.PULL_UP_TO_REFRESH, a);
		// One TypedArray styles both loading layouts, so it is recycled only after both are built.
		a.recycle();
		updateUIForMode();
	}

	/**
	 * The header goes first and the footer last, each only when the mode pulls that way; the
	 * negative padding hides them.
	 */
	private void updateUIForMode() {
		// Header and footer are removed before being re-added, so a repeated call never adds them
		// twice.
		if (this == headerLayout.getParent()) {
			removeView(headerLayout);
		}
		if (mode.canPullDown()) {
			addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (this == footerLayout.getParent()) {
			removeView(footerLayout);
		}
		if (mode.canPullUp()) {
			addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Measured without limits to find the natural height; if that is 0, 60dp is used, e.g. 120
		// px at density 2.
		headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerLayout.getMeasuredHeight();
		if (headerHeight <= 0) {
			headerHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
		}
		int top = mode.canPullDown() ? -headerHeight : 0;
		// The footer is hidden by the header's height as well, and a pull-up must exceed that same
		// height.
		int bottom = mode.canPullUp() ? -headerHeight : 0;
		setPadding(0, top, 0, bottom);
	}

	/** 创建可以刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容已在顶部,可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 内容已在底部,可以上拉 */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener2 listener) {
		onRefreshListener = listener;
	}

	public final boolean isPullToRefreshEnabled() {
		return pullToRefreshEnabled;
	}

	public final void setPullToRefreshEnabled(boolean enable) {
		this.pullToRefreshEnabled = enable;
	}

	public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
		this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
	}

	public final boolean isRefreshing() {
		return state == REFRESHING || state == MANUAL_REFRESHING;
	}

	/**
	 * 刷新完成,收起头部(底部)
	 */
	public final void onRefreshComplete() {
		// Acts only when not at rest, so repeated calls do nothing.
		if (state != PULL_TO_REFRESH) {
			onReset();
		}
	}

	public void setPullLabel(String pullLabel, Mode mode) {
		if (mode.canPullDown()) {
			headerLayout.setPullLabel(pullLabel);
		}
		if (mode.canPullUp()) {
			footerLayout.setPullLabel(pullLabel);
		}
	}

	public void setRefreshingLabel(String refreshingLabel, Mode mode) {
		if (mode.canPullDown()) {
			headerLayout.setRefreshingLabel(refreshingLabel);
		}
		if (mode.canPullUp()) {
			footerLayout.setRefreshingLabel(refreshingLabel);
		}
	}

	public void setReleaseLabel(String releaseLabel, Mode mode) {
		if (mode.canPullDown()) {
			headerLayout.setReleaseLabel(releaseLabel);
		}
		if (mode.canPullUp()) {
			footerLayout.setReleaseLabel(releaseLabel);
		}
	}

	protected final LoadingLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final LoadingLayout getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderHeight() {
		return headerHeight;
	}

	protected final Mode getCurrentMode() {
		return currentMode;
	}

	protected final int getState() {
		return state;
	}

	public final boolean shouldShowViewWhileRefreshing() {
		return showViewWhileRefreshing;
	}

	protected final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	/**
	 * Moves at once with scrollTo; no animation runs.
	 */
	protected final void smoothScrollTo(int y) {
		scrollTo(0, y);
	}

	/**
	 * 回到初始状态:头部、底部收起
	 */
	protected void onReset() {
		state = PULL_TO_REFRESH;
		isBeingDragged = false;
		headerLayout.reset();
		footerLayout.reset();
		smoothScrollTo(0);
	}

	/**
	 * 进入刷新状态;doScroll时停在露出头部(底部)的位置
	 */
	protected void onRefreshing(boolean doScroll) {
		// With mode BOTH both layouts show the refreshing label, including the one out of view.
		if (mode.canPullDown()) {
			headerLayout.refreshing();
		}
		if (mode.canPullUp()) {
			footerLayout.refreshing();
		}
		if (doScroll) {
			if (showViewWhileRefreshing) {
				// Keeps the header (negative scroll) or the footer (positive scroll) exactly in
				// view, e.g. -120 for a 120 px header.
				smoothScrollTo(currentMode == Mode.PULL_DOWN_TO_REFRESH ? -headerHeight : headerHeight);
			} else {
				smoothScrollTo(0);
			}
		}
	}

	private boolean isReadyForPull() {
		switch (mode) {
		case PULL_DOWN_TO_REFRESH:
			return isReadyForPullDown();
		case PULL_UP_TO_REFRESH:
			return isReadyForPullUp();
		case BOTH:
			// With BOTH either edge lets the gesture be considered; which direction it becomes is
			// decided on MOVE.
			return isReadyForPullUp() || isReadyForPullDown();
		default:
			return false;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled) {
			return false;
		}
		// While refreshing, every touch is taken and consumed here, so the content cannot scroll.
		if (isRefreshing() && disableScrollingWhileRefreshing) {
			return true;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		// Once a drag has started, later events are intercepted and go straight to onTouchEvent.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPull()) {
				final float y = event.getY();
				final float dy = y - lastMotionY;
				// dy is measured from lastMotionY. The move must exceed the slop, go a direction
				// the mode allows, and find the content at that edge.
				if (Math.abs(dy) > touchSlop) {
					if (mode.canPullDown() && dy >= 1f && isReadyForPullDown()) {
						lastMotionY = y;
						isBeingDragged = true;
						if (mode == Mode.BOTH) {
							currentMode = Mode.PULL_DOWN_TO_REFRESH;
						}
					} else if (mode.canPullUp() && dy <= -1f && isReadyForPullUp()) {
						lastMotionY = y;
						isBeingDragged = true;
						if (mode == Mode.BOTH) {
							currentMode = Mode.PULL_UP_TO_REFRESH;
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Records the start of a possible drag; DOWN itself is never intercepted, so the child
			// still receives it.
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				isBeingDragged = false;
			}
			break;
		default:
			break;
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled) {
			return false;
		}
		if (isRefreshing() && disableScrollingWhileRefreshing) {
			return true;
		}
		// A DOWN flagged as touching a screen edge is refused.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// Returning true on DOWN keeps this view receiving the rest of the gesture when no
			// child took it.
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				// Released past the threshold, refresh starts and the listener runs for
				// currentMode; any shorter pull scrolls straight back to 0.
				if (state == RELEASE_TO_REFRESH) {
					setRefreshingInternal(true);
					if (onRefreshListener != null) {
						if (currentMode == Mode.PULL_DOWN_TO_REFRESH) {
							onRefreshListener.onPullDownToRefresh();
						} else {
							onRefreshListener.onPullUpToRefresh();
						}
					}
				} else {
					smoothScrollTo(0);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	private void setRefreshingInternal(boolean doScroll) {
		state = REFRESHING;
		onRefreshing(doScroll);
	}

	/**
	 * Moves the header or footer with the finger and switches between "pull" and "release".
	 */
	private void pullEvent() {
		final int newHeight;
		final int oldHeight = getScrollY();
		if (currentMode == Mode.PULL_UP_TO_REFRESH) {
			// The distance from the DOWN point is halved by FRICTION, and only the current
			// direction counts: a finger 300 px below its start gives -150 when pulling down, and
			// 0 when pulling up.
			newHeight = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
		} else {
			newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		}
		setHeaderScroll(newHeight);
		if (newHeight != 0) {
			// The state crosses at headerHeight both ways. With a 120 px header, a 121 px scroll
			// switches to release, and coming back to 120 returns to pull. A scroll of 0 leaves
			// the state as it was.
			if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
				state = RELEASE_TO_REFRESH;
				if (currentMode == Mode.PULL_UP_TO_REFRESH) {
					footerLayout.releaseToRefresh();
				} else {
					headerLayout.releaseToRefresh();
				}
			} else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
				state = PULL_TO_REFRESH;
				if (currentMode == Mode.PULL_UP_TO_REFRESH) {
					footerLayout.pullToRefresh();
				} else {
					headerLayout.pullToRefresh();
				}
			}
		}
		if (oldHeight != newHeight) {
			invalidate();
		}
	}
}
