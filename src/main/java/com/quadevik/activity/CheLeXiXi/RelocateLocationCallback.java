/*
 * Receives the result of a relocate request started by RelocateClickListener. After a successful
 * fix it runs the same refresh sequence as DiTuModeCallback after a map city change: showLocation,
 * then requestAd, then applyFilters.
 */
package com.quadevik.activity.CheLeXiXi;

import com.baidu.location.BDLocation;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationCallback;

class RelocateLocationCallback implements LocationCallback {

    final RelocateClickListener clickListener;

    RelocateLocationCallback(RelocateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // A null location only resets the relocating text. Otherwise the first option is
        // highlighted again before the dialog is rebuilt.
        if (location == null) {
            clickListener.activity.locationTextView.setText("获取地理位置失败");
        } else {
            // The city dialog may not exist yet, so the tab reset is skipped while it is null.
            if (clickListener.activity.cityDialog != null) {
                clickListener.activity.cityDialog.updateTabs(0);
            }
            LogUtils.logDebug(clickListener.activity.tag, "刷新当前位置！hasMyDBLocation()");
            // The received BDLocation object is not passed on to any of these calls.
            clickListener.activity.showLocation();
            clickListener.activity.requestAd();
            clickListener.activity.applyFilters();
        }
    }

}
