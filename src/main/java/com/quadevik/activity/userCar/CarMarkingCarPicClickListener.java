/*
 * Shows the car photo in a CarMarkExamplePopup when tapped. The popup gets the activity context,
 * the photo view, the value 3 and whatever drawable that view currently displays.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.activity.carinfo.CarMarkExamplePopup;

class CarMarkingCarPicClickListener implements android.view.View.OnClickListener {
    final CarMarkingActivity activity;

    CarMarkingCarPicClickListener(CarMarkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CarMarkExamplePopup(activity.context,
            activity.carPhotoView, 3, activity.carPhotoView.getDrawable());
    }
}
