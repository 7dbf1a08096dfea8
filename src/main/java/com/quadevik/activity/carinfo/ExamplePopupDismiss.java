/*
 * Dismisses the given PopupWindow on click; CarMarkExamplePopup attaches it to the example popup's
 * root layout.
 */
package com.quadevik.activity.carinfo;

import android.view.View;
import android.widget.PopupWindow;

class ExamplePopupDismiss implements View.OnClickListener {
	private final PopupWindow window;

	ExamplePopupDismiss(PopupWindow window) {
		this.window = window;
	}

	public void onClick(View v) {
		window.dismiss();
	}
}
