package com.quadevik.activity.user;

import android.database.SQLException;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.user.util.YouKeLoginHelper;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the save reply: code 0 hands on to the after-login step (YouKeLoginHelper), anything
 * else shows the network error toast.
 */
class NickNameSaveCallback implements ResultCallback {

    final NickNameSaveListener listener;
    NickNameSaveCallback(NickNameSaveListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void onResult(String result) {
        // A null or placeholder reply is treated as a network failure.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);

        } else {
            try {
                JSONObject jobj = new JSONObject(result);
                // getInt throws JSONException when code is missing or not a number; that path
                // prints the trace and shows the network error toast.
                int code = jobj.getInt("code");
                switch (code) {
                    case 0:
                    //成功时跳转到主页面
                        try {
                            // The after-login step: chat sign-in, the login and register screens
                            // closed, then the main tabs; it also finishes this info screen.
                            new YouKeLoginHelper(listener.activity.context, listener.activity).start();
                        } catch (SQLException e) {
                            e.printStackTrace();
                            ToastUtils.showToastResId(R.string.NetWorkException);
                        }

                        break;
                    // Every non-zero code gets the same toast; no server message is read.
                    default:
                        ToastUtils.showToastResId(R.string.NetWorkException);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToastResId(R.string.NetWorkException);
            }
        }
    }}
