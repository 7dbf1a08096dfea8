/*
 * Starts XuanZeCheLiangActivity for a result when the model field is clicked, using the add-car
 * activity's context.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;

class AddCarChooseModelClickListener implements View.OnClickListener {
    final CheLiangTianJiaActivity activity;

    AddCarChooseModelClickListener(CheLiangTianJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent(activity.context, XuanZeCheLiangActivity.class);
        // The result comes back to the activity with request code 0, so its result handling must
        // match that code.
        activity.startActivityForResult(localIntent, 0);
    }
}
