/*
 * Selects Quzhou. It writes the name into the caller's city text, highlights tab 2 and closes the
 * popup. It then fills cityLocation with Quzhou's latitude as desc, its longitude as label and the
 * name as imageUrl, restores the title image and reports cityLocation to the listener.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.R;

/**
 * 选择衢州城市
 */
class QuzhouSelectListener implements View.OnClickListener {
    final CityPickerPopup owner;

    QuzhouSelectListener(CityPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectedCity = "衢州";
        owner.cityText.setText(owner.selectedCity);
        owner.updateTabs(2);
        owner.popupWindow.dismiss();
        owner.cityLocation.setDesc(owner.quzhouLatitude);
        owner.cityLocation.setLabel(owner.quzhouLongitude);
        owner.cityLocation.setImageUrl(owner.selectedCity);
        owner.titleImage.setBackgroundResource(R.drawable.title_xiang);
        owner.listener.onCitySelected(owner.cityLocation);
    }
}
