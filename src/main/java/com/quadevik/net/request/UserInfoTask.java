/*
 * Requests the user detail endpoint for a UserInfoLoader and maps the reply to its callbacks. An
 * empty reply, an unknown code or an exception becomes onError(-1) with a network toast. Code 0
 * stores the data through onUploaded, then calls execute2 with petName and carId, or onError(0) if
 * storing failed. Code 321 calls start.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取用户个人信息任务
 */
class UserInfoTask extends BaseHttpTask
{

	final UserInfoLoader loader;

	UserInfoTask(UserInfoLoader loader, Context ctx)
	{
		super(ctx);
		this.loader = loader;
	}

	/**
	 * The given URL and params are replaced by the user detail path and the loader's params, which
	 * already hold userId.
	 */
	@Override
    protected void setRequest(String url, Map<String, Object> params)
    {
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.userDetailPath, loader.params);
    }
	
    @Override
    protected void onResult(String json)
    {
        if (StringUtils2.isNullOrPlaceholder(json))
        {
            loader.onError(-1);
            ToastUtils.showToastResId(R.string.NetWorkException);
        }
        else
        {
            try
            {
                JSONObject jsonObject = new JSONObject(json);
                // A reply without a code key triggers no callback and no toast.
                if (jsonObject.has("code"))
                {
                    switch (jsonObject.getInt("code"))
                    {
                        case 0: // 获取个人信息成功
                            // 保存服务器返回的用户信息至本地数据库
                            if (loader.onUploaded(json))
                            {
                                LogUtils.logDebugFor(this, "myDataToDbOK(mStrCarId = " + loader.carId + ");");
                                // petName was just set by onUploaded when the data held it, so it
                                // reflects this reply.
                                loader.execute2(loader.petName, loader.carId);
                            }
                            else
                            {
                                LogUtils.logDebugFor(this, "myDataToDbException();");
                                loader.onError(0);
                            }
                            break;
                            
                        // PersonalInfoLoader answers 321 by opening NewMyInfoActivity.
                        case 321:
                            LogUtils.logDebugFor(this, "myDataToDbException();");
                            loader.start();
                            break;

                        default:
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            loader.onError(-1);
                            break;
                    }
                }
            }
            catch (Exception e)
            {
                ToastUtils.showToastResId(R.string.NetWorkException);
                e.printStackTrace();
                // Exceptions thrown inside execute2 or start also land here, so onError(-1) can
                // follow a callback that already ran.
                loader.onError(-1);
            }
        }
    }
	
}
