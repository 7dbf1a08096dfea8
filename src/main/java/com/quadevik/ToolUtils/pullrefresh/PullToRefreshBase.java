/*
 * Subclasses supply the content view and report when it sits at its top or bottom edge.
 * onInterceptTouchEvent takes a gesture from the child once a move passes the touch slop at a
 * ready edge. onTouchEvent then scrolls the container by the finger move divided by OFFSET_RADIO
 * and updates the header or footer state. On release from RELEASE_TO_REFRESH the listener is
 * called, and that end stays open at its own height until onPullDownRefreshComplete or
 * onPullUpRefreshComplete. The constructor calls createRefreshableView, so subclasses must not
 * rely on their own field initialisers there.
 */
package com.quadevik.ToolUtils.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.quadevik.ToolUtils.pullrefresh.ILoadingLayout.State;

/**
 * 下拉刷新、上拉加载的容器:头部、可刷新的视图、底部竖排。头部和底部藏在上下padding之外,
 * 拉动时整体滚动把它们露出来;松手时超过头部(底部)高度就开始刷新(加载),否则弹回。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新监听:下拉刷新和上拉加载
	 */
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/** 手指移动距离与视图移动距离之比 */
	private static final float OFFSET_RADIO = 2.5f;
	/** 头部、底部尚未量出高度时用的高度(dp) */
	private static final int DEFAULT_LOADING_HEIGHT_DP = 60;

	/**
	 * Package-private so subclasses in this package can read the content view directly.
	 */
	T refreshableView;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private OnRefreshListener<T> refreshListener;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;

	/**
	 * REFRESHING means that end's refresh is running, RESET that one finished, and NONE that none
	 * has started.
	 */
	private State pullDownState = State.NONE;
	private State pullUpState = State.NONE;

	/**
	 * Minimum move in pixels before a drag can be taken from the child.
	 */
	private final int touchSlop;
	private float lastMotionY = -1;
	/**
	 * Shared by both touch methods: once set, the rest of the gesture is intercepted and scrolled
	 * here.
	 */
	private boolean isHandledTouchEvent = false;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = createHeaderLoadingLayout(context, attrs);
		footerLayout = createFooterLoadingLayout(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// A weight of 1 with zero height lets the content fill whatever space the header and
		// footer leave.
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Padding is set again in onSizeChanged; until a loading layout reports a positive size,
		// the 60 dp default is used.
		refreshLoadingViewsSize();
	}

	/** 创建可以刷新的视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容已在顶部,可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 内容已在底部,可以上拉 */
	protected abstract boolean isReadyForPullUp();

	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new HeaderLoadingLayout(context);
	}

	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return new FooterLoadingLayout(context);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public LoadingLayout getHeaderLoadingLayout() {
		return headerLayout;
	}

	public LoadingLayout getFooterLoadingLayout() {
		return footerLayout;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	public boolean isPullRefreshEnabled() {
		return pullRefreshEnabled;
	}

	public boolean isPullLoadEnabled() {
		return pullLoadEnabled;
	}

	public boolean isPullRefreshing() {
		return pullDownState == State.REFRESHING;
	}

	public boolean isPullLoading() {
		return pullUpState == State.REFRESHING;
	}

	/**
	 * 下拉刷新结束:头部收回
	 */
	public void onPullDownRefreshComplete() {
		if (isPullRefreshing()) {
			pullDownState = State.RESET;
			headerLayout.setState(State.RESET);
			scrollTo(0, 0);
		}
	}

	/**
	 * 上拉加载结束:底部收回
	 */
	public void onPullUpRefreshComplete() {
		if (isPullLoading()) {
			pullUpState = State.RESET;
			footerLayout.setState(State.RESET);
			scrollTo(0, 0);
		}
	}

	private int getHeaderHeight() {
		int size = headerLayout.getContentSize();
		// For example, at density 2.0 the 60 dp default is 120 px.
		return size > 0 ? size : dpToPx(DEFAULT_LOADING_HEIGHT_DP);
	}

	private int getFooterHeight() {
		int size = footerLayout.getContentSize();
		return size > 0 ? size : dpToPx(DEFAULT_LOADING_HEIGHT_DP);
	}

	private int dpToPx(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 60 dp at density 1.33 is 79.8
		// + 0.5 = 80.3, which gives 80.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The header and footer sit outside the top and bottom padding until pulled into view.
	 */
	private void refreshLoadingViewsSize() {
		// For example, a 120 px header and a 100 px footer give top padding -120 and bottom
		// padding -100.
		setPadding(getPaddingLeft(), -getHeaderHeight(), getPaddingRight(), -getFooterHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With both directions off, every touch goes straight to the child.
		if (!pullRefreshEnabled && !pullLoadEnabled) {
			return false;
		}
		final int action = event.getAction();
		// Up or cancel ends interception; if this view already owns the gesture, onTouchEvent
		// handles the release.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isHandledTouchEvent = false;
			return false;
		}
		// Once a gesture is taken, its later events stay here without rechecking.
		if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			isHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = event.getY() - lastMotionY;
			// A non-zero scroll means a header or footer is already partly open, so even a small
			// move is taken.
			if (Math.abs(deltaY) > touchSlop || getScrollY() != 0) {
				// Pull-down is checked first; pull-up is considered only when pull-down is off,
				// loading is running, or the content is not at its top.
				if (pullRefreshEnabled && !isPullLoading() && isReadyForPullDown()) {
					// Down moves, or an already opened header, belong to the pull.
					isHandledTouchEvent = deltaY > 0 || getScrollY() < 0;
				} else if (pullLoadEnabled && !isPullRefreshing() && isReadyForPullUp()) {
					// Up moves, or an already opened footer, belong to the pull-up.
					isHandledTouchEvent = deltaY < 0 || getScrollY() > 0;
				}
				if (isHandledTouchEvent) {
					// Moving the anchor here keeps the slop distance from turning into a jump on
					// the first onTouchEvent move.
					lastMotionY = event.getY();
				}
			}
			break;
		default:
			break;
		}
		return isHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = event.getY();
			isHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = event.getY() - lastMotionY;
			// The anchor moves on every event, so deltaY is only the latest step; a 25 px finger
			// move scrolls 10 px.
			lastMotionY = event.getY();
			// getScrollY() < 0 lets an open header follow the finger back up, even though that
			// move is negative.
			if (pullRefreshEnabled && !isPullLoading() && isReadyForPullDown() && (deltaY > 0 || getScrollY() < 0)) {
				pullHeaderLayout(deltaY / OFFSET_RADIO);
				isHandledTouchEvent = true;
				handled = true;
			} else if (pullLoadEnabled && !isPullRefreshing() && isReadyForPullUp() && (deltaY < 0 || getScrollY() > 0)) {
				pullFooterLayout(deltaY / OFFSET_RADIO);
				isHandledTouchEvent = true;
				handled = true;
			} else {
				isHandledTouchEvent = false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isHandledTouchEvent) {
				isHandledTouchEvent = false;
				// The scroll sign tells which end was pulled: negative is the header, positive the
				// footer.
				if (getScrollY() < 0) {
					if (pullRefreshEnabled && pullDownState == State.RELEASE_TO_REFRESH) {
						startRefreshing();
						handled = true;
					}
					// Runs after startRefreshing, so a started refresh leaves the header open at
					// its height and any other release closes it.
					resetHeaderLayout();
				} else if (getScrollY() > 0) {
					if (pullLoadEnabled && pullUpState == State.RELEASE_TO_REFRESH) {
						startLoading();
						handled = true;
					}
					resetFooterLayout();
				}
			}
			break;
		default:
			break;
		}
		return handled;
	}

	private void pullHeaderLayout(float delta) {
		int oldScrollY = getScrollY();
		// Pushing an open header back up stops at 0 instead of opening the footer: with scrollY
		// -20 and delta -30, -20 + 30 = 10 >= 0, so the view snaps to 0.
		if (delta < 0 && oldScrollY - delta >= 0) {
			scrollTo(0, 0);
			return;
		}
		// A downward delta of 40 moves scrollY from 0 to -40.
		scrollBy(0, -(int) delta);
		// While a refresh runs, the state stays REFRESHING, so a pull then only moves the header.
		if (!isPullRefreshing()) {
			// With a 120 px header, scrollY -130 gives RELEASE_TO_REFRESH and -100 gives
			// PULL_TO_REFRESH.
			pullDownState = Math.abs(getScrollY()) > getHeaderHeight() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			headerLayout.setState(pullDownState);
		}
	}

	private void pullFooterLayout(float delta) {
		int oldScrollY = getScrollY();
		// Mirrors the header case: pulling an open footer back down stops at 0.
		if (delta > 0 && oldScrollY - delta <= 0) {
			scrollTo(0, 0);
			return;
		}
		scrollBy(0, -(int) delta);
		if (!isPullLoading()) {
			pullUpState = Math.abs(getScrollY()) > getFooterHeight() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			footerLayout.setState(pullUpState);
		}
	}

	/**
	 * While refreshing the header stays open at its own height; otherwise it closes.
	 */
	private void resetHeaderLayout() {
		if (isPullRefreshing()) {
			scrollTo(0, -getHeaderHeight());
		} else {
			scrollTo(0, 0);
		}
	}

	private void resetFooterLayout() {
		if (isPullLoading()) {
			scrollTo(0, getFooterHeight());
		} else {
			scrollTo(0, 0);
		}
	}

	private void startRefreshing() {
		// Keeps the listener from being called twice for one refresh.
		if (isPullRefreshing()) {
			return;
		}
		pullDownState = State.REFRESHING;
		headerLayout.setState(State.REFRESHING);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		if (isPullLoading()) {
			return;
		}
		pullUpState = State.REFRESHING;
		footerLayout.setState(State.REFRESHING);
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}
}
