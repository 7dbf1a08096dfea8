/*
 * On a wallet result, marks the returned info as having a pay password and shows a success dialog
 * whose OK button, through SetPayPwdOkListener, ends the activity.
 */
package com.quadevik.activity.WoDeQianBao.AnQuanSheZhi;

import com.quadevik.data.cache.WalletInfo;
import com.quadevik.data.cache.WalletStore;
import com.quadevik.dialog.ConfirmDialog;

class SetPayPwdCallback implements WalletStore.WalletCallback {

    final SetPayPasswordTask task;
    
    SetPayPwdCallback(SetPayPasswordTask SetPayPasswordTask) {
    	task = SetPayPasswordTask;
    }


    @Override
    public void onResult(final WalletInfo info) {

        info.setPayPassWordStatus(1);

        // The dialog is built on the activity's context, reached through the task.
        new ConfirmDialog.ConfirmDialogBuilder(task.activity.context)
                .setTitle("消息提醒")
                .setMessage("您已经成功设置了支付密码！")
                .setNeutralButton("确定", new SetPayPwdOkListener(this))
                .create().show();
    }

}
