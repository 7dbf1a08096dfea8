/*
 * Builds a form POST that queries the URL in params[2] for one vehicle, and hands the response
 * text to a callback. getHp sends four fields: a fixed hpzl "02", an fzjg value converted by
 * WeiZhangUtils.getHtmlToUnicode, the last six characters of params[3] as hphm, and params[4] as
 * clsbdh. The body is GBK-encoded, and the browser-like headers pin Host, Origin and Referer to
 * one site. setCallBack must be called before getResult runs, since getResult uses the callback
 * without a null check.
 */
package com.quadevik.WeiZhangCityData;

import android.app.ProgressDialog;

import com.quadevik.common.log.LogUtils;
import com.quadevik.weizhang.CookieUtil;
import com.quadevik.weizhang.WeiZhangUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class ZheJiang_TaiZhou extends GetWeiZhangDataAT{
	private String PAGETAG = "ZheJiangTaiZhou";
	private CookieUtil mCookieUtil = new CookieUtil();
	/**
	 * Whole argument array: index 0 goes to the superclass, and indexes 2, 3 and 4 are read in
	 * getHp, so at least five entries are needed.
	 */
	private String[] mParams = null;
	/**
	 * Stays null until setCallBack is called.
	 */
	private GetDataCallBack getDataCallBack = null;
	public ZheJiang_TaiZhou(ProgressDialog mProgressDialog, String... params) {
		super(mProgressDialog,params[0]);
		this.mParams = params;
	}

	public void setCallBack(GetDataCallBack getDataCallBack){
		this.getDataCallBack = getDataCallBack;
	}
	@Override
	protected HttpPost getHp() {
		HttpPost hp = new HttpPost(mParams[2]);
		// Keeps the last six characters, e.g. "浙JA1234" (7 chars) gives substring(1, 7) =
		// "JA1234". With fewer than six characters this throws StringIndexOutOfBoundsException.
		String chepai = mParams[3].substring(mParams[3].length() - 6, mParams[3].length());
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("hpzl", "02");
		parameters.put("fzjg", WeiZhangUtils.getHtmlToUnicode("浙"));
		parameters.put("hphm", chepai);
		parameters.put("clsbdh", mParams[4]);
		LogUtils.logDebug(PAGETAG, "parameters = " + parameters.toString());

		hp.setHeader("Content-Type","application/x-www-form-urlencoded");
		hp.setHeader("User-Agent","Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_0) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.65 Safari/537.31");
		hp.setHeader("Host","www.tzga.gov.cn:6080");
		hp.setHeader("Origin","http://www.tzga.gov.cn:6080");
		hp.setHeader("Referer","http://www.tzga.gov.cn:6080/wscgs/vio.do?act=veh_vio_page");

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// HashMap iteration order is unspecified, so the order of fields in the body is not fixed.
		for (Iterator<String> it = parameters.keySet().iterator(); it.hasNext();) {
			String temp = it.next();
			list.add(new BasicNameValuePair(temp, parameters.get(temp)));
		}

		try {
			// GBK is used for the percent-escapes of every value in the body.
			hp.setEntity(new UrlEncodedFormEntity(list, "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtils.logVerbose(PAGETAG, "hp.getEntity().getContentLength()=" + hp.getEntity().getContentLength());
		return hp;
	}

	@Override
	protected void getResult(String result) {
		// Passes the raw response text on unchanged.
		getDataCallBack.Result(result);
	}

}
