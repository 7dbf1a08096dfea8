/*
 * Runs on the given Looper's thread and passes a message's object to the owning HttpRequest's
 * onResult with code 0, but only when its what equals the owner's messageWhat.
 */
package com.quadevik.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 *  根据消息中包含的数据做操作
 */
class CacheMessageHandler extends Handler {

    final HttpRequest owner ;

    CacheMessageHandler(HttpRequest owner , Looper looper){
        super(looper);
        this.owner = owner ;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == owner.messageWhat){
            owner.onResult(0, msg.obj);
        }
    }
}
