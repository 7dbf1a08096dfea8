package com.quadevik.activity.WeiZhang;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CityModifyCallback implements ResultCallback {
    final ShowWeiZhangXiangQingActivity activity;

    CityModifyCallback(ShowWeiZhangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String msg) {
        // A missing reply is reported as a network error.
        if (StringUtils2.isNullOrPlaceholder(msg)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }

        try {
            JSONObject rootObj = new JSONObject(msg);
            // Only code 0 gives feedback on success. Any other code shows the user nothing; a reply
            // without "code" (which throws JSONException) is reported as a network error.
            int code = rootObj.getInt("code");
            switch (code) {
            case 0:
                ToastUtils.showToast("修改城市成功");
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToastResId(R.string.NetWorkException);
        }
    }
}
