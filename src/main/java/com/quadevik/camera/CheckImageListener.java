/*
 * Handles the menu's view button: it closes the menu, then opens a CarMarkExamplePopup over the
 * picker's ImageView and Drawable, which stay null unless the three-argument PhotoPicker
 * constructor was used.
 */
package com.quadevik.camera;

import android.view.View;

import com.quadevik.activity.carinfo.CarMarkExamplePopup;

/**
 * 显示示例图片监听器
 * 
 * @see CarMarkExamplePopup-弹出窗口
 */
class CheckImageListener implements View.OnClickListener {
    final PhotoPicker owner;

    CheckImageListener(PhotoPicker outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(View v) {
        // 关闭菜单窗口
        owner.popupWindow.dismiss();
        new CarMarkExamplePopup(owner.context, owner.imageView, 3, owner.drawable);// 显示图片
    }
}
