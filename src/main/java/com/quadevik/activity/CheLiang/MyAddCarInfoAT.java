/*
 * Builds one HTTP POST that submits a car's details, and hands the server's reply to a callback.
 * The constructor keeps the varargs array, and getHp reads it by fixed index to build the form:
 * shared common fields, a version, and one JSON string holding the car fields. getResult passes
 * the reply text to the callback stored by setCallBack, so that callback must be set before a
 * result arrives.
 */
package com.quadevik.activity.CheLiang;

import android.app.ProgressDialog;
import android.content.Context;

import com.quadevik.JieKouGongYongZiDuan.YouKeErQiCommon;
import com.quadevik.MyBaseUtils.MyBaseCallBack;
import com.quadevik.MyBaseUtils.MyBaseNewAsyncTask;
import com.quadevik.common.log.LogUtils;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MyAddCarInfoAT extends MyBaseNewAsyncTask{

	private MyBaseCallBack mBaseCallBack=null;
	private String TAG="MyAddCarInfoAT_";
	private String PAGETAG="MyAddCarInfoAT";
	private Context mContext=null;
	/**
	 * Index layout: 0 URL, 1 version, 2 user id, 3–7 brand/type/licence/VIN/engine text, 8–9 icon
	 * values, 10 charset name, 11–15 dates and interval, 16 passed to the common fields. Fewer
	 * than 17 entries throws inside getHp's try block.
	 */
	private String[] mParams=null;
	
	public MyAddCarInfoAT(Context context, String... str) {
		super(context, str);
		mContext=context;
		mParams=str;
	}

	/**
	 * 设置接口
	 */
	public void setCallBack(MyBaseCallBack mBaseCallBack) {
		this.mBaseCallBack = mBaseCallBack;
	}
	protected void setPAGETAG(String pAGETAG) {
		PAGETAG = pAGETAG;
	}

	@Override
	protected String getPAGETAG() {
		return PAGETAG;
	}

	@Override
	protected ProgressDialog getProgressDialog() {
		return new ProgressDialog(mContext);
	}

	@Override
	protected HttpPost getHp() {
		HttpPost myHttpPost=new HttpPost(mParams[0]);
		try {
			//创建JSON对象
			JSONObject myJsonCar=new JSONObject();
			myJsonCar.put("userId", mParams[2]);
			// Index 10 is the charset name for URLEncoder. An unknown name throws; the catch below
			// swallows it, and the POST is returned without a body.
			myJsonCar.put("carBrand", URLEncoder.encode(mParams[3], mParams[10]));
			myJsonCar.put("carType", URLEncoder.encode(mParams[4], mParams[10]));
			myJsonCar.put("carLicense", URLEncoder.encode(mParams[5], mParams[10]));
			myJsonCar.put("carVin", URLEncoder.encode(mParams[6], mParams[10]));
			myJsonCar.put("engineId", URLEncoder.encode(mParams[7], mParams[10]));
			myJsonCar.put("carBrandIcon", mParams[8]);
			myJsonCar.put("carTypeIcon", mParams[9]);
			myJsonCar.put("lastInspcDate", mParams[11]);
			myJsonCar.put("lastInsureDate", mParams[12]);
			myJsonCar.put("lastMaintainDate", mParams[13]);
			myJsonCar.put("intervalMonth", mParams[14]);
			myJsonCar.put("carCreateDate", mParams[15]);
			YouKeErQiCommon common=new YouKeErQiCommon(mContext);
			List<NameValuePair> paramsa = common.getCommonZiDuan(mParams[2], mParams[16]);
			paramsa.add(new BasicNameValuePair("version",mParams[1]));
			// The JSON text becomes a single form field, and the whole form is then URL-encoded as
			// UTF-8. The five text fields encoded above are therefore encoded a second time.
			paramsa.add(new BasicNameValuePair("car",myJsonCar.toString()));
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
			LogUtils.logDebug(PAGETAG, TAG + "Paramsa = "+paramsa.toString()+";");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.logDebug(PAGETAG, TAG + "HttpPost = "+myHttpPost.getURI()+";");
		return myHttpPost;
	}

	@Override
	protected void getResult(String result) {
		LogUtils.logDebug(PAGETAG, TAG + "result = "+result+";");
		// Throws NullPointerException if setCallBack was never called.
		mBaseCallBack.callBack(result);
	}

	
}
