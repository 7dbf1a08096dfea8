/*
 * WeiBoAdapter binds this to pic3View, so the third thumbnail opens the viewer at index 2 of the
 * row's "pics" list.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class PictureAtTwoClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	private final int position;
	
	PictureAtTwoClickListener(WeiBoAdapter ad,int pos){
		adapter = ad;
		position = pos;
	}
	@Override
	public void onClick(View v) {
		adapter.openPictureViewer(position, 2);
	}
}
