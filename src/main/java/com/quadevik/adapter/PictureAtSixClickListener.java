/*
 * WeiBoAdapter binds this to pic7View, so the seventh thumbnail opens the picture viewer at index
 * 6 of the row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

// Picture index: six
class PictureAtSixClickListener implements OnClickListener{

	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtSixClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 6);
	}
}
