/*
 * Fetches the details of one processing point through HttpAsyncTask. Arguments are positional:
 * URL, point id, city name, city code. createPost combines ParamsBuilder's city parameters with an
 * "id" field in a UTF-8 form body. onResult passes the raw response to the callback, which must be
 * set with setCallback before the task runs.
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

/**
 * 获取处理点详情信息
 *
 */
public class ChuLiDianXiangQingTask extends HttpAsyncTask {
    private ResultCallback callback = null;     //结果回调
    private String tag = "GetWeiZhangChuLiDianXiangQingAT";
    private Context context = null;
    private String[] params = null;


    // 0,网址。1，处理点Id。2，城市名。3,城市编码。
    public ChuLiDianXiangQingTask(Context context, String... params) {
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
            // A failure here is only printed, and the POST then goes out with the URL but no form
            // entity.
            ParamsBuilder paramsBuilder = new ParamsBuilder(context);
            paramsBuilder.setLogTag(tag);
            List<NameValuePair> paramsa = paramsBuilder.buildParams(params[2], params[3]);
            // The detail screen passes its pointId here, which is "0" when its intent had extras
            // but no id.
            paramsa.add(new BasicNameValuePair("id", params[1]));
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
