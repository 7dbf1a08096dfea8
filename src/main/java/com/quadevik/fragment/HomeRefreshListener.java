/*
 * Pull-to-refresh listener for HomeFragment's list: both directions call requestDocuments(false),
 * and only pull-down resets pageIndex to 1 first.
 */
package com.quadevik.fragment;

import android.widget.ListView;

import com.quadevik.ToolUtils.pullrefresh.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment homefragment) {
        this.fragment = homefragment;
    }

    // 从第一页重新加载
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.requestDocuments(false);
    }

    // 加载下一页
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageIndex is not touched here; HomeDocumentCallback advances it after each appended
        // page.
        fragment.requestDocuments(false);
    }
}
