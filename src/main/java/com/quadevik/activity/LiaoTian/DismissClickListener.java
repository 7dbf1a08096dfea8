/*
 * Click listener, tied to a BigImagePopup owner, that closes the PopupWindow it was built with
 * whenever its view is clicked.
 */
package com.quadevik.activity.LiaoTian;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
	final BigImagePopup owner;
	private final PopupWindow window;

	DismissClickListener(BigImagePopup owner, PopupWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
