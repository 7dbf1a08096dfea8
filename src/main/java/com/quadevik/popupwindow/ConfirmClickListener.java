package com.quadevik.popupwindow;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ChangeCityPopup popup;
	
    ConfirmClickListener(ChangeCityPopup popup) {
		this.popup = popup;
	}
	
	/**
	 * Calls onCityConfirm (which submits the chosen city) only when a listener is set, then dismisses in every case.
	 */
	public void onClick(View view) {
	    if (popup.listener != null) {
	    	popup.listener.onCityConfirm();
	    }

	    popup.dismiss();
	}
}
