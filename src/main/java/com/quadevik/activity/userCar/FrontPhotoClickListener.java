/*
 * Opens the photo menu for the car body picture on tap, after hiding the soft keyboard when the
 * input method is active and a view has focus. It sets pictureType to 1 before the menu, where
 * SecondPhotoClickListener sets 2. It then chooses between an empty picker and one seeded with the
 * current image.
 */
package com.quadevik.activity.userCar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.camera.PhotoPicker;

/**
 * 车身图片点击监听器
 *
 */
class FrontPhotoClickListener implements View.OnClickListener {
    final StartMarkActivity activity;

    FrontPhotoClickListener(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {// 如果开启.关闭软键盘
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.pictureType = 1;
        // Equal constant states mean the view still shows the default image, so the picker opens
        // without the check button. Any other image is passed in, and the check button is shown.
        if (activity.carPhotoView.getDrawable().getConstantState().equals(
                QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.dian_ji_pai_she).getConstantState())) {// 判断车身ImageView图片是否为默认图片。,是为TRUE

            PhotoPicker photo = new PhotoPicker(activity.context);
            photo.setShowCheckButton(false);
            photo.showMenu(activity, activity.carPhotoView);
        } else {
            PhotoPicker photo = new PhotoPicker(activity.context, activity.carPhotoView, activity.carPhotoView.getDrawable());
            photo.setShowCheckButton(true);
            photo.showMenu(activity, activity.carPhotoView);
        }
    }
}
