/*
 * Logs the response text of the shop activity list request and passes it to
 * ShangJiaFuWuListActivity.parseResult; the constructor forwards context, tag, params and lock to
 * BaseHttpTask unchanged.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class ServiceListTask extends BaseHttpTask {
    final ShangJiaFuWuListActivity activity;

    ServiceListTask(ShangJiaFuWuListActivity activity, Context context, String tag, Map params, boolean lock) {
        super(context, tag, params, lock);
        this.activity = activity;
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebugFor(this, "商铺活动列表：mIntPage = " + result);
        this.activity.parseResult(result);
    }
}
