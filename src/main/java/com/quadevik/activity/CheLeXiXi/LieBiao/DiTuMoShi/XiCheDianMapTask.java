/*
 * Posts a form request for the car wash shops shown in map mode and passes the raw response text
 * to a callback. The constructor's varargs are positional: index 0 is the URL, and 1 to 7 become
 * userId, uuid, version, type, distance, longitude and latitude, in that order. The callback must
 * be set before a result arrives, since onResult calls it without a check.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

//地图模式下的洗车店
public class XiCheDianMapTask extends HttpAsyncTask {
    private ResultCallback callback = null;
    /**
     * Returned by getTag and also used as the tag for both debug logs, so setApiName changes both.
     */
    private String apiName = "GetXiCheDianMapAT";

    private Context context = null;
    private String[] params = null;

    public XiCheDianMapTask(Context context, String... params) {
        super(context, params);
        this.context = context;
        this.params = params;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    @Override
    protected String getTag() {
        return this.apiName;
    }


    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }


    @Override
    protected ProgressDialog createProgressDialog() {
        return new ProgressDialog(context);
    }

    @Override
    protected HttpPost createPost() {
        // An empty params array throws here, outside the try. With fewer than eight entries the
        // index error is caught below, and the post is returned with no body.
        HttpPost post = new HttpPost(params[0]);
        try {
            List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
            paramsa.add(new BasicNameValuePair("userId", params[1]));
            paramsa.add(new BasicNameValuePair("uuid", params[2]));
            paramsa.add(new BasicNameValuePair("version", params[3]));
            paramsa.add(new BasicNameValuePair("type", params[4]));
            paramsa.add(new BasicNameValuePair("distance", params[5]));
            // Longitude is index 6 and latitude is index 7, so callers must pass longitude first.
            paramsa.add(new BasicNameValuePair("longitude", params[6]));//经度
            paramsa.add(new BasicNameValuePair("latitude", params[7]));//纬度
            LogUtils.logDebug(apiName, "paramsa = " + paramsa + ";");
            post.setEntity(new UrlEncodedFormEntity(paramsa, HTTP.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logDebug(apiName, "HttpPost = " + post.getURI() + ";");
        return post;
    }

    @Override
    protected void onResult(String result) {
        this.callback.onResult(result);
    }


}
