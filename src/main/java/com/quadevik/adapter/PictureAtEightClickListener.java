/*
 * WeiBoAdapter binds this to pic9View, so the ninth thumbnail opens the picture viewer at index 8
 * of that row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

// Picture index: eight
class PictureAtEightClickListener implements OnClickListener{

	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtEightClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 8);
	}
}
