/*
 * Posts a vehicle lookup form to a URL the caller supplies and hands the raw response text to a
 * registered callback. The constructor keeps the varargs array. getHp, run by the base task on its
 * background thread, reads indices 0 to 4 as the URL, cityCode, carLicense, carVin and carEngine,
 * and form-encodes them as UTF-8. The base task then decodes a 200 reply as UTF-8, and getResult
 * forwards it on the UI thread.
 */
package com.quadevik.WeiZhangCityData;

import android.app.ProgressDialog;

import com.quadevik.common.log.LogUtils;
import com.quadevik.weizhang.CookieUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class All_Citys extends GetWeiZhangDataATNew {

	private String PAGETAG = "ZheJiangHangZhou";
	private CookieUtil mCookieUtil = new CookieUtil();
	private String[] mParams = null;

	/**
	 * params needs at least five entries, because getHp indexes 0 through 4 and a shorter array
	 * throws ArrayIndexOutOfBoundsException there.
	 */
	public All_Citys(ProgressDialog mProgressDialog, String... params) {
		super(mProgressDialog);
		mParams = params;
	}

	private GetDataCallBack getDataCallBack = null;

	/**
	 * Must be set before the task completes, because getResult calls it without a null check.
	 */
	public void setCallBack(GetDataCallBack getDataCallBack) {
		this.getDataCallBack = getDataCallBack;
	}

	@Override
	protected HttpPost getHp() {

		HttpPost hp = new HttpPost(mParams[0]);
		Map<String, String> parameters = new HashMap<String, String>();
		LogUtils.logInfo(PAGETAG, "城市编码=" + mParams[1] + ",车牌 = " + mParams[2] + ",车架 = " + mParams[3] + ",发动机号 = " + mParams[4]);

		parameters.put("cityCode", mParams[1]);
		parameters.put("carLicense", mParams[2]);
		parameters.put("carVin", mParams[3]);
		parameters.put("carEngine", mParams[4]);
		parameters.put("encoding", "UTF-8");

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// Field order follows HashMap key iteration, not the order of the put calls above.
		for (String temp : parameters.keySet()) {
			list.add(new BasicNameValuePair(temp, parameters.get(temp)));
		}
		LogUtils.logDebug(PAGETAG, "list = " + list.toString());
		try {
			hp.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtils.logVerbose(PAGETAG, "hp.getEntity().getContentLength()=" + hp.getEntity().getContentLength());
		return hp;
	}

	@Override
	protected void getResult(String result) {
		getDataCallBack.Result(result);
	}
}
