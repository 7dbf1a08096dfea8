/*
 * Sends a form-encoded POST that asks for shops around a location and passes the raw reply string
 * to a MyBaseCallBack. The constructor stores the varargs in this order: URL, userId, uuid,
 * version, type, distance, longitude, latitude. getHp copies them by position into form fields.
 * The overridden hooks of MyBaseNewAsyncTask build the request, log under PAGETAG and hand the
 * result on. setCallBack must be called before the reply is delivered.
 */
package com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class GetXiCheDianMapAT extends MyBaseNewAsyncTask {

    private MyBaseCallBack mBaseCallBack = null;
    /**
     * Log tag for the request and parameter dumps; setPAGETAG replaces it.
     */
    private String PAGETAG = "GetXiCheDianMapAT";

    private Context mContext = null;
    private String[] mParams = null;

    /**
     * At least eight values are expected, because getHp reads indexes 0 to 7 and index 0 is the
     * URL.
     */
    public GetXiCheDianMapAT(Context mContext, String... params) {
        super(mContext, params);
        this.mContext = mContext;
        this.mParams = params;
    }

    public void setPAGETAG(String PAGETAG) {
        this.PAGETAG = PAGETAG;
    }

    @Override
    protected String getPAGETAG() {
        return PAGETAG;
    }

    public void setCallBack(MyBaseCallBack mCallBack) {
        this.mBaseCallBack = mCallBack;
    }

    @Override
    protected ProgressDialog getProgressDialog() {
        return new ProgressDialog(mContext);
    }

    @Override
    protected HttpPost getHp() {
        // Index 0 becomes the URI only, and indexes 1 to 7 become form fields.
        HttpPost hp = new HttpPost(mParams[0]);
        try {
            List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
            paramsa.add(new BasicNameValuePair("userId", mParams[1]));
            paramsa.add(new BasicNameValuePair("uuid", mParams[2]));
            paramsa.add(new BasicNameValuePair("version", mParams[3]));
            paramsa.add(new BasicNameValuePair("type", mParams[4]));

            // distance and the two coordinates are sent as the caller's strings, with no parsing
            // or range check.
            paramsa.add(new BasicNameValuePair("distance", mParams[5]));

            // Longitude goes before latitude here, so callers must pass longitude at index 6 and
            // latitude at index 7.
            paramsa.add(new BasicNameValuePair("longitude", mParams[6]));
            paramsa.add(new BasicNameValuePair("latitude", mParams[7]));

            LogUtils.logDebug(PAGETAG, "paramsa = " + paramsa + ";");

            // UTF-8 form encoding percent-encodes any non-ASCII parameter values.
            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(paramsa, "UTF-8");
            hp.setEntity(uefe);

        } catch(Exception e) {
            e.printStackTrace();
        }

        LogUtils.logDebug(PAGETAG, "HttpPost = " + hp.getURI() + ";");
        return hp;
    }

    @Override
    protected void getResult(String result) {
        // mBaseCallBack has no null check, so setCallBack is required first.
        mBaseCallBack.callBack(result);
    }

}
