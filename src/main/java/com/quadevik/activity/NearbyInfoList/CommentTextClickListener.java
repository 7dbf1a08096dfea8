/*
 * Forwards a tap on a row's full-text toggle label to loadMoreIfNeeded, using the row position
 * fixed when the listener was bound.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class CommentTextClickListener implements View.OnClickListener {

	final NearbyInfoListAdapter adapter;
	private final int position;

	CommentTextClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.loadMoreIfNeeded(this.position);
	}

}
