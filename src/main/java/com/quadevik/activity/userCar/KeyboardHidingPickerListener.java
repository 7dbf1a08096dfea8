/*
 * Shows the car body photo help popup on tap, after hiding the soft keyboard when the input method
 * is active and a view has focus. The popup gets carPhotoHelp and the value 1, where the licence
 * variant passes licenseHelp and 2.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.activity.carinfo.CarMarkExamplePopup;

/**
 * 隐藏输入法并显示车身图片帮助 行为监听器
 *
 */
class KeyboardHidingPickerListener implements View.OnClickListener {
    final StartMarkActivity activity;

    KeyboardHidingPickerListener(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {// 如果开启.关闭软键盘
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        new CarMarkExamplePopup(activity.context, activity.carPhotoHelp, 1);
    }
}
