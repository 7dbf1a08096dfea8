/*
 * WeiBoAdapter binds this to pic1View, so the first grid thumbnail opens the viewer at index 0 of
 * the row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PictureAtZeroAltClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtZeroAltClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 0);
	}
}
