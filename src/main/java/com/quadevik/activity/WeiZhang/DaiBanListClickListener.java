/*
 * Opens the WeiZhangDaiBanDianLieBiaoActivity list screen from the car-list activity. It uses a
 * plain startActivity, so no result comes back to the caller.
 */
package com.quadevik.activity.WeiZhang;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WeiZhangChaXun.WeiZhangDaiBanDianLieBiaoActivity;

class DaiBanListClickListener implements View.OnClickListener {
    final WeiZhangChaXunXinActivity activity;

    DaiBanListClickListener(WeiZhangChaXunXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WeiZhangDaiBanDianLieBiaoActivity.class);
        activity.startActivity(intent);
    }
}
