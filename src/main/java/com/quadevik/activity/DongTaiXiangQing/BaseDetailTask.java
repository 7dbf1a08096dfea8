/*
 * Base for requests that fetch one post's detail. The constructor runs prepare() and then reset(),
 * and reset() starts a DetailRequestTask. Creating a subclass instance therefore sends the
 * request, and the reply reaches the subclass's execute2.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;

import com.quadevik.net.ApiRequest;

import java.util.Map;

public abstract class BaseDetailTask extends ApiRequest {

    public BaseDetailTask(Context context, Map<String, Object> params) {
        super(context, params);
        // The request is started inside this constructor, before a subclass constructor assigns
        // its own fields.
        this.prepare();
        this.reset();
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected boolean onUploaded(String response) {
        return true;
    }
    
    @Override
    public void onError(int errorCode) {
    }
    
    @Override
    protected void reset() {
        new DetailRequestTask(this, super.context).execute("");
    }
}
