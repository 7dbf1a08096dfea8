/*
 * Closes the image check dialog when its image is tapped; the tapped view and the degree value are
 * ignored, and the held activity is not used.
 */
package com.quadevik.activity.paonanxiche;

import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.TouchImageView;

class ImageDialogListener implements ImageCheckDialog.OnImageTapListener {

	private final ImageCheckDialog dialog;

	final OrderDetailActivity activity;

	ImageDialogListener(final OrderDetailActivity activity, final ImageCheckDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onImageTapped(final TouchImageView view, final int completeDegree) {
		dialog.dismiss();
	}
}
