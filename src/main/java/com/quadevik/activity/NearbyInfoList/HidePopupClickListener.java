/*
 * Dismisses the adapter's picture popup by hiding the image and its layer and clearing the image
 * and background drawables the image view held.
 */
package com.quadevik.activity.NearbyInfoList;

import android.view.View;

class HidePopupClickListener implements View.OnClickListener{

	final NearbyInfoListAdapter adapter;

	/**
	 * The adapter sets this on its popupLayer, so setPopupViews must have run before any tap
	 * reaches onClick.
	 */
	HidePopupClickListener(NearbyInfoListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.popupImage.setVisibility(View.GONE);
		adapter.popupImage.setImageDrawable(null);
		adapter.popupImage.setImageDrawable(null);
		adapter.popupImage.setBackgroundDrawable(null);
		adapter.popupLayer.setVisibility(View.GONE);
	}
}
