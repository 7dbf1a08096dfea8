/*
 * Receives a shop search result and passes it on. The same list goes to the map mode and is stored
 * in both the static washShopList and the activity's shopList. Then either an empty-area message
 * replaces the list view, or the list adapter is refilled from page 1 with the current location.
 */
package com.quadevik.activity.CheLeXiXi;

import android.view.View;

import com.quadevik.activity.CheLeXiXi.carwash.CarWashCallback;
import com.quadevik.common.log.LogUtils;

import java.util.List;
import java.util.Map;

class ShopListCallback implements CarWashCallback {

    final CheLeXiXiActivity activity;

    ShopListCallback(CheLeXiXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResults(List<Map<String, Object>> myList) {
        LogUtils.logDebug(activity.tag, "获取百度洗车店的数据_myList.size() = [" + myList.size() + "]");
        activity.mapMode.setShopList(myList);
        // The static field and the instance field refer to the same list object, so a change made
        // through one is seen through the other.
        CheLeXiXiActivity.washShopList = myList;
        activity.shopList = myList;
        LogUtils.logDebug(activity.tag, "获取百度洗车店的数据_1111111111myList.size() = [" + myList.size() + "]");

        // An empty result hides the list with INVISIBLE, which keeps its layout space, and does
        // not update the adapter.
        if (activity.shopList.size() == 0) {
            // 没有数据
            LogUtils.logDebug(activity.tag, "mListXiCheDianLieBiao.size() == 0没有数据！");
            activity.emptyTipTextView.setText("非常抱歉，还没有该区域的服务商信息!");
            activity.emptyTipTextView.setVisibility(View.VISIBLE);
            activity.shopListView.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyTipTextView.setVisibility(View.GONE);
            activity.shopListView.setVisibility(View.VISIBLE);
            // 从第一页开始显示
            activity.pageIndex = 1;
            // The adapter gets the location, the reset page index and the full list together.
            activity.shopAdapter.updateData(activity.location, activity.pageIndex, activity.shopList);
        }
    }

}
