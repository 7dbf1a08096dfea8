/*
 * Sends the loader's params to the logout URL and hands the raw reply, even a null or empty one,
 * straight to execute2.
 */
package com.quadevik.net.request;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class UserDataTask extends BaseHttpTask
{
    final UserDataLoader loader;

    UserDataTask(UserDataLoader loader, Context ctx)
    {
        super(ctx);
        this.loader = loader;
    }

    @Override
    protected void setRequest(String url, Map<String, Object> params)
    {
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.logoutPath, loader.params);
    }

    /**
     * Left empty so this request never shows the login-expired dialog.
     */
    @Override
    protected void showLoginExpiredDialog()
    {
    }

    @Override
    protected void onResult(String json)
    {
        loader.execute2(json);
    }

}
