/*
 * Builds a GBK form POST to the URL in params[2] from the plate in params[3] and the value in
 * params[4], then forwards the response text to the callback set by setCallBack. It differs from a
 * plain plate query in splitting the plate: its first character becomes fzjg and its last six
 * characters become hphm, next to a fixed hpzl of "02". Only Content-Type and User-Agent headers
 * are set. The callback must be set before getResult runs.
 */
package com.quadevik.WeiZhangCityData;

import android.app.ProgressDialog;

import com.quadevik.common.log.LogUtils;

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

public class ZheJiang_ZhouShan extends GetWeiZhangDataAT {
	private String PAGETAG = "ZheJiangZhouShan";
	private String[] mParams = null;
	private GetDataCallBack getDataCallBack = null;

	public ZheJiang_ZhouShan(ProgressDialog mProgressDialog, String... params) {
		super(mProgressDialog, params[0]);
		this.mParams = params;
	}

	public void setCallBack(GetDataCallBack getDataCallBack) {
		this.getDataCallBack = getDataCallBack;
	}

	@Override
	protected HttpPost getHp() {
		HttpPost hp = new HttpPost(mParams[2]);
		Map<String, String> parameters = new HashMap<String, String>();
		// Last six characters of the plate, e.g. "浙LA1234" gives "LA1234". A string shorter than
		// six characters throws StringIndexOutOfBoundsException.
		String chepai = mParams[3].substring(mParams[3].length() - 6, mParams[3].length());
		// The first character only, e.g. "浙" from "浙LA1234", sent as fzjg.
		String pai = mParams[3].substring(0, 1);
		parameters.put("hpzl", "02");
		parameters.put("fzjg", pai);
		parameters.put("hphm", chepai);
		parameters.put("clsbdh", mParams[4]);

		hp.setHeader("Content-Type", "application/x-www-form-urlencoded");
		hp.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.72 Safari/537.36");
		LogUtils.logDebug(PAGETAG, "parameters = " + parameters.toString());

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Iterator<String> it = parameters.keySet().iterator(); it.hasNext();) {
			String temp = it.next();
			list.add(new BasicNameValuePair(temp, parameters.get(temp)));
		}
		try {
			// GBK matters here because fzjg is usually a Chinese character, which GBK encodes as
			// two bytes.
			hp.setEntity(new UrlEncodedFormEntity(list, "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtils.logVerbose(PAGETAG, "hp.getEntity().getContentLength()=" + hp.getEntity().getContentLength());
		return hp;
	}

	@Override
	protected void getResult(String result) {
		// Uses the callback without a null check, so setCallBack must come first.
		getDataCallBack.Result(result);
	}
}
