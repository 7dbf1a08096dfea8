/*
 * Forwards a tap on a row's nickname and signature area to loadMoreIfNeeded, using the row
 * position fixed when the listener was bound.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class CommentIconClickListener implements View.OnClickListener {

	final NearbyInfoListAdapter adapter;
	private final int position;

	CommentIconClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.loadMoreIfNeeded(this.position);
	}

}
