/*
 * Closes the given BrandFilterPopup when the view it is set on is clicked.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final BrandFilterPopup filterPopup;

	PopupDismissListener(BrandFilterPopup filterPopup) {
		this.filterPopup = filterPopup;
	}

	@Override
	public void onClick(View view) {
		filterPopup.dismissPopup();
	}
}
