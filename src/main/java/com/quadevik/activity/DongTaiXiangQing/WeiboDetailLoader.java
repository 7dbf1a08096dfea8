/*
 * Checks the post's current state before a comment is sent and submits the comment when the check
 * passes. On code 0 it reads and trims chatInput into mStrFaBiaoPinLuan and starts
 * CommentSubmitTask. Code 377 reports the post as deleted and closes the screen with RESULT_OK,
 * and code 888 shows a data-error toast. CommentSubmitTask reaches the activity through this
 * loader's activity field.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.app.Activity;
import android.content.Context;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboDetailLoader extends BaseDetailTask {

    WeiboDetailLoader(DongTaiXiangQingActivity activity, Context context, Map<String, Object> params) {
        super(context, params);
        this.activity = activity;
    }

    final DongTaiXiangQingActivity activity;
    
    @Override
    public void execute2(String... strings) {
        String result = strings[0];
        
        if(StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
        } else {
            try {
                LogUtils.logDebugFor(this, "GetWeiBoData_result = " + result + ";");
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(result);
                // Codes other than 0, 377 and 888 fall through the switch with no effect.
                switch (jsonObject.getInt("code")) {
                    case 0:
                        // 获取待发表评论内容
                        this.activity.mStrFaBiaoPinLuan = this.activity.chatInput.getText().toString().trim();
                        // Blank or whitespace-only input, e.g. "   " trimmed to "", shows a prompt
                        // and sends nothing.
                        if (this.activity.mStrFaBiaoPinLuan == null || this.activity.mStrFaBiaoPinLuan.length() == 0) {
                            ToastUtils.showToastResId(R.string.PingLunNeiRong);
                            return;
                        }
                        // Without a network the comment is not sent and no toast is shown.
                        if (NetWorkUtil.isNetworkAvailable()) {
                            // 提交评论
                            new CommentSubmitTask(this, super.context).execute("");
                        }
                        break;
                    case 377:
                        ToastUtils.showToast("此微博已删除！");
                        this.activity.setResult(Activity.RESULT_OK);
                        this.activity.finish();
                        break;
                    case 888:
                        ToastUtils.showToast("数据异常！");
                        LogUtils.logDebugFor(this, "code = 888");
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not valid JSON, or that has no "code", gets the same toast as an
                // empty reply.
                ToastUtils.showToastResId(R.string.NetWorkException);
            }
        }
    }

    @Override
    public void start() {
    }
}
