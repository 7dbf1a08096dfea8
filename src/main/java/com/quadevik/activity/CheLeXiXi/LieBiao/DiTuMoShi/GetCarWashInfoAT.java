/*
 * Sends a form-encoded POST that asks for one shop's details and passes the raw reply string to a
 * MyBaseCallBack. The constructor keeps the varargs in order. Index 0 is the URL, then userId,
 * version and carWashId, which getHp turns into form fields. getPAGETAG, getProgressDialog, getHp
 * and getResult override hooks of MyBaseNewAsyncTask, which drives the request. setCallBack has to
 * be called before a reply arrives, because getResult uses mBaseCallBack without a null check.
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

/**
 * 洗车、洗车、检测、维修信息界面之新用——>地图
 */
public class GetCarWashInfoAT extends MyBaseNewAsyncTask {

    private MyBaseCallBack mBaseCallBack = null;
    /**
     * Log tag for every debug line this task writes; callers may change it with setPAGETAG.
     */
    private String PAGETAG = "GetCarWashInfo";

    private Context mContext = null;
    private String[] mParams = null;

    /**
     * getHp reads params[0] to params[3], so at least four values are needed. A missing URL throws
     * from getHp. A missing later index is caught inside the try, and the POST then goes out with
     * no body.
     */
    public GetCarWashInfoAT(Context mContext, String... params) {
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
        // Index 0 is used only as the request URI, never as a form field.
        HttpPost hp = new HttpPost(mParams[0]);
        try {
            List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
            // Field order follows the varargs order: userId, version, carWashId.
            paramsa.add(new BasicNameValuePair("userId", mParams[1]));
            paramsa.add(new BasicNameValuePair("version", mParams[2]));
            paramsa.add(new BasicNameValuePair("carWashId", mParams[3]));

            LogUtils.logDebug(PAGETAG, "paramsa = " + paramsa + ";");

            // The UTF-8 form encoding lets non-ASCII values reach the server percent-encoded.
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
        // A NullPointerException is thrown here if setCallBack was never called.
        mBaseCallBack.callBack(result);
    }

}
