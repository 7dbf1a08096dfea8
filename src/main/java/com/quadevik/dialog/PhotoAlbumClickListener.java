/*
 * Handles albumButton: it passes code 2 to the dialog's PhotoSelectListener, if one is set, and
 * then cancels the dialog.
 */
package com.quadevik.dialog;

import android.view.View;

class PhotoAlbumClickListener implements View.OnClickListener {
    final PhotoSelectDialog dialog;

    PhotoAlbumClickListener(PhotoSelectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onClick(2);
		}
		dialog.cancel();
	}
}
