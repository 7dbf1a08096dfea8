/*
 * Submits the search when the Enter key is pressed.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
	final ShangJiaLieBiaoActivity activity;

	EnterKeyListener(ShangJiaLieBiaoActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// With no action check, both the down and up events of Enter call submitSearch.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			activity.submitSearch();
		}
		// Returning false lets the event continue to the view's own handling.
		return false;
	}
}
