/*
 * Opens the car-adding screen when the view is tapped. It uses startActivityForResult with request
 * code 100, so the activity hears back when that screen closes.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.view.View;

class AddCarClickListener implements View.OnClickListener {
    final WeiZhangChaXunXinActivity activity;

    AddCarClickListener(WeiZhangChaXunXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WeiZhangCheLiangTianJiaNewActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
