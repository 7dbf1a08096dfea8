/*
 * Opens ChongZhiXieYiActivity when the agreement text is clicked; it is started without a request
 * code, so no result comes back.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WoDeQianBao.ChongZhiXieYi.ChongZhiXieYiActivity;

/** 打开充值协议 */
class OpenAgreementListener implements View.OnClickListener {
    final WoDeQianBaoPresentActivity activity;
    OpenAgreementListener(WoDeQianBaoPresentActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity.context, ChongZhiXieYiActivity.class);
        activity.startActivity(intent1);
    }
}
