/*
 * Sends the feedback parameter map through AbstractCodeLoader and reports the outcome in onError:
 * result code 0 closes the feedback screen and shows a success toast, and any other code shows a
 * failure toast.
 */
package com.quadevik.activity.YiJianFanKui;

import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.net.AbstractCodeLoader;

import java.util.Map;

class FeedbackRequest extends AbstractCodeLoader{
	final YiJianFanKuiActivity activity;

    /**
     * The feedback screen only constructs this object and calls nothing further on it.
     */
    FeedbackRequest(YiJianFanKuiActivity yijianfankuiactivity, Context instance, Map map)
    {
        super(instance, map);
        activity = yijianfankuiactivity;
    }

    @Override
    public void execute2(String... as)
    {
    }

    @Override
    public void start()
    {
    }

    @Override
    public void onError(int i)
    {
        switch (i) {
        case 0:
            activity.finish();
            ToastUtils.showToast("反馈成功！");
            break;
        default:
            ToastUtils.showToast("反馈失败！");
            break;
        }
    }
}
