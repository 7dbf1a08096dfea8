/*
 * Sends the friend-list request for a FriendListLoader and routes the reply back to it. onResult
 * parses the JSON envelope. On code 0 it gives the data array to loader.onUploaded, then calls
 * execute2 if the import succeeded or start if it failed. Code 320 goes to loader.onError, and
 * other codes or any exception show a network-error toast.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * {@link FriendListLoader} 获取车友列表信息
 */
class FriendListTask extends BaseHttpTask
{
    final FriendListLoader loader;

    FriendListTask(FriendListLoader loader, Context ctx, String url, Map params, boolean showProgress)
    {
        super(ctx, url, params, showProgress);
        this.loader = loader;
    }
    
    @Override
    protected void onResult(String json)
    {
        // A null or placeholder reply only toasts; no loader callback runs.
        if (StringUtils2.isNullOrPlaceholder(json))
            ToastUtils.showToastResId(R.string.NetWorkException);
        else
        {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A reply without a code key is dropped without any callback or toast.
                if (jsonObject.has("code"))
                {
                    /** 服务器返回码 */
                    int response = jsonObject.getInt("code");
                    switch (response)
                    {
                        case 0: // 获取车友信息成功
                            // Without a data key the empty string reaches onUploaded, whose
                            // JSONArray parse fails, so start is called.
                            String json2 = "";
                            if (jsonObject.has("data"))
                                json2 = jsonObject.getJSONArray("data").toString();
                            /** 往本地数据库导入车友信息 */
                            if (loader.onUploaded(json2))
                                loader.execute2("");
                            else
                                loader.start();
                            break;
                        case 320:     //未找到车友信息
                            LogUtils.logDebugFor(this, "myDataToDbException();");
                            loader.onError(320);
                            break;
                        default:
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            break;
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown inside the loader callbacks are caught here as well.
                ToastUtils.showToastResId(R.string.NetWorkException);
                e.printStackTrace();
            }
        }
    }

}
