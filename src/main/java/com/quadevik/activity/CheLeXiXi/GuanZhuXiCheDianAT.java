/*
 * Posts userId, uuid, version and shopId as a UTF-8 form to the URL in params[0] and forwards the
 * server's reply string to the callback from setCallBack. The base-class hooks are filled the same
 * way as in the other request tasks here: getHp builds the request, and getResult delivers the
 * result.
 */
package com.quadevik.activity.CheLeXiXi;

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
import org.apache.http.protocol.HTTP;

/**
 * 关注洗车店 AsyncTask
 */
public class GuanZhuXiCheDianAT extends MyBaseNewAsyncTask {

	private MyBaseCallBack mBaseCallBack = null;
	
	private String PAGETAG = "GuanZhuXiCheDianAT";
	
	private Context mContext = null;
	
	/**
	 * Index 0 is the URL, followed by userId, uuid, version and shopId at indexes 1 to 4.
	 */
	private String [] mParams = null;
	
	public GuanZhuXiCheDianAT(Context context, String... params) {
		super(context, params);
		mContext = context;
		mParams = params;
	}
	
	/**
	 * Changes the tag used in the debug logs; call it before the request is built so that getHp
	 * logs under the new tag.
	 */
	public void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}

	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}
	
	//自定义 回调函数
	public void setCallBack(MyBaseCallBack pCallBack){
		mBaseCallBack = pCallBack;
	}

	@Override
	protected ProgressDialog getProgressDialog() {
		return new ProgressDialog(mContext);
	}
	
	@Override
	protected HttpPost getHp() {
		HttpPost myHttpPost = new HttpPost(mParams[0]);
		
		try {
			//添加参数
			List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
			paramsa.add(new BasicNameValuePair("userId", mParams[1]));
			paramsa.add(new BasicNameValuePair("uuid", mParams[2]));
			paramsa.add(new BasicNameValuePair("version", mParams[3]));
			paramsa.add(new BasicNameValuePair("shopId", mParams[4]));
			
			
			// Logs every field value, including userId and uuid, at debug level under PAGETAG.
			LogUtils.logDebug(PAGETAG, "paramsa = " + paramsa + ";");
			//编码
			UrlEncodedFormEntity myUrlEncodedFormEntity = new UrlEncodedFormEntity(paramsa, HTTP.UTF_8);
			myHttpPost.setEntity(myUrlEncodedFormEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = " + myHttpPost.getURI() + ";");
		return myHttpPost;
	}

	@Override
	protected void getResult(final String pResult) {
		mBaseCallBack.callBack(pResult);
	}
}
