/*
 * WeiBoAdapter binds this to firstPicView, which opens the picture viewer at index 0 of the row's
 * "pics" list, the same as pic1View.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

// Picture index: zero
class PictureAtZeroClickListener implements OnClickListener{

	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtZeroClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 0);
	}
}
