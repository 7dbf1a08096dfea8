/*
 * Builds a form POST whose fields depend on params[6], sends it with browser-like headers and a
 * stored cookie, and passes the reply text to a callback. params[0] goes to the base task as the
 * city name, and when it is 北京 the base task decodes the reply as GBK. The other indices are used
 * as follows: [1] fills yzm, [2] is the URL, [3] is carnono, [4] may fill fdjhhm, and [5] is ip.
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

public class BeiJing_BeiJing extends GetWeiZhangDataAT
{
	private String PAGETAG = "ZheJiangHangZhou";
	private CookieUtil mCookieUtil = new CookieUtil();

	private String[] mParams = null;

	/**
	 * params needs at least seven entries (indices 0 to 6), and params[0] becomes the base task's
	 * city name, which picks the response charset.
	 */
	public BeiJing_BeiJing(ProgressDialog mProgressDialog, String... params)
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

		LogUtils.logDebug(PAGETAG, "车牌 = " + mParams[3] + ",车架 = " + mParams[4]);
		LogUtils.logVerbose(PAGETAG, "北京============" + mParams[1]);

		parameters.put("carnono", mParams[3]);
		parameters.put("ip",mParams[5]);
		parameters.put("yzm", mParams[1]);

		// A params[6] containing 京 sends sf 11, the real params[4] as fdjhhm, and c_flag 0.
		// Anything else sends sf 33, the fixed fdjhhm wd, c_flag 1 and an extra hpzllb 02. A null
		// params[6] throws NullPointerException here, and the base task's generic catch absorbs
		// it.
		if (mParams[6].contains("京"))
		{
			parameters.put("sf", "11");
			parameters.put("fdjhhm", mParams[4]);
			parameters.put("c_flag", "0");
		}
		else
		{
			parameters.put("sf", "33");
			parameters.put("fdjhhm", "wd");
			parameters.put("c_flag", "1");
			parameters.put("hpzllb", "02");//号牌种类
		}

		hp.setHeader("Origin", "http://sslk.bjjtgl.gov.cn");
		hp.setHeader("Cache-Control", "max-age=0");
		hp.setHeader("Referer", "http://sslk.bjjtgl.gov.cn/jgjwwcx/wzcx/wzcx_preview.jsp");

		hp.setHeader("Content-Type", "application/x-www-form-urlencoded");

		// The Cookie header takes whatever mCookieUtil.getmCookie() returns when the request is
		// built on the background thread.
		hp.setHeader("Cookie", mCookieUtil.getmCookie());

		hp.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.72 Safari/537.36");

		List<NameValuePair> list = new ArrayList<NameValuePair>();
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
		// setCallBack must have been called first, because nothing guards against a null callback.
		getDataCallBack.Result(result);
	}

}
