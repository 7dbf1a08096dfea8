/*
 * Runs the shop request through BaseHttpTask with its URL, parameters and cache flag, and parses
 * the returned text. Only a JSON object whose "code" field is 0 reaches the owning ShopRequest's
 * callback, which gets the full raw response string. Any other code, a missing code, text that
 * StringUtils2 treats as empty and text that fails to parse all end silently, with only a parse
 * failure leaving a stack trace.
 */
package com.quadevik.cache;

import android.content.Context;

import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * 线程请求网络
 */
class ShopRequestTask extends BaseHttpTask {
    final ShopRequest request ;

    ShopRequestTask(ShopRequest request , Context context, String url, Map<String, String> params, boolean useCache) {
        super(context, url, params, useCache);
        this.request = request ;
    }
    @Override
    protected void onResult(String result) {
        // Stops before parsing when StringUtils2 treats the text as null or as a placeholder.
        if (!StringUtils2.isNullOrPlaceholder(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // A response without a "code" field is dropped without a callback.
                if (json.has("code")) {
                    // 接口返回码解析、判断网络成功情况
                    int resultCode = json.getInt("code");
                    // 比较网络返回码与成功请求状态码
                    switch (resultCode) {
                        // Code 0 is the only success value; the callback is optional and is
                        // skipped when null.
                        case 0:
                            if (request.callback != null) {
                                request.callback.onResult(result);
                            }
                            break;
                        // 更多的数值回调 添加case
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // Catches parse errors and any exception thrown inside the callback alike, so
                // neither reaches the task.
                e.printStackTrace();
            }
        }
    }
}
