/*
 * Dials the number shown in the bottom bar: the bar's trimmed text minus its first four characters
 * goes to PhoneDialer's confirm dialog.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.view.View;

import com.quadevik.call.PhoneDialer;

/**
* 点击底部客服中心，拨打电话的监听事件
*
*/
class CallCompanyClickListener implements View.OnClickListener{

    final WeiZhangDaiBanDianLieBiaoActivity activity;

    CallCompanyClickListener(WeiZhangDaiBanDianLieBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mTelname = activity.bottomTextView.getText().toString().trim();
        // Needs at least four characters; for example, eight characters leave the last four as the
        // number.
        String mstrNum = mTelname.substring(4, mTelname.length());
        PhoneDialer.showCallConfirm(activity.context, mstrNum, " ", " ", "本公司电话");
    }
};
