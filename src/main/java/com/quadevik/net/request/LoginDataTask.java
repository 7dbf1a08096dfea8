/*
 * Posts the login form for a LoginDataLoader and feeds the reply back into it. setRequest swaps
 * whatever it is given for the login path and the loader's params. On code 0, onResult copies the
 * data fields into the loader, saves the phone-check flag, and lets onUploaded store them. It then
 * calls execute2 with userId and uuId, or start on failure, and afterwards starts a CarListLoader.
 * Codes 1 and 2 toast a credentials error, and a failed request goes to onFlowReady.
 */
package com.quadevik.net.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.data.cache.UserInfoStore;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.request2.CarListLoader;

import java.util.Map;

import org.json.JSONObject;

/**
 * {@link LoginDataLoader} 用户登录
 */
class LoginDataTask extends BaseHttpTask
{
    final LoginDataLoader loader;

    LoginDataTask(LoginDataLoader loader, Context ctx)
    {
        super(ctx);
        this.loader = loader;
    }

    /**
     * The arguments are ignored; URL and params always come from config and from the loader.
     */
    @Override
    protected void setRequest(String url, Map<String, Object> params)
    {
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.loginUserPath, loader.params);
    }

    @Override
    protected void onResult(String json)
    {
        if (StringUtils2.isNullOrPlaceholder(json))
            ToastUtils.showToastResId(R.string.NetWorkException);
        else
        {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("code"))
                {
                    /** 服务器返回码 */
                    int response = jsonObject.getInt("code");
                    // Every code reaches onError before the switch, success included; LoginLoader
                    // acts only on 1 and 2.
                    loader.onError(response);
                    switch (response)
                    {
                        case 0: // 登录成功
                            // Code 0 without a data object throws here and ends in the network
                            // toast, with no loader callback. Each field below is copied only when
                            // present, so a missing key keeps the loader's current value.
                            JSONObject object = jsonObject.getJSONObject("data");
                            
                            //获取设备号状态
                            if (object.has("deviceIdStatus"))
                                loader.deviceIdStatus = object.getInt("deviceIdStatus");

                            // 获取userId 
                            if (object.has("userId"))
                                loader.userId = object.getString("userId");

                            // 获取uuId
                            if (object.has("uuId"))
                                loader.uuId = object.getString("uuId");

                            // 图片上传地址 
                            if (object.has("pictureServer"))
                                loader.pictureServer = object.getString("pictureServer");

                            // 新的图片上传地址
                            if (object.has("pictureServerNew"))
                                loader.pictureServerNew = object.getString("pictureServerNew");

                            // 图片后缀 
                            if (object.has("pictureServerIcon"))
                                loader.pictureServerIcon = object.getString("pictureServerIcon");

                         
                            // 获取用户当前的城市
                            if (object.has("city"))
                                loader.city = object.getString("city");
                            /**
                             * 手机号码是否校验
                             */
                            if (object.has("phoneChecked"))
                            {
                                // Read as an int and saved as its decimal string, e.g. 1 becomes
                                // "1". A non-numeric value throws and skips the rest of this
                                // branch.
                                String phoneCheck = object.getInt("phoneChecked") + "";

                                // 保存用户手机号码是否验证
                                SharedPreferences.Editor editor = new UserInfoStore().getEditor();
                                editor.putString("PhoneCheck", phoneCheck + "");
                                editor.commit();
                                LogUtils.logDebugFor(this, "PhoneCheck ：" + phoneCheck);
                            }
                            
                            // 用户信息入库
                            if (loader.onUploaded(json))
                                loader.execute2(loader.userId, loader.uuId);
                            else
                                loader.start();
                            
                            /** 获取车友列表信息 */
                            new CarListLoader(loader.context, false, null);
                            // The CarListLoader starts whether the import succeeded or not, after
                            // execute2 or start has returned.
                            break;
                            
                        // Both codes share the credentials toast; onError has already informed the
                        // loader.
                        case 1:
                        case 2: // 手机号码或密码错误
                            LogUtils.logDebugFor(this, "resPonse = " + response + "表示手机号码密码错误***");
                            ToastUtils.showToastResId(R.string.UserLoginException);
                            break;

                        default:
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            break;
                    }
                }
            } catch (Exception e) {
                // Exceptions from the loader's own callbacks also land here, so a failure inside
                // execute2 shows as a network error.
                ToastUtils.showToastResId(R.string.NetWorkException);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * When BaseHttpTask reports a failed request onResult does not run; LoginLoader turns
     * onFlowReady into offline loading.
     */
    @Override
    public void onRequestFailed()
    {
        loader.onFlowReady();
    }

}
