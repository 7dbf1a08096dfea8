/*
 * Handles the location button on the detail screen. When both coordinates are usable, it opens the
 * map screen on that point; otherwise it shows a "data is wrong" toast. The name, longitude and
 * latitude are read from the detail activity's fields at click time.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.LocationMapActivity;
import com.quadevik.common.text.StringUtils2;

class MapNavigateClickListener implements View.OnClickListener {
    final WeiZhangDaiBanDianXiangQingActivity activity;

    MapNavigateClickListener(WeiZhangDaiBanDianXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both coordinates must pass, so a point with only one of them still leads to the error
        // toast.
        if (!StringUtils2
                .isNullOrPlaceholder(activity.longitude)
                && !StringUtils2
                .isNullOrPlaceholder(activity.latitude)) {
            Intent intent = new Intent(activity.context,
                    LocationMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("titleName", "地理位置");
            bundle.putInt("showType", 0);
            bundle.putString("Company_Name", activity.name);
            bundle.putString("Company_lon", activity.longitude);
            bundle.putString("Company_lat", activity.latitude);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast("数据有误！");
        }
    }
}
