package com.quadevik.activity.WeiZhangChaXun;

import com.baidu.location.BDLocation;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationCallback;

class LocationRefreshListener implements LocationCallback {
    final WeiZhangDaiBanDianLieBiaoActivity activity;

    LocationRefreshListener(WeiZhangDaiBanDianLieBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // A null location is ignored; the first page is loaded again only once a fix arrives.
        if (location != null) {
            LogUtils.logDebug("WeiZhangDaiBanDianLieBiaoActivity",
                    "刷新当前位置！hasMyDBLocation()");
            activity.loadFirstPage();
        }
    }
}
