/*
 * Sends a new comment on the current post and reacts to the server's reply. WeiboDetailLoader
 * creates it only after the post check returns code 0 and the input is not blank. setRequest
 * builds the body from the activity's state, and onResult parses the JSON code. On success it
 * clears the input, sets RESULT_OK and reloads comment page 1.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.app.Activity;
import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 添加评论
class CommentSubmitTask extends BaseHttpTask {

    CommentSubmitTask(WeiboDetailLoader parent, Context context) {
        super(context);
        this.parent = parent;
    }

    final WeiboDetailLoader parent;
    
    @Override
    protected void setRequest(String url, Map<String, Object> params) {
        // The url and params passed in are replaced. The request is built from the activity's
        // current weiboId and text, with QuadevikApplication.loginUserId as "userId".
        Map<String, Object> mapParams = new HashMap<String, Object>();
        // 添加一条评论记录
        // 微博Id
        mapParams.put("weiboId", this.parent.activity.weiboId);
        // 该评论车主Id
        mapParams.put("userId", QuadevikApplication.loginUserId);
        // 评论内容
        mapParams.put("weiboContent", this.parent.activity.mStrFaBiaoPinLuan);
        LogUtils.logDebugFor(this, "mStrFaBiaoPinLuan == " + this.parent.activity.mStrFaBiaoPinLuan);
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.addWeiboCommentPath, mapParams);
    }

    @Override
    protected void onResult(String result) {
        // When StringUtils2.isNullOrPlaceholder rejects the reply, only a network-failure toast is
        // shown and the input is kept.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToast("网络访问失败，请确保网络正常后重试！");
        } else {
            try {
                // 添加评论
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(result);
                // Code 0 is success. Code 101 is passed on unchanged as an empty message to the
                // activity's handler. Any other code does nothing. A reply without a "code" field
                // throws JSONException, which is only printed.
                switch (jsonObject.getInt("code")) {
                    case 0:
                        ToastUtils.showToast("评论成功！");
                        this.parent.activity.chatInput.setText("");
                        // RESULT_OK is set here so that the activity which started this screen
                        // receives it once this screen finishes.
                        this.parent.activity.setResult(Activity.RESULT_OK);
                        // Page 1 makes RecordListLoader clear commentDataList and rebuild it with
                        // the post header first, so the whole list is fetched again from the
                        // start.
                        this.parent.activity.loadRecords(1);
                        break;
                    case 101:
                        this.parent.activity.handler.sendEmptyMessage(101);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } 
        }
    }
}
