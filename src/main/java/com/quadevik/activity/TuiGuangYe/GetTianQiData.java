/*
 * Builds a POST request for weather data and hands the response string to a caller-supplied
 * callback. The constructor keeps the parameters: [0] the URL, [1] the version, [2] the name and
 * [3] a charset name. getHp turns these into form fields, and getResult forwards the result only
 * if setCallBack was called with a callback.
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

public class GetTianQiData extends MyBaseNewAsyncTask {
	
	private Context myContext = null;
	private String PAGETAG = "GetTianQiData";
	private String[] mParams = null;
	private MyBaseCallBack mMyBaseCallBack = null;
	
	public GetTianQiData(Context ctx, String... params) {
		super(ctx, params);
		myContext = ctx;
		mParams = params;
	}
	
	public void setCallBack(MyBaseCallBack mMyBaseCallBack){
		this.mMyBaseCallBack = mMyBaseCallBack;
	}	protected HttpPost getHp(){
		HttpPost hp = new HttpPost(mParams[0]);
		try {
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("version", mParams[1]));
			// The name is URL-encoded with the given charset and then form-encoded as UTF-8, so it
			// is encoded twice; with UTF-8, "a b" becomes "a+b", which is then sent as "a%2Bb".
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
