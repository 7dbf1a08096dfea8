package com.quadevik.activity.NearbyInfoList;

import android.view.View;

/**
 * The like button of a row. The login gate and the request are in onZanClick.
 */
class ZanClickListener implements View.OnClickListener {

	final NearbyInfoListAdapter adapter;
	private final int position;

	ZanClickListener(NearbyInfoListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onZanClick(this.position);
	}

}
