/*
 * Switches the pay screen to Alipay: clears the 乐通币 choice, sets payType to 1 and redraws the
 * method icons through selectAlipay.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.view.View;

class AlipaySelectListener implements View.OnClickListener {
    final HuoDongPayActivity activity;

    AlipaySelectListener(HuoDongPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.leTongBiChecked = false;
        this.activity.payType = Integer.parseInt("1");
        this.activity.selectAlipay();
    }
}
