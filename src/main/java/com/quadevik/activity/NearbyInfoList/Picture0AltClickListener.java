/*
 * Opens the adapter's picture viewer for its row with index 0 selected; the adapter binds it to
 * pic1, and firstPic also opens index 0.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class Picture0AltClickListener implements View.OnClickListener{
	
	final NearbyInfoListAdapter adapter;
	private final int position;

	Picture0AltClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openPictureViewer(this.position,0);
	}
}
