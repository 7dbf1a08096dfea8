/*
 * Shows the licence photo in a CarMarkExamplePopup when tapped. The popup gets the activity
 * context, the licence photo view, the value 3 and that view's current drawable.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.activity.carinfo.CarMarkExamplePopup;

class CarMarkingDriverCardClickListener implements android.view.View.OnClickListener {
    final CarMarkingActivity activity;

    CarMarkingDriverCardClickListener(CarMarkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CarMarkExamplePopup(activity.context,
            activity.licensePhotoView, 3, activity.licensePhotoView.getDrawable());
    }
}
