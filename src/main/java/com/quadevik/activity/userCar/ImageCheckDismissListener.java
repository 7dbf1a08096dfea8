/*
 * Closes the image-check dialog as soon as its image is tapped. The tapped view and position are
 * ignored, and the tap handler does not use the stored activity.
 */
package com.quadevik.activity.userCar;

import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.TouchImageView;

class ImageCheckDismissListener implements ImageCheckDialog.OnImageTapListener {
    final CarDrivingLicenseAddActivity activity;
    private final ImageCheckDialog dialog;

    ImageCheckDismissListener(CarDrivingLicenseAddActivity activity, ImageCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onImageTapped(TouchImageView mView, int position) {
        dialog.dismiss();
    }
}
