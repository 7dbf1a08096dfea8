/*
 * Shows the driving-licence photo help popup on tap. It first hides the soft keyboard when the
 * input method is active and a view has focus. The popup is built with licenseHelp and the value
 * 2, where the car photo variant passes carPhotoHelp and 1.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.activity.carinfo.CarMarkExamplePopup;

/**
 * 行驶证图片帮助 行为监听器
 *
 */
class BackPickerClickListener implements View.OnClickListener {
    final StartMarkActivity activity;

    BackPickerClickListener(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {// 如果开启.关闭软键盘
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        new CarMarkExamplePopup(activity.context, activity.licenseHelp, 2);
    }
}
