/*
 * Sends the POST for one page of processing points through HttpAsyncTask. Arguments are
 * positional: URL, API version, page number, city name, city code. createPost builds a UTF-8 form
 * body from ParamsBuilder's city parameters plus version and page. onResult hands the raw response
 * to the callback, so setCallback must be called before the task runs.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.common.log.LogUtils;
import com.quadevik.net.HttpAsyncTask;
import com.quadevik.net.ResultCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class ChuLiDianLieBiaoTask extends HttpAsyncTask {
    private ResultCallback callback = null;     //结果回调
    private String tag = "GetChuLiDianLieBiaoAT";
    private Context context = null;
    private String[] params = null;


    // 0,网址。1，版本号。2，当前页。3，城市名。4,城市编码。
    public ChuLiDianLieBiaoTask(Context context, String... params) {
        super(context, params);
        this.context = context;
        this.params = params;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected String getTag() {
        return tag;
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
        HttpPost httpPost = new HttpPost(params[0]);
        try{
            // Any exception while building the body is only printed, leaving a POST with the URL
            // but no form entity.
            ParamsBuilder paramsBuilder = new ParamsBuilder(context);
            paramsBuilder.setLogTag(tag);
            List<NameValuePair> paramsa = paramsBuilder.buildParams(params[3], params[4]);
            // For example, loading page 2 adds the version and page="2" after the city parameters.
            paramsa.add(new BasicNameValuePair("version", params[1]));
            paramsa.add(new BasicNameValuePair("page", params[2]));
            LogUtils.logDebug(tag, "paramsa = " + paramsa + ";");
            httpPost.setEntity(new UrlEncodedFormEntity(paramsa, HTTP.UTF_8));
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtils.logDebug(tag, "HttpPost = " + httpPost.getURI() + ";");
        return httpPost;
    }

    @Override
    protected void onResult(String result) {
        callback.onResult(result);
    }}
