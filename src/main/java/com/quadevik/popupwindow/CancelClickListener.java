package com.quadevik.popupwindow;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ChangeCityPopup popup;
	
	CancelClickListener(ChangeCityPopup popup) {
		this.popup = popup;
	}
	
	/**
	 * Calls onCityCancel (which reloads the page) only when a listener is set, then dismisses in every case.
	 */
	public void onClick(View view) {
	    if (popup.listener != null) {
	    	popup.listener.onCityCancel();
	    }

	    popup.dismiss();
	}
}
