package com.quadevik.activity.XianShiTeHui.Main;

import android.app.Activity;
import android.content.Context;

import com.quadevik.adapter.ProductPriceListAdapter;

class ServiceTabAdapter extends ProductPriceListAdapter {
    final ShangJiaFuWuListActivity activity;

    ServiceTabAdapter(ShangJiaFuWuListActivity activity, Context context, Activity hostActivity) {
        super(context, hostActivity);
        this.activity = activity;
    }

    @Override
    public void loadPage(int pageNo) {
        // Only a page number that differs from the stored one is saved and triggers
        // requestServiceList. Asking for the current page again does nothing.
        if (this.activity.pageNo != pageNo) {
            this.activity.pageNo = pageNo;
            this.activity.requestServiceList();
        }
    }
}
