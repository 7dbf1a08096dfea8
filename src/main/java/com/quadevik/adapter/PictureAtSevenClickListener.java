/*
 * WeiBoAdapter binds this to pic8View, so the eighth thumbnail opens the picture viewer at index 7
 * of that row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

// Picture index: seven
class PictureAtSevenClickListener implements OnClickListener{

	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtSevenClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 7);
	}
}
