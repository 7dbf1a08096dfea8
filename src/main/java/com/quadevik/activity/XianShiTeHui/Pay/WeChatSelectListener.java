/*
 * Switches the pay screen to WeChat: clears the 乐通币 choice, sets payType to 2 and redraws the
 * method icons through selectWechat.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.view.View;

class WeChatSelectListener implements View.OnClickListener {
    final HuoDongPayActivity activity;

    WeChatSelectListener(HuoDongPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.leTongBiChecked = false;
        this.activity.payType = Integer.parseInt("2");
        this.activity.selectWechat();
    }
}
