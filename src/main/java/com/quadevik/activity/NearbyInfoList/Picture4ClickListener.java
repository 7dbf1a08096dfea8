/*
 * Opens the adapter's picture viewer for its row with index 4 selected; the adapter binds it to
 * pic5, so indexes run one behind view numbers.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class Picture4ClickListener implements View.OnClickListener{
	
	final NearbyInfoListAdapter adapter;
	private final int position;

	Picture4ClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openPictureViewer(this.position, 4);
	}
}
