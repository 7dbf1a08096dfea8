/*
 * Handles a tap on a car-wash shop's photo: when the image URL is null or a placeholder per
 * StringUtils2 it shows a "no image" toast, otherwise it starts TouXiangDialogActivity from the
 * owning adapter's context with the URL in the "headUrl" extra.
 */
package com.quadevik.adapter;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.CheLeXiXi.TouXiangDialogActivity;
import com.quadevik.common.text.StringUtils2;

class AvatarClickListener implements View.OnClickListener {
    final CarWashListController.CarWashListAdapter adapter;
    private final String url;

    AvatarClickListener(CarWashListController.CarWashListAdapter adapter, String url) {
        super();
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils2.isNullOrPlaceholder(url)) {
            ToastUtils.showToast("暂无图片！");
        } else {
            Intent intent = new Intent(adapter.context,
                    TouXiangDialogActivity.class);
            intent.putExtra("headUrl", url);
            adapter.context.startActivity(intent);
        }
    }
}
