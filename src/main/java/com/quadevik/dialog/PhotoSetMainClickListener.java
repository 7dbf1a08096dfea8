/*
 * Handles mainPageButton: it passes code 0 to the dialog's PhotoSelectListener, if one is set,
 * then cancels the dialog.
 */
package com.quadevik.dialog;

import android.view.View;

class PhotoSetMainClickListener implements View.OnClickListener {
    final PhotoSelectDialog dialog;

    PhotoSetMainClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onClick(0);
		} 
		dialog.cancel();
	}
}
