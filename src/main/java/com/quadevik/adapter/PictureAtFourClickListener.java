/*
 * WeiBoAdapter binds this to pic5View, so the fifth thumbnail opens the viewer at index 4 of the
 * row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PictureAtFourClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtFourClickListener(WeiBoAdapter ad,int pos){
		this.adapter  = ad;
		this.position = pos;
	}
	
	@Override
	public void onClick(View view) {
		adapter.openPictureViewer(position, 4);
	}
}
