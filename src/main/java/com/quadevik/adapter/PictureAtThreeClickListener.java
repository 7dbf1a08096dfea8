/*
 * WeiBoAdapter binds this to pic4View, so the fourth thumbnail opens the viewer at index 3 of the
 * row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PictureAtThreeClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtThreeClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	
	
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 3);
	}
}
