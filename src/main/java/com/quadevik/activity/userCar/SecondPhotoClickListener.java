/*
 * Opens the photo menu for the driving licence picture on tap. It works like the car body listener
 * but uses pictureType 2 and licenseView. The keyboard is hidden first when the input method is
 * active and a view has focus.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.camera.PhotoPicker;

/**
 * 第二张图片的点击监听器
 *
 */
class SecondPhotoClickListener implements View.OnClickListener {
    final StartMarkActivity activity;

    SecondPhotoClickListener(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {// 如果开启.关闭软键盘
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.pictureType = 2;
        // 判断行驶证ImageView图片是否为默认图片
        if (activity.licenseView.getDrawable().getConstantState().equals(
                QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.dian_ji_pai_she).getConstantState())) {

            PhotoPicker photo = new PhotoPicker(activity.context);
            photo.setShowCheckButton(false);
            photo.showMenu(activity, activity.licenseView);
        } else {
            PhotoPicker photo = new PhotoPicker(activity.context, activity.licenseView, activity.licenseView.getDrawable());
            photo.setShowCheckButton(true);
            photo.showMenu(activity, activity.licenseView);

        }
    }
}
