/*
 * Closes the image-check dialog as soon as its image is tapped. Which view and position were
 * tapped is ignored, and the tap handler does not use the stored activity.
 */
package com.quadevik.activity.userCar;

import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.TouchImageView;

class PlateNumImageDismissListener implements ImageCheckDialog.OnImageTapListener {
    final CarPlateNumAddActivity activity;
    private final ImageCheckDialog dialog;

    PlateNumImageDismissListener(CarPlateNumAddActivity activity, ImageCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onImageTapped(TouchImageView mView, int position) {
        dialog.dismiss();
    }
}
