/*
 * Handles newPhotoButton: it passes code 1 to the dialog's PhotoSelectListener, if one is set,
 * then cancels the dialog.
 */
package com.quadevik.dialog;

import android.view.View;

class PhotoNewPhotoClickListener implements View.OnClickListener {
    final PhotoSelectDialog dialog;

    PhotoNewPhotoClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onClick(1);
		}
		dialog.cancel();
	}
}
