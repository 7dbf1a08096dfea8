/*
 * Serves as the detail screen's reload button handler, passing the whole action to the activity.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final ShowWeiZhangXiangQingActivity activity;

    ReloadClickListener2(ShowWeiZhangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reload runs showChangeCityPopup again.
        activity.showChangeCityPopup();
    }
}
