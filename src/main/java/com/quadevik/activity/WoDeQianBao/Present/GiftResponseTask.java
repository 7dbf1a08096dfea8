/*
 * Shows the outcome of the final gift request, which TransferResponseTask sends once the SMS code
 * and pay password pass the server check. On code 0, a dialog that cannot be cancelled names the
 * friend and amount from PresentDraft. Its button hands control to GiftSuccessDialogListener,
 * which closes the SMS screen.
 */
package com.quadevik.activity.WoDeQianBao.Present;

import android.content.Context;
import android.widget.Toast;

import com.quadevik.dialog.MessageDialog;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠送请求返回内容
 */
class GiftResponseTask extends BaseHttpTask {
    /**
     * The transfer task that sent this request; through its listener this class reaches the SMS
     * activity for the dialog and toast context.
     */
    final TransferResponseTask task;

    GiftResponseTask(TransferResponseTask task,Context context, String url, Map<String, String> paramMap, boolean showProgressDialog) {
        super(context, url, paramMap, showProgressDialog);
        this.task = task;
    }

    /**
     * Only code 0 is acted on. Failures and bad JSON show a short notice, and the user stays on the SMS
     * screen.
     */
    @Override
    protected void onResult(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            // A reply without "code" keeps -1 and falls to the failure toast.
            int code = -1;
            if (jsonObj.has("code")) {
                code = jsonObj.getInt("code");
            }

            switch (code) {
                case 0:
                    // 成功
                    MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(task.listener.activity.context);
                    builder.setCancelable(false);
                    builder.setTitle("消息提醒");
                    // Name and amount are joined with no separator, so name "A" and amount 10 read
                    // "赠送了A10乐通币".
                    builder.setMessage("您已经成功赠送了" +PresentDraft.friendName+PresentDraft.amount + "乐通币！赶紧通知Ta来接收吧");
                    builder.setPositiveButton("确定", new GiftSuccessDialogListener(this));
                    builder.create().show();
                    break;
                default:
                    Toast.makeText(task.listener.activity.context, "赠送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(task.listener.activity.context, "赠送失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }
}
