/*
 * Closes the record screen's right-side popup and opens the car edit screen with the car id, city
 * and province. It uses request code 903, so the record screen gets the result.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.view.View;

class EditCarClickListener implements View.OnClickListener {
    final WeiZhangCheLiangNewJiLuActivity activity;

    EditCarClickListener(WeiZhangCheLiangNewJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rightPopupLayout.setVisibility(View.GONE);
        activity.rightPopup.setVisibility(View.GONE);
        // The flag is reset along with the two hidden views, so it matches what is on screen.
        activity.popupShown = false;
        Intent mIntent = new Intent(activity.context, WeiZhangCheLiangXiuGaiNewActivity.class);
        mIntent.putExtra("carId", activity.carId);
        mIntent.putExtra("cityName", activity.selectedCity);
        mIntent.putExtra("shengName", activity.selectedProvince);
        activity.startActivityForResult(mIntent, 903);
    }
}
