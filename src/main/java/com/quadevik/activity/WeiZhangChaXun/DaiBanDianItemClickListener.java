/*
 * Opens the detail screen for a tapped row of the list screen. List position 0 is never mapped to
 * data, and position p reads dataList element p − 1. For a list of 5 items, positions 1 to 5 open
 * elements 0 to 4, and any position above 5 is ignored. The element's "id" value is passed to the
 * detail screen under the key "id".
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadevik.common.log.LogUtils;

class DaiBanDianItemClickListener implements AdapterView.OnItemClickListener {
    final WeiZhangDaiBanDianLieBiaoActivity activity;

    DaiBanDianItemClickListener(WeiZhangDaiBanDianLieBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        LogUtils.logDebugFor(
                this,
                "mListChuLiDianLieBiao.size() = "
                        + activity.dataList.size() + "、position = "
                        + position + ";");
        if (activity.dataList.size() >= position && position != 0) {
            String pointId = activity.dataList.get(position - 1).get("id")
                    .toString();
            Intent intent = new Intent(activity.context,
                    WeiZhangDaiBanDianXiangQingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", pointId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
