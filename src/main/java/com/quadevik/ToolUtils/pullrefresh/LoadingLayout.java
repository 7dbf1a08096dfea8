/*
 * Base class for pull-to-refresh headers and footers: it wraps a content view built by the
 * subclass in a FrameLayout and runs a small state machine. setState records the previous state
 * and calls onStateChanged only on a real change. onStateChanged then dispatches to one hook per
 * state. Subclasses override the hooks and may override onStateChanged to reset views before
 * calling super. The label and drawable setters do nothing here.
 */
package com.quadevik.ToolUtils.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quadevik.ToolUtils.DateUtils;

public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    /** 组件容器视图 */
    private View loadingView;
    /** 当前组件状态 */
    private State currentState = State.NONE;
    /** 上次组件状态 */
    private State previousState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // createLoadingView runs here, inside the base constructor, before any subclass field
        // initializer or constructor body.
        initLoadingView(context, attrs);
    }

    /**
     * 初始化组件容器视图
     * 
     * @param context
     * @param attrs
     */
    protected void initLoadingView(Context context, AttributeSet attrs) {
        loadingView = createLoadingView(context, attrs);
        if (null == loadingView) {
            // A subclass that returns null fails at construction time.
            throw new NullPointerException("Loading view can not be null.");
        }

        // Full width and natural height; setLoadingVisible later changes only this height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(loadingView, params);
    }

    public void setLoadingVisible(boolean visible) {
        // Acts only when the requested visibility differs from the current one. For example,
        // visible=false while VISIBLE sets the content height to 0 and makes this layout
        // INVISIBLE.
        boolean isVisible = this.getVisibility() == View.VISIBLE;
        if (visible != isVisible) {
            ViewGroup.LayoutParams params = loadingView.getLayoutParams();
            // If the content view has no layout params, nothing changes, not even this view's
            // visibility.
            if (null != params) {
                if (visible) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    params.height = 0;
                }

                this.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
    }

    public void setLoadingDrawable(Drawable drawable) {
    }

    public void setPullLabel(CharSequence pullLabel) {
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
    }

    @Override
    public void setState(State curState) {
        // Repeated calls with the same state do nothing, so the hooks fire once per transition and
        // previousState keeps the last different state.
        if (currentState != curState) {
            previousState = currentState;
            currentState = curState;
            onStateChanged(currentState, previousState);
        }
    }

    @Override
    public State getState() {
        return currentState;
    }

    @Override
    public void setPullProgress(float progress) {
    }

    @Override
    public abstract int getContentSize();

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    protected State getPreviousState() {
        return previousState;
    }

    /**
     * 根据当前{@link State}值采取不同的触发动作
     * 
     * @param curState
     *            当前状态
     * @param oldState
     *            上次状态
     */
    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                // RESET and PULL_TO_REFRESH also refresh the last-updated label with the current
                // time from DateUtils.
                setLastUpdatedLabel(DateUtils.nowDateTime());
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                setLastUpdatedLabel(DateUtils.nowDateTime());
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            // NONE and the deprecated LOADING trigger no hook.
            default:
                break;
        }
    }

    /**
     * {@link State#RESET}
     */
    protected void onReset() {
    }

    /**
     * {@link State#PULL_TO_REFRESH}
     */
    protected void onPullToRefresh() {
    }

    /**
     * {@link State#RELEASE_TO_REFRESH}
     */
    protected void onReleaseToRefresh() {
        Log.i("", "");
    }

    /**
     * {@link State#REFRESHING}
     */
    protected void onRefreshing() {
    }

    /**
     * 已无更多数据
     */
    protected void onNoMoreData() {
    }
}
