/*
 * Deletes the current post by its weiboId and, on success, closes the detail screen with
 * RESULT_OK. DongTaiXiangQingActivity.deleteRecord starts it; that call comes from the popup
 * action MoreClickListener registers. setRequest ignores the url and params passed in and sends
 * only weiboId to the remove path.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.app.Activity;
import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 删除记录 */
class DeleteRecordTask extends BaseHttpTask {

    DeleteRecordTask(DongTaiXiangQingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final DongTaiXiangQingActivity activity;
    
    @Override
    protected void setRequest(String url, Map<String, Object> params) {
        Map<String, Object> mapParams = new HashMap<String, Object>();
        // 微博Id
        mapParams.put("weiboId", this.activity.weiboId);
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.removeWeiboMainPath, mapParams);
    }

    @Override
    protected void onResult(String result) {
        // 删除微博记录
        JSONObject jsonObject = null;
        try {
            // An empty reply shows the network-error string. Code 0 toasts success and finishes
            // the activity; every other code toasts failure. Unparseable JSON is only printed,
            // with no toast.
            if (StringUtils2.isNullOrPlaceholder(result)) {
                ToastUtils.showToastResId(R.string.NetWorkException);
            } else {
                jsonObject = new JSONObject(result);
                switch (jsonObject.getInt("code")) {
                case 0:
                    ToastUtils.showToast("此条记录删除成功！");
                    // RESULT_OK is set before finish() so that it is the result the calling
                    // activity receives.
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                    break;
                default:
                    ToastUtils.showToast("此条记录删除失败！");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
