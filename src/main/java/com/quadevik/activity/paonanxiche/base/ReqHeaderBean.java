/*
 * Collects the shared request fields once, at construction: the method string, the user name as
 * clientId, the stored phone, the OS name and release, and a millisecond timestamp. The outside
 * values go through StringUtils2.trimOrEmpty. getReqHeaderParams holds the one field list, and
 * getReqHeaderJson copies it, so the form fields and the JSON carry the same keys.
 */
package com.quadevik.activity.paonanxiche.base;

import android.content.Context;
import android.os.Build;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门洗车请求的公共头（reqheads）：调用的接口、客户端、用户手机号、系统和时间。HttpRequestClient 把它们
 * 作为表单字段追加在每个请求后；下单接口把它们作为 JSON 放在 common 字段里。
 */
public class ReqHeaderBean {

	private final String method;
	private final String clientId;
	private final String userPhone;
	private final String osType = "android";
	private final String osVersion = Build.VERSION.RELEASE;
	/**
	 * Captured when the bean is built, so a bean reused for a later request still sends its
	 * creation time.
	 */
	private final String timestamp = String.valueOf(System.currentTimeMillis());

	/**
	 * @param urlOrRestMethod 请求的地址或接口路径
	 */
	public ReqHeaderBean(String urlOrRestMethod, Context context) {
		this.method = StringUtils2.trimOrEmpty(urlOrRestMethod);
		this.clientId = StringUtils2.trimOrEmpty(QuadevikApplication.userName);
		this.userPhone = StringUtils2.trimOrEmpty(DensityUtils.getUserPhone(context));
	}

	public List<NameValuePair> getReqHeaderParams() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("method", method));
		list.add(new BasicNameValuePair("clientId", clientId));
		// before the phone is verified the caller's own userPhone (the login's) must not be blanked
		if (!userPhone.isEmpty()) {
			list.add(new BasicNameValuePair("userPhone", userPhone));
		}
		list.add(new BasicNameValuePair("osType", osType));
		list.add(new BasicNameValuePair("osVersion", osVersion));
		list.add(new BasicNameValuePair("timestamp", timestamp));
		return list;
	}

	public JSONObject getReqHeaderJson() {
		JSONObject json = new JSONObject();
		try {
			// Built from the form list, so any key added or dropped there is mirrored here,
			// including the skipped empty userPhone.
			for (NameValuePair pair : getReqHeaderParams()) {
				json.put(pair.getName(), pair.getValue());
			}
		} catch (JSONException e) {
			// A failing put is only printed, and the object returned then holds just the pairs
			// added before it.
			e.printStackTrace();
		}
		return json;
	}
}
