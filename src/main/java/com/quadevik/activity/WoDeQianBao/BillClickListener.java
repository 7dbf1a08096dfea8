/*
 * Opens the bill screen when the account text is tapped, using REQUEST_CODE_BILL so that a
 * RESULT_OK return reloads the balance, as openBill does for the grid.
 */
package com.quadevik.activity.WoDeQianBao;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WoDeQianBao.WoDeZhangDan.WoDeZhangDanActivity;

class BillClickListener implements View.OnClickListener {
    final WoDeQianBaoActivity activity;

    BillClickListener(WoDeQianBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WoDeZhangDanActivity.class);
        activity.startActivityForResult(intent, RequestCodes.REQUEST_CODE_BILL);
    }
}
