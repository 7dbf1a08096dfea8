/*
 * Opens the security settings screen from the wallet header, passing the current pay password
 * status as "isSheZhiMiMa". A RESULT_OK return makes the wallet activity reload the balance.
 */
package com.quadevik.activity.WoDeQianBao;

import android.content.Intent;
import android.view.View;

import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.AnQuanSheZhiActivity;

class AccountSecurityClickListener implements View.OnClickListener {
    final WoDeQianBaoActivity activity;

    AccountSecurityClickListener(WoDeQianBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, AnQuanSheZhiActivity.class);
        intent.putExtra("isSheZhiMiMa", activity.payPasswordStatus);
        activity.startActivityForResult(intent, RequestCodes.REQUEST_CODE_SECURITY);
    }
}
