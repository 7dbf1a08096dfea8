/*
 * WeiBoAdapter binds this to pic2View, so the second thumbnail opens the viewer at index 1 of the
 * row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PictureAtOneClickListener implements OnClickListener{
	
	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtOneClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 1);
	}
}
