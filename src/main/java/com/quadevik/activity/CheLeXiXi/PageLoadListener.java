/*
 * Adapts the WeiXiuBaoYang paging callback for CheLeXiXiActivity, written with its full name
 * because this class shares its simple name.
 */
package com.quadevik.activity.CheLeXiXi;

import com.quadevik.common.log.LogUtils;

/**
 * 分页加载监听器
 *
 */
class PageLoadListener implements com.quadevik.activity.WeiXiuBaoYang.PageLoadListener {
    final CheLeXiXiActivity activity;

    PageLoadListener(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPage(int page) {
        LogUtils.logDebug(activity.tag, "分页加载！！mIntYeMa = " + page + ";");
        // The page passed in is only logged. When serviceAvailable is set, the request uses the
        // activity's own pageIndex, carTypeIndex, sortIndex and distance.
        if(activity.serviceAvailable) {
            activity.loadShops(activity.pageIndex, activity.carTypeIndex, activity.sortIndex, activity.distance);
            LogUtils.logDebug(activity.tag, "12345_mStrJuLi = " + activity.distance);
        }
    }
}
