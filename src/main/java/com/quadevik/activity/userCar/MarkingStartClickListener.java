/*
 * Opens StartMarkActivity when tapped, carrying the car's record id under "id" plus the car id,
 * type and brand.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;

import com.quadevik.common.text.StringUtils2;

class MarkingStartClickListener implements android.view.View.OnClickListener {
    final CarMarkingActivity activity;

    MarkingStartClickListener(CarMarkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, StartMarkActivity.class);
        // The plate number is added under "chepai" only when it is neither null nor a placeholder,
        // so otherwise the started screen gets no plate extra.
        if(!StringUtils2.isNullOrPlaceholder(activity.plateNumber)){
            intent.putExtra("chepai", activity.plateNumber);
        }
        intent.putExtra("id",activity. carInfoId);
        intent.putExtra("carId", activity.carId);
        intent.putExtra("carType", activity.carType);
        intent.putExtra("carBrand", activity.carBrand);
        activity.startActivity(intent);
    }
}
