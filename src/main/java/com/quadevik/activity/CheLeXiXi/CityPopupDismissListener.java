/*
 * Closes the city popup without making a selection and sets the title image back to title_xiang;
 * the city listener is not called.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.R;

/**
 * 关闭弹窗
 */
class CityPopupDismissListener implements View.OnClickListener {
    final CityPickerPopup owner;

    CityPopupDismissListener(CityPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.titleImage.setBackgroundResource(R.drawable.title_xiang);
    }
}
