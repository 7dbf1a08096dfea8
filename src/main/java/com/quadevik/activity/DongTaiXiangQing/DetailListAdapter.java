/*
 * Routes WeiBoAdapter's paging and refresh hooks back to DongTaiXiangQingActivity.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.app.Activity;
import android.content.Context;

import com.quadevik.adapter.WeiBoAdapter;

class DetailListAdapter extends WeiBoAdapter {

    DetailListAdapter(DongTaiXiangQingActivity activity, Context context, Activity ac) {
        super(context, ac);
        this.activity = activity;
    }

    final DongTaiXiangQingActivity activity;

    @Override
    public void loadPage(int page) {
        // A page equal to the activity's pageNum is skipped. loadRecords sets pageNum before its
        // request, so the same page is not requested twice in a row.
        if (this.activity.pageNum != page) {
            this.activity.loadRecords(page);
        }
    }

    @Override
    protected void refresh() {
        // true makes HeadPicsLoader hand the existing commentDataList back to the adapter instead
        // of reloading page 1.
        this.activity.loadDetail(true);
    }
}
