/*
 * Handles the confirm button. When checkPayPassword reports a pay password, 乐通币 (payType 0) opens
 * the password dialog, while Alipay (1) and WeChat (2) submit the order directly; otherwise
 * nothing happens here.
 */
package com.quadevik.activity.XianShiTeHui.Pay;

import android.view.View;

class PayConfirmListener implements View.OnClickListener {
    final HuoDongPayActivity activity;

    PayConfirmListener(HuoDongPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkPayPassword()) {
            switch (this.activity.payType) {
                case 0:
                    this.activity.showPasswordDialog();
                    return;
                case 1:
                case 2:
                    this.activity.submitOrder();
                    return;
                default:
                    return;
            }
        }
    }
}
