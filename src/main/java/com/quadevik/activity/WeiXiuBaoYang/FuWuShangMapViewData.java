/*
 * Sends one POST request through MyBaseNewAsyncTask and forwards the raw response string to a
 * MyBaseCallBack. It overrides the base class hooks: getHp builds the request, getProgressDialog
 * supplies the busy dialog and getResult hands the reply on. The callback from setCallBack must be
 * set before a result arrives. Parameters are positional: URL, version, optional car brand, then
 * two values for the shared fields.
 */
package com.quadevik.activity.WeiXiuBaoYang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class FuWuShangMapViewData  extends MyBaseNewAsyncTask{
	// 回调函数
	private MyBaseCallBack mBaseCallBack = null;
	private String PAGETAG = "FuWuShangMapViewData";
	private Context mContext = null;
	private String[] mParams = null;
	/** 此方法用来设置父类TAG */
	public void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}
	
	 /** 返回日志TAG */
    @Override
    protected String getPAGETAG() {
		
		return PAGETAG;
	}

	public FuWuShangMapViewData(Context context,
			String... params) {
		super(context, params);
		this.mContext = context;
		this.mParams = params;
	}
	/** 设置回调 */
    public void setCallBack(MyBaseCallBack mCallBack)
    { 
    	this.mBaseCallBack = mCallBack;
    }
	/** 菊花显示方法 */
	@Override
	protected ProgressDialog getProgressDialog() {
		
		return new ProgressDialog(mContext);
	}

	/** 通过得到的地址构造HttpPost并返回 */
	@Override
	protected HttpPost getHp() {
		// mParams[0] is read outside the try, so the array must hold at least one item here.
		// Indices 1 to 4 are read inside the try, where a missing one is caught.
		HttpPost myHttpPost = new HttpPost(mParams[0]);
		try {
			YouKeErQiCommon mYouKeErQiCommon = new YouKeErQiCommon(mContext);
			mYouKeErQiCommon.setPAGETAG(PAGETAG);
			List<NameValuePair> paramsa = mYouKeErQiCommon.getCommonZiDuan(mParams[3], mParams[4]);
			paramsa.add(new BasicNameValuePair("version", mParams[1]));
			// The brand is sent only when isEmptyServerData returns false. It is URL-encoded here
			// and then encoded again by the form entity.
			if(!MyString.isEmptyServerData(mParams[2])){
				paramsa.add(new BasicNameValuePair("carBrand", URLEncoder.encode(mParams[2],"utf-8")));
			}
			LogUtils.logDebug(PAGETAG, "paramsa = "+paramsa.toString()+";");
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, "HttpPost = "+myHttpPost.getURI()+";");
		return myHttpPost;
	}

	/** 返回结果处理 */
	@Override
	protected void getResult(String result) {
		mBaseCallBack.callBack(result); 
	}

}
