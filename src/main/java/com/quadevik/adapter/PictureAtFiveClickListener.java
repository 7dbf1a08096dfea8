/*
 * WeiBoAdapter binds this to pic6View, so the sixth thumbnail opens the viewer at index 5 of the
 * row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PictureAtFiveClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtFiveClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 5);
	}
}
