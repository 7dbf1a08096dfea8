/*
 * When the host's imageUrl is null or a placeholder, the click shows a toast; otherwise it opens
 * TouXiangDialogActivity with that URL.
 */
package com.quadevik.activity.CheLeXiXi;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;

class ShowHeadImageListener implements View.OnClickListener {
    final XiCheDianXiangQingActivity hostActivity;

    ShowHeadImageListener(XiCheDianXiangQingActivity activity) {
        hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils2.isNullOrPlaceholder(hostActivity.imageUrl)) {
            ToastUtils.showToast("暂无图片！");
        } else {
            Intent intent = new Intent(hostActivity.context, TouXiangDialogActivity.class);
            // The key "headUrl" must match the extra that TouXiangDialogActivity reads in
            // showHeadImage.
            intent.putExtra("headUrl", hostActivity.imageUrl);
            hostActivity.startActivity(intent);
        }
    }
}
