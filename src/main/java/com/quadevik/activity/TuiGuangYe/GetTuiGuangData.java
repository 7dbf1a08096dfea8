/*
 * Builds a POST request for promotion data and passes the response string to an optional callback.
 * The constructor takes [0] the URL, [1] the version, [2] the name and [3] a charset name, and
 * logs the count and each value. getHp needs all four; fewer throws an index exception.
 */
package com.quadevik.activity.TuiGuangYe;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class GetTuiGuangData extends MyBaseNewAsyncTask {
	
	private Context myContext = null;
	private String PAGETAG = "GetTuiGuangData";
	private String[] mParams = null;
	private MyBaseCallBack mMyBaseCallBack = null;
	
	public GetTuiGuangData(Context ctx, String... params) {
		super(ctx, params);
		myContext = ctx;
		mParams = params;
		LogUtils.logDebug(PAGETAG, "mParams= "+ mParams.length + ";");
		for (String strParams : params) {
			LogUtils.logDebug(PAGETAG, "strParams= "+ strParams + ";");
		}
	}
	
	public void setCallBack(MyBaseCallBack mMyBaseCallBack){
		this.mMyBaseCallBack = mMyBaseCallBack;
	}	protected HttpPost getHp(){
		HttpPost hp = new HttpPost(mParams[0]);
		try {
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("version", mParams[1]));
			// The charset in mParams[3] encodes the name and is also sent as the "encoding" field;
			// the entity itself is then form-encoded as UTF-8, so "a b" under UTF-8 ends up as
			// "a%2Bb".
			paramsa.add(new BasicNameValuePair("name", URLEncoder.encode(mParams[2], mParams[3])));
			paramsa.add(new BasicNameValuePair("encoding", mParams[3]));
			hp.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			LogUtils.logDebug(PAGETAG, "paramsa = "+ paramsa.toString() + ";");
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		LogUtils.logDebug(PAGETAG, "hp = "+ hp.toString() + ";");
		
		return hp;
	}
	
	protected void getResult(String result){
		if(mMyBaseCallBack != null){
			mMyBaseCallBack.callBack(result);
		}
	}
	
	protected String getPAGETAG(){
		return PAGETAG;
	}	protected ProgressDialog getProgressDialog(){
		return new ProgressDialog(myContext);
	}
}
