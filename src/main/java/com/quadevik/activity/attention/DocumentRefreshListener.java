/*
 * Turns pulls on the document list into page requests.
 */
package com.quadevik.activity.attention;

import android.widget.ListView;

import com.quadevik.ToolUtils.pullrefresh.PullToRefreshBase;

/**
 * @Package com.quadevik.activity.attention
 */
class DocumentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ShopAttentionListActivity activity;

    DocumentRefreshListener(ShopAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 makes the result handler clear the documents before adding the new page.
        activity.documentPage = 1;
        activity.requestData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps documentPage, which already points past the last loaded page.
        activity.requestData(false);
    }
}
