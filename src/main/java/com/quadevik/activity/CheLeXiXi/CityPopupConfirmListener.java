/*
 * Confirms the located-city row. It re-highlights that row, takes the trimmed row text as the
 * city, dismisses the popup and stores the name in cityLocation's imageUrl without setting
 * coordinates. It then restores the title image and reports cityLocation to the listener.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.R;

/**
 * GPS定位确认选择当前城市
 */
class CityPopupConfirmListener implements View.OnClickListener {
    final CityPickerPopup owner;

    CityPopupConfirmListener(CityPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.updateTabs(0);
        owner.selectedCity = owner.gpsText.getText().toString().trim();
        owner.popupWindow.dismiss();
        owner.cityLocation.setImageUrl(owner.selectedCity);
        owner.titleImage.setBackgroundResource(R.drawable.title_xiang);
        owner.listener.onCitySelected(owner.cityLocation);
    }
}
