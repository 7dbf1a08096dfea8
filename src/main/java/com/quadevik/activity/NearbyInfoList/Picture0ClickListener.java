/*
 * Opens the adapter's picture viewer with index 0 selected, for the row position captured at bind
 * time; the adapter binds it to firstPic.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class Picture0ClickListener implements View.OnClickListener{

	final NearbyInfoListAdapter adapter;
	private final int position;

	Picture0ClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openPictureViewer(this.position, 0);
	}
}
