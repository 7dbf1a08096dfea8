/*
 * Selects Hangzhou. It writes the name into the caller's city text, highlights tab 1 and closes
 * the popup. It then fills cityLocation with Hangzhou's latitude as desc, its longitude as label
 * and the name as imageUrl, restores the title image and reports cityLocation to the listener.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.R;

/**
 * 选择杭州城市
 */
class HangzhouSelectListener implements View.OnClickListener {
    final CityPickerPopup owner;

    HangzhouSelectListener(CityPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectedCity = "杭州";
        owner.cityText.setText(owner.selectedCity);
        owner.updateTabs(1);
        owner.popupWindow.dismiss();
        owner.cityLocation.setDesc(owner.hangzhouLatitude);
        owner.cityLocation.setLabel(owner.hangzhouLongitude);
        owner.cityLocation.setImageUrl(owner.selectedCity);
        owner.titleImage.setBackgroundResource(R.drawable.title_xiang);
        owner.listener.onCitySelected(owner.cityLocation);
    }
}
