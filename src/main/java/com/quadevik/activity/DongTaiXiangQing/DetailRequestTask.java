/*
 * HTTP request behind BaseDetailTask. It sends the owner's params to the post-detail path,
 * ignoring the url and params it is given, and passes the raw reply string to the owner's
 * execute2.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class DetailRequestTask extends BaseHttpTask {

    DetailRequestTask(BaseDetailTask owner, Context context) {
        super(context);
        this.owner = owner;
    }

    final BaseDetailTask owner;
    
    @Override
    protected void setRequest(String url, Map<String, Object> params) {
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.getWeiboDetailPath, this.owner.params);
    }

    @Override
    protected void onResult(String result) {
        this.owner.execute2(result);
    }
}
