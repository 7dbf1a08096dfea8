/*
 * Opens the adapter's picture viewer for its row with index 7 selected; the adapter binds it to
 * pic8, so indexes run one behind view numbers.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class Picture7ClickListener implements View.OnClickListener{
	
	final NearbyInfoListAdapter adapter;
	private final int position;

	Picture7ClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openPictureViewer(this.position, 7);
	}
}
