/*
 * Builds a shop request to the configured test server's shop user attention path and sends it from
 * the constructor, so creating an instance starts the network call at once. The shop id goes in as
 * the only parameter, and the result reaches the callback through ShopRequestTask.
 */
package com.quadevik.cache;

import android.content.Context;

import com.quadevik.common.config.UrlConfig;
import com.quadevik.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ShopRequest {
    /**
     * Joined once per instance from two UrlConfig values when the object is created.
     */
    String url = UrlConfig.appTestServerUrl+UrlConfig.shopUserAttentionPath;
    private boolean useCache = false ;
    ResultCallback callback = null;
    private String shopId = null ;
    private Context context ;

    public ShopRequest(Context context , boolean useCache , String shopId , ResultCallback callback){
        this.callback = callback ;
        this.context = context ;
        this.useCache = useCache;
        this.shopId = shopId ;
        sendRequest();
    }

    /**
     * Creates a fresh parameter map and task on each call; the empty string passed to execute is
     * not used by the parameters built here.
     */
    private void sendRequest(){
        Map<String,String> params = new HashMap<String, String>();
        params.put("shopId",shopId);
        ShopRequestTask task = new ShopRequestTask(this , context, url , params ,useCache);
        task.execute("");
    }
}
