/*
 * Opens NianJianDaiBanActivity for the car on screen. It passes the activity's current carId and
 * car fields as extras, plus the isXiangQing flag set to true.
 */
package com.quadevik.activity.NianJianDaiBan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DaiBanOpenListener implements View.OnClickListener {
    final NianJianXiangQingActivity activity;

    DaiBanOpenListener(NianJianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,
                NianJianDaiBanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("carId", activity.carId);
        bundle.putString("chepai", activity.plateNumber);
        bundle.putString("CheJiaHao", activity.frameNumber);
        bundle.putString("pinpai", activity.brand);
        bundle.putString("kuanshi", activity.model);
        bundle.putBoolean("isXiangQing", true);
        intent.putExtras(bundle);
        // Request code 10001 marks this launch, so the result comes back to this activity with
        // that code.
        activity.startActivityForResult(intent, 10001);
    }
}
