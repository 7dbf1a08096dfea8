/*
 * Connects the adapter's page trigger to the list activity by calling loadList.
 */
package com.quadevik.activity.WeiZhangChaXun;

/**
* 页面加载--监听
*
*/
class PageReachedRefresher implements OnPageReachedListener {

    final WeiZhangDaiBanDianLieBiaoActivity activity;

    PageReachedRefresher(WeiZhangDaiBanDianLieBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageReached(int pageIndex) {
        // The index is ignored, because loadList requests the activity's own pageIndex.
        activity.loadList();
    }
};
