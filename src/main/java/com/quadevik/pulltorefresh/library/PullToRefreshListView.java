/*
 * A pull-to-refresh widget whose refreshable view is a ListView. createListView builds an
 * InternalListView that carries its own header and footer loading layouts, hidden at first, next
 * to the base class's loading layouts. While a refresh runs on a non-empty adapter and
 * shouldShowViewWhileRefreshing holds, onRefreshing hides the base layout, shows the in-list copy
 * and scrolls to it. onReset later switches back and restores the position. The label setters
 * update the base layouts and the in-list copies for the matching mode.
 */
package com.quadevik.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quadevik.R;
import com.quadevik.pulltorefresh.library.internal.HeaderViewCallback;
import com.quadevik.pulltorefresh.library.internal.LoadingLayout;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase {

	/**
	 * draw and onTouchEvent catch any Exception. A failed draw leaves that frame undrawn, and a
	 * failed touch is reported as not handled.
	 */
	class InternalListView extends ListView implements HeaderViewCallback {

		/**
		 * Makes sure footerContainer is added only once, however often setAdapter is called.
		 */
		private boolean footerAdded = false;

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void draw(Canvas canvas) {
			try {
				super.draw(canvas);
			} catch (Exception e) {

			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			try {
				return super.onTouchEvent(event);
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			// Add the Footer View at the last possible moment
			if (!footerAdded) {
				// The list is built in createListView before footerContainer is assigned. Adding
				// the footer here means the container exists by then, and it is added before the
				// adapter is set. Passing false makes the footer row non-selectable.
				addFooterView(footerContainer, null, false);
				footerAdded = true;
			}

			super.setAdapter(adapter);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Empty views are handled by the outer widget. The list's own empty-view slot is
			// reached only through setHeaderView, which calls super.setEmptyView.
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setHeaderView(View headerView) {
			super.setEmptyView(headerView);
		}
	}

	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private FrameLayout footerContainer;

	public PullToRefreshListView(Context context) {
		super(context);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Context-menu info comes from the inner list, which is always an InternalListView built
		// by createListView.
		return ((InternalListView) getRefreshableView()).getContextMenuInfo();
	}

	@Override
	public void setPullLabel(final String pullLabel, final Mode mode) {

		super.setPullLabel(pullLabel, mode);

		// The base layouts are updated first. The in-list header then gets the label for pull-down
		// modes and the footer for pull-up modes. The null checks cover calls made before
		// createListView has created them.
		if (null != headerLayout && mode.canPullDown()) {
			headerLayout.setPullLabel(pullLabel);
		}
		if (null != footerLayout && mode.canPullUp()) {
			footerLayout.setPullLabel(pullLabel);
		}
	}

	@Override
	public void setRefreshingLabel(final String refreshingLabel,
			final Mode mode) {

		super.setRefreshingLabel(refreshingLabel, mode);

		if (null != headerLayout && mode.canPullDown()) {
			headerLayout.setRefreshingLabel(refreshingLabel);
		}
		if (null != footerLayout && mode.canPullUp()) {
			footerLayout.setRefreshingLabel(refreshingLabel);
		}
	}

	@Override
	public void setReleaseLabel(final String releaseLabel, final Mode mode) {

		super.setReleaseLabel(releaseLabel, mode);

		if (null != headerLayout && mode.canPullDown()) {
			headerLayout.setReleaseLabel(releaseLabel);
		}
		if (null != footerLayout && mode.canPullUp()) {
			footerLayout.setReleaseLabel(releaseLabel);
		}
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	protected final ListView createListView(Context context, AttributeSet attrs) {
		final ListView lv = new InternalListView(context, attrs);

		// One TypedArray styles both loading layouts. It is recycled right after both are built,
		// so it must not be used after that.
		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.PullToRefresh);

		FrameLayout frame = new FrameLayout(context);
		headerLayout = new LoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH,
				a);
		frame.addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		headerLayout.setVisibility(View.GONE);
		// The header frame is attached at once as a non-selectable header. The footer is held back
		// until setAdapter.
		lv.addHeaderView(frame, null, false);

		footerContainer = new FrameLayout(context);
		footerLayout = new LoadingLayout(context, Mode.PULL_UP_TO_REFRESH,
				a);
		footerContainer.addView(footerLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		footerLayout.setVisibility(View.GONE);

		a.recycle();

		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);

		// Finally return the list view

		return lv;
	}

	@Override
	protected int getFooterCount() {
		// Both counts become 1 once createListView has run, since it creates both layouts
		// together.
		return null != footerLayout ? 1 : 0;
	}

	@Override
	protected int getHeaderCount() {
		return null != headerLayout ? 1 : 0;
	}

	@Override
	protected void onReset() {
		final boolean doScroll;
		final int selection, scrollToHeight;
		final ListAdapter adapter = ((ListView) refreshableView).getAdapter();

		// If we're not showing the Refreshing view, or the list is empty, then
		// the header/footer views won't show so we use the
		// normal method.
		if (!shouldShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
			super.onReset();
			return;
		}

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;

		switch (getCurrentMode()) {

		case PULL_UP_TO_REFRESH:
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLayout;

			// ListView.getCount includes header and footer rows. With 10 items, one header and one
			// footer it returns 12, so selection is 11, the footer row.
			selection = ((ListView) refreshableView).getCount() - 1;
			scrollToHeight = getHeaderHeight();
			// The list is repositioned only when the loading row is already at the visible edge,
			// so a list the user has scrolled away from is left where it is.
			doScroll = ((ListView) refreshableView).getLastVisiblePosition() == selection;
			break;

		case PULL_DOWN_TO_REFRESH:
		default:
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLayout;

			selection = 0;
			// Pull-down uses the negative header height, mirroring the positive value used for
			// pull-up.
			scrollToHeight = -getHeaderHeight();
			doScroll = ((ListView) refreshableView).getFirstVisiblePosition() == 0;
			break;

		}

		// Set our Original View to Visible
		originalLoadingLayout.setVisibility(View.VISIBLE);

		// When getState() returns 3, the selection and header scroll are skipped; the visibility
		// switch and the base reset still happen.
		if (doScroll && getState() != 3) {

			// Set the Selection and scroll to the correct position
			((ListView) refreshableView).setSelection(selection);
			setHeaderScroll(scrollToHeight);
		}

		// The in-list copy is hidden only after the base layout has been made visible again, so
		// one of the two is always showing.
		listViewLoadingLayout.setVisibility(View.GONE);
		// Finally call onReset()
		super.onReset();
	}

	@Override
	protected void onRefreshing(final boolean doScroll) {
		final ListAdapter adapter = ((ListView) refreshableView).getAdapter();

		// If we're not showing the Refreshing view, or the list is empty, then
		// the header/footer views won't show so we use the
		// normal method.
		if (!shouldShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
			super.onRefreshing(doScroll);
			return;
		}

		// The base refresh runs without its own scroll, because the scrolling below aligns the
		// in-list loading row itself.
		super.onRefreshing(false);

		final LoadingLayout origLoadingView, listViewLoadingView;
		final int selection, scrollToHeight;

		switch (getCurrentMode()) {
		case PULL_UP_TO_REFRESH:
			origLoadingView = getFooterLayout();
			listViewLoadingView = footerLayout;
			selection = ((ListView) refreshableView).getCount() - 1;
			// The target offsets the current scroll by one header height. For example, with
			// getScrollY() at -80 and a header height of 60, pull-up gives -140 and pull-down
			// gives -20.
			scrollToHeight = getScrollY() - getHeaderHeight();
			break;

		case PULL_DOWN_TO_REFRESH:
		default:
			origLoadingView = getHeaderLayout();
			listViewLoadingView = headerLayout;
			scrollToHeight = getScrollY() + getHeaderHeight();
			selection = 0;
			break;
		}

		if (doScroll) {
			// We scroll slightly so that the ListView's header/footer is at the
			// same Y position as our normal header/footer
			setHeaderScroll(scrollToHeight);
		}

		// Hide our original Loading View
		origLoadingView.setVisibility(View.INVISIBLE);

		// Show the ListView Loading View and set it to refresh.
		listViewLoadingView.setVisibility(View.VISIBLE);
		// Only the in-list copy is put into its refreshing state; the base layout was just made
		// invisible.
		listViewLoadingView.refreshing();

		// The list first jumps so the loading row is in view, then smoothScrollTo(0) animates the
		// widget's own scroll back to rest.
		if (doScroll) {
			// Make sure the ListView is scrolled to show the loading
			// header/footer
			((ListView) refreshableView).setSelection(selection);

			// Smooth scroll as normal
			smoothScrollTo(0);
		}
	}
}
