/*
 * Opens the adapter's picture viewer for its row with index 1 selected; the adapter binds it to
 * pic2, so indexes run one behind view numbers.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class Picture1ClickListener implements View.OnClickListener{
	
	final NearbyInfoListAdapter adapter;
	private final int position;

	Picture1ClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openPictureViewer(this.position, 1);
	}
}
