/*
 * On a tap, reads the activity's service call text, trims surrounding whitespace and passes it
 * with the activity context to PhoneDialer.confirmDial.
 */
package com.quadevik.activity.userCar;

import android.view.View;

import com.quadevik.call.PhoneDialer;

class CarMarkingCopyClickListener implements android.view.View.OnClickListener {
    final CarMarkingActivity activity;

    CarMarkingCopyClickListener(CarMarkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming keeps stray spaces around the number out of the string handed to the dialer.
        String pathCall = activity.serviceCallText.getText().toString().trim();
        PhoneDialer.confirmDial(activity.context, pathCall);
    }
}
