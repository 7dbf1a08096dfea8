/*
 * Closes the picker's popup menu when cancel is tapped on the activity path; nothing else is
 * reset.
 */
package com.quadevik.camera;

import android.view.View;

/**
 * 取消按钮事件
 * 
 */
class CancelListener implements View.OnClickListener {
    final PhotoPicker owner;

    CancelListener(PhotoPicker outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
