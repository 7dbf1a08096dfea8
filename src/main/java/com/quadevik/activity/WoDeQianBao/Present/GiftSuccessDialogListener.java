/*
 * Answers the gift success dialog's button by giving the SMS check activity, reached through the
 * task chain, the result RESULT_OK and then closing it.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 赠送成功提示框的确定点击事件
 */
class GiftSuccessDialogListener implements DialogInterface.OnClickListener {
    final GiftResponseTask task;

    GiftSuccessDialogListener(GiftResponseTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // 设置返回码
        task.task.listener.activity.setResult(Activity.RESULT_OK);
        task.task.listener.activity.finish();
    }
}
