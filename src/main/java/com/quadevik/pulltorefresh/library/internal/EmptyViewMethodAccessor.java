/*
 * Declares two setters for attaching an empty view, one marked internal.
 */
package com.quadevik.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
	public void setEmptyViewInternal(View emptyView);
	public void setEmptyView(View emptyView);
}
