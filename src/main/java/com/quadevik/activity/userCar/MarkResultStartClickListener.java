/*
 * Opens StartMarkActivity for the same car when tapped. It passes the plate number under "chepai"
 * along with the car id, type and brand, and leaves this activity running underneath.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;

class MarkResultStartClickListener implements android.view.View.OnClickListener {
    final CarMarkResultActivity activity;

    MarkResultStartClickListener(CarMarkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, StartMarkActivity.class);
        intent.putExtra("chepai", activity.plateNumber);
        intent.putExtra("carId", activity.carId);
        intent.putExtra("carType", activity.carType);
        intent.putExtra("carBrand", activity.carBrand);
        activity.startActivity(intent);
    }
}
