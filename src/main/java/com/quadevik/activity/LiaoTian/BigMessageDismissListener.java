/*
 * Click listener that closes the PopupWindow it was built with; BigMessagePopup puts it on the
 * popup's root content view.
 */
package com.quadevik.activity.LiaoTian;

import android.view.View;
import android.widget.PopupWindow;

class BigMessageDismissListener implements View.OnClickListener {
	final BigMessagePopup owner;
	private final PopupWindow window;

	BigMessageDismissListener(BigMessagePopup owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
