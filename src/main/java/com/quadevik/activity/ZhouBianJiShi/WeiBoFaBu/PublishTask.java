/*
 * Posts a new entry. setRequest builds one JSON object from the stored fields plus the activity's
 * userId and city, wraps it as the single weiboStr parameter and targets the add path under the
 * mobile base URL. onResult re-enables the publish button, dismisses the progress dialog, then
 * reads the reply's code. Code 0 shows a toast, returns RESULT_OK and closes the screen, and 101
 * sends an empty message to the activity's handler. Other codes or unparsable replies do nothing
 * more.
 */
package com.quadevik.activity.ZhouBianJiShi.WeiBoFaBu;

import android.app.Activity;
import android.content.Context;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.ZhuYe.MyHandlerSafeInfo;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.net.BaseHttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PublishTask extends BaseHttpTask {

	final FaBuDongTaiActivity activity;

	private final String latitude;
	private final String longitude;
	private final String content;
	private final String address;
	private final int isOpen;
	private final ArrayList pics;

	/**
	 * After the list come latitude, longitude, content, address and isOpen, in that order.
	 */
	PublishTask(FaBuDongTaiActivity activity1, Context instance,
			ArrayList pics, String s, String s1, String s2, String s3, int i) {
		super(instance);

		activity = activity1;

		this.pics = pics;
		latitude = s;
		longitude = s1;
		content = s2;
		address = s3;
		isOpen = i;
	}

	@Override
	protected void setRequest(String s, Map<String, Object> map) {
		JSONObject jsonobject = new JSONObject();

	
		try {
			JSONArray jsonarray = new JSONArray();
			// Each picture string becomes its own {"pic": ...} object, so two URLs give a
			// weiboPics array of two objects and an empty list gives an empty array.
			for (int i = 0; i < pics.size(); i++) {
				JSONObject jsonobject1 = new JSONObject();
				jsonobject1.put("pic", pics.get(i));
				jsonarray.put(jsonobject1);
			}

			jsonobject.put("userId", activity.userId);
			jsonobject.put("latitude", latitude);
			jsonobject.put("longitude", longitude);
			jsonobject.put("city", activity.city);
			jsonobject.put("content", content);
			jsonobject.put("address", address);
			jsonobject.put("isOpen", isOpen);
			jsonobject.put("weiboPics", jsonarray);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("weiboStr", jsonobject.toString());

		super.setRequest((new StringBuilder(String.valueOf(UrlConfig.mobileUrl)))
						.append(UrlConfig.addNewWeiboMainPath).toString(),
				params);
	}

	@Override
	protected void onResult(String s) {
		// The button is re-enabled on every reply before parsing, so a failed post can be sent
		// again.
		activity.publishButton.setClickable(true);

		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		try {
			LogUtils.logDebug("NewRecordEventActivity", "result = " + s);
			JSONObject jsonobject = new JSONObject(s);
			int code = jsonobject.getInt("code");
			if (code == 0) {
				ToastUtils.showToast("发布成功...");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else if (code == 101) {
				activity.handler.sendEmptyMessage(MyHandlerSafeInfo.Is101);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
