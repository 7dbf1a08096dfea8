/*
 * Forwards a tap on a row's comment area to the adapter's loadMoreIfNeeded, using the row position
 * fixed when the listener was bound.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

	final NearbyInfoListAdapter adapter;
	private final int position;

	CommentClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.loadMoreIfNeeded(this.position);
	}

}
