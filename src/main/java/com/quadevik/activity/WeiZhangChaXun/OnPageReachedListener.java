/*
 * Callback the list adapter fires when a row at the load trigger is drawn, passing the new page
 * index.
 */
package com.quadevik.activity.WeiZhangChaXun;

/**
 * 列表滚动到需要加载下一页时的回调
 *
 */
public interface OnPageReachedListener {
    void onPageReached(int pageIndex);
}
