/*
 * Opens RenZhengXieYiActivity on tap, building an explicit intent from the host activity's context
 * and starting it from that same activity.
 */
package com.quadevik.activity.userCar;

import android.content.Intent;
import android.view.View;

/**
 * 打开认证协议 行为监听器
 *
 */
class AgreementOpenListener implements View.OnClickListener {
    final StartMarkActivity activity;

    AgreementOpenListener(StartMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, RenZhengXieYiActivity.class);
        activity.startActivity(i);
    }
}
