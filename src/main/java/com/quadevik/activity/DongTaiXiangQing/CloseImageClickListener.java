/*
 * Click handler that calls the activity's closeImages(), hiding and clearing the thumbnail and
 * large image views; the activity attaches it to the top chat layout.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.view.View;

class CloseImageClickListener implements View.OnClickListener {

    CloseImageClickListener(DongTaiXiangQingActivity activity) {
        this.activity = activity;
    }

    final DongTaiXiangQingActivity activity;
    
    @Override
    public void onClick(View view) {
        this.activity.closeImages();
    }
}
