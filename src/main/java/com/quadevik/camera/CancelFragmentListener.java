/*
 * Closes the picker's popup menu when cancel is tapped on the fragment path; no intent is started.
 */
package com.quadevik.camera;

import android.view.View;

/**
 * 取消Fragment按钮事件
 * 
 */
class CancelFragmentListener implements View.OnClickListener {
    final PhotoPicker owner;

    CancelFragmentListener(PhotoPicker outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
