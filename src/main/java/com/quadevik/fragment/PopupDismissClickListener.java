/*
 * Dismisses the Me fragment's popup window, reached through the tip listener it holds.
 */
package com.quadevik.fragment;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener{
	final MeFragment.CarInfoTipListener fragment;
	PopupDismissClickListener(MeFragment.CarInfoTipListener fragment ){
		this.fragment = fragment;
	}


	@Override
	public void onClick(View arg0) {
		fragment.meFragment.popupWindow.dismiss();
	}
};
