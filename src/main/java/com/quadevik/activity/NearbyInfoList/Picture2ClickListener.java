/*
 * Opens the adapter's picture viewer for its row with index 2 selected; the adapter binds it to
 * pic3, so indexes run one behind view numbers.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class Picture2ClickListener implements View.OnClickListener{
	
	final NearbyInfoListAdapter adapter;
	private final int position;

	Picture2ClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.openPictureViewer(this.position, 2);
	}
}
