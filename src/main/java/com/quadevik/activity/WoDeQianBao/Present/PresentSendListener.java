/*
 * Validates the gift amount against the loaded balance, stores it in PresentDraft, and sends the
 * user either to set a pay password (request 50104) or to enter it (request 50167).
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Intent;
import android.view.View;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.WoDeQianBao.AnQuanSheZhi.SheZhiHeZhaoHuiZhiFuMiMaActivity;

/** 赠送（点击"赠送"按钮） */
class PresentSendListener implements View.OnClickListener {
    final WoDeQianBaoPresentActivity activity;
    PresentSendListener(WoDeQianBaoPresentActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        String input = activity.amountInput.getText().toString();
        try {
            activity.amount = Double.parseDouble(input);
            // Amounts below 0.01 and unparsable text get the same toast; e.g. 0.005 fails, 0.01
            // passes.
            if (activity.amount < 0.01) {
                ToastUtils.showToast("请输入合法的赠送金额");
                return;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            ToastUtils.showToast("请输入合法的赠送金额");
            return;
        }
        // An amount equal to the balance is allowed; only a larger one is refused.
        if (activity.amount > Double.parseDouble(activity.balance)) {
            ToastUtils.showToast("余额不足，请先充值！");
        } else {
            // The Double is turned into text, so an input of 5 is stored as "5.0".
            PresentDraft.amount = activity.amount + "";
            if (activity.passwordSet != 1) {
                Intent intent1 = new Intent(activity.context, SheZhiHeZhaoHuiZhiFuMiMaActivity.class);
                intent1.putExtra("type", 1);
                activity.startActivityForResult(intent1, 50104);
            } else {
                Intent intent1 = new Intent(activity.context, WoDeQianBaoPresentPasswordActivity.class);
                activity.startActivityForResult(intent1, 50167);
            }
        }
    }
}
