/*
 * Applies the response to ShopAttentionListActivity.requestData to that activity's lists, adapters
 * and views. It clears the loading flag, stops the pull indicators, then reads the shops or the
 * documents array according to the tab requested when the response arrives. A page-one result
 * replaces the list, later pages are appended, and an empty or unparseable first page switches to
 * the empty or retry view.
 */
package com.quadevik.activity.attention;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.model.DocumentModel;
import com.quadevik.net.BaseHttpTask;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package  com.quadevik.activity.attention
 */
class AttentionListLoadTask extends BaseHttpTask {
    /**
     * Activity whose lists, adapters, page counters and views this task updates directly.
     */
    final ShopAttentionListActivity activity;

    AttentionListLoadTask(ShopAttentionListActivity activity, Context mContext, String reqUrl, Map<String, Object> paramsMap, boolean showProgress) {
        super(mContext, reqUrl, paramsMap, showProgress);
        this.activity = activity;
    }

    @Override
    protected void onResult(String result) {
        // Cleared first so that requestData, which ignores calls while loading is true, accepts
        // the next pull or refresh even if parsing below fails.
        activity.loading = false;

        // With currentTab at its initial value 1, this is true when requestedTab is 1, the shop
        // tab, so only that tab's pull indicators are stopped.
        if (ShopAttentionListActivity.currentTab == activity.requestedTab) {
            activity.shopPullList.onPullDownRefreshComplete();
            activity.shopPullList.onPullUpRefreshComplete();
        } else {
            activity.documentPullList.onPullDownRefreshComplete();
            activity.documentPullList.onPullUpRefreshComplete();
        }


        try {
            JSONObject jobAll = new JSONObject(result);

            if (jobAll.has("data")) {
                JSONObject array = jobAll.getJSONObject("data");

                if (array.has("shops") && ShopAttentionListActivity.currentTab == activity.requestedTab) {
                    List<ActivityShopInfoNewResponseDto> temShops = activity.parseShops(array);

                    if (temShops != null && temShops.size() > 0) {
                        // 清空
                        if (activity.shopPage == 1) {
                            // Page one replaces the list: after a pull-down sets shopPage to 1,
                            // the old rows go, the 20 new ones are added and shopPage becomes 2.
                            activity.shops.clear();
                        }

                        activity.shopPullList.setVisibility(android.view.View.VISIBLE);
                        activity.shopEmptyRefreshLayout.setVisibility(android.view.View.GONE);
                        activity.shopEmptyLayout.setVisibility(android.view.View.GONE);
                        activity.shopRefreshLayout.setVisibility(android.view.View.GONE);

                        activity.appendShops(temShops);
                        activity.shopAdapter.notifyDataSetChanged();
                        // Advances only after a non-empty page, so an empty later page leaves the
                        // counter where it was and the next pull-up asks for the same page again.
                        activity.shopPage++;
                    } else {
                        // An empty first page shows the empty view; an empty later page changes
                        // nothing on screen.
                        if (activity.shopPage == 1) {
                            activity.showEmptyState();
                        }
                    }
                }

                if (array.has("documents") && ShopAttentionListActivity.currentTab != activity.requestedTab) {
                    List<DocumentModel> temDocuments = activity.parseDocuments(array);

                    if (temDocuments != null && temDocuments.size() > 0) {
                        // 清空
                        if (activity.documentPage == 1) {
                            activity.documents.clear();
                        }

                        activity.documentPullList.setVisibility(android.view.View.VISIBLE);
                        activity.documentEmptyRefreshLayout.setVisibility(android.view.View.GONE);
                        activity.documentEmptyLayout.setVisibility(android.view.View.GONE);
                        activity.documentRefreshLayout.setVisibility(android.view.View.GONE);

                        activity.appendDocuments(temDocuments);
                        activity.documentAdapter.notifyDataSetChanged();
                        activity.documentPage++;
                    } else {
                        if (activity.documentPage == 1) {
                            activity.showEmptyState();
                        }
                    }
                }
            } else {
                activity.showEmptyState();
            }
        } catch (JSONException e) {
            // A failure on the first page of the requested tab replaces the list with the retry
            // view; on later pages the rows already shown stay and only a toast appears.
            if ((activity.shopPage == 1 && ShopAttentionListActivity.currentTab == activity.requestedTab) ||
                    (activity.documentPage == 1 && ShopAttentionListActivity.currentTab != activity.requestedTab)) {
                activity.showErrorState();
            } else {
                ToastUtils.showToast("数据请求失败");
            }
            e.printStackTrace();
        }
    }


}
