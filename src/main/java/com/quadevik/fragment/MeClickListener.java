/*
 * Forwards a click to the fragment's openCarBrandAdd; the clicked view is not used.
 */
package com.quadevik.fragment;

import android.view.View;

class MeClickListener implements View.OnClickListener{
	
	final MeFragment fragment;
	MeClickListener(MeFragment fragment ){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openCarBrandAdd();
	}
}
