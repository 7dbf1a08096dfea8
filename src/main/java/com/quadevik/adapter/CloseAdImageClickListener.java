/*
 * Hides the adapter's ad image and its close icon when clicked, and clears the image's drawables
 * so the picture is no longer held.
 */
package com.quadevik.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class CloseAdImageClickListener implements OnClickListener{
	final WeiBoAdapter adapter;
	CloseAdImageClickListener(WeiBoAdapter ad){
		adapter = ad;
	}
	
	@Override
	public void onClick(View arg0) {
		adapter.adImage.setVisibility(View.GONE);
		adapter.adImage.setImageDrawable(null);
		adapter.adImage.setBackgroundDrawable(null);
		adapter.adCloseView.setVisibility(View.GONE);
	}
}
