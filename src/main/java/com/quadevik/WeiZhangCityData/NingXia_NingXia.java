/*
 * Posts a three-field form to the URL in params[2]: hpzl is fixed at 02, hphm comes from params[3]
 * and clsbdh from params[4], with a browser User-Agent header. params[0] goes to the base task as
 * the city name, and the reply is decoded as UTF-8 unless that name is one of the three GBK
 * cities. The reply text, empty after any failure, reaches the callback set through setCallBack.
 */
package com.quadevik.WeiZhangCityData;

import android.app.ProgressDialog;

import com.quadevik.common.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class NingXia_NingXia extends GetWeiZhangDataAT
{

	private String PAGETAG = "ZheJiangZhouShan";

	private String[] mParams = null;

	/**
	 * Needs at least five params, because indices 0, 2, 3 and 4 are read and index 1 is not used
	 * here.
	 */
	public NingXia_NingXia(ProgressDialog mProgressDialog, String... params)
	{
		super(mProgressDialog, params[0]);
		mParams = params;
	}

	private GetDataCallBack getDataCallBack = null;

	public void setCallBack(GetDataCallBack getDataCallBack)
	{
		this.getDataCallBack = getDataCallBack;
	}

	@Override
	protected HttpPost getHp()
	{

		HttpPost hp = new HttpPost(mParams[2]);
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("hpzl","02");
		parameters.put("hphm", mParams[3]);
		parameters.put("clsbdh", mParams[4]);
		hp.setHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.72 Safari/537.36");

		
		
		LogUtils.logDebug(PAGETAG, "parameters = " + parameters.toString());
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// Field order follows HashMap key iteration, not the order of the put calls above.
		for (String temp : parameters.keySet())
		{
			list.add(new BasicNameValuePair(temp, parameters.get(temp)));
		}
		try
		{
			hp.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		LogUtils.logVerbose(PAGETAG, "hp.getEntity().getContentLength()=" + hp.getEntity().getContentLength());
		return hp;
	}

	@Override
	protected void getResult(String result)
	{
		// Throws NullPointerException if setCallBack was never called.
		getDataCallBack.Result(result);
	}
}
