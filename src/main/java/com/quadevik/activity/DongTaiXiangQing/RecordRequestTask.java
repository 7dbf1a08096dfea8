/*
 * HTTP request behind BaseRecordTask. It sends the owner's params, weiboId and page, to the
 * comment-list path, ignoring the url and params it is given, and passes the raw reply to the
 * owner's execute2.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

class RecordRequestTask extends BaseHttpTask {

    RecordRequestTask(BaseRecordTask owner, Context context) {
        super(context);
        this.owner = owner;
    }

    final BaseRecordTask owner;
    
    @Override
    protected void setRequest(String url, Map<String, Object> params) {
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.getWeiboCommentPath, this.owner.params);
    }

    @Override
    protected void onResult(String result) {
        this.owner.execute2(result);
    }
}
