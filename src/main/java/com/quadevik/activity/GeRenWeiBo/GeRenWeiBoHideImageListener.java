/*
 * Runs when the enlarged photo is tapped: it clears the small photo view's image and background,
 * then hides both overlay views held by the adapter.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.view.View;

class GeRenWeiBoHideImageListener implements View.OnClickListener {
	final GeRenWeiBoAdapter adapter;
	
	GeRenWeiBoHideImageListener(GeRenWeiBoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.smallPhotoView.setVisibility(View.GONE);
		adapter.smallPhotoView.setImageDrawable(null);
		adapter.smallPhotoView.setImageDrawable(null);
		adapter.smallPhotoView
				.setBackgroundDrawable(null);
		adapter.bigImageView.setVisibility(View.GONE);
	}
	
}
