/*
 * Click listener that closes the PopupWindow it was built with; BigMessagePopup sets it on the
 * message text view.
 */
package com.quadevik.activity.LiaoTian;

import android.view.View;
import android.widget.PopupWindow;

class BigMessageTextDismissListener implements View.OnClickListener {
	final BigMessagePopup owner;
	private final PopupWindow window;

	BigMessageTextDismissListener(BigMessagePopup owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
