/*
 * Posts a report of targetId by the signed-in user with the chosen reason text and shows the
 * outcome as a toast. 101 goes to the supplied handler, and a reply that is not JSON is only
 * printed.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.handler.BaseHandler;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ReportTask extends BaseHttpTask {
	final ReportDialog owner;
	private final CharSequence[] reasons;
	private final int selectedIndex;
	private final String targetId;
	private final BaseHandler callback;
	
	@Override
	protected void setRequest(String API, Map<String, Object> params) {
		String API2 = UrlConfig.mobileUrl + UrlConfig.reportUserPath;
		Map<String, Object> params2 = new HashMap<String, Object>();
		params2.put("userId", QuadevikApplication.loginUserId);
		params2.put("harassId", targetId);
		// The reason is sent as its display text, not its index; selectedIndex must lie within
		// reasons, which the listener keeps by passing only 0 to 4.
		params2.put("reason", reasons[selectedIndex].toString());
		super.setRequest(API2, params2);
	}
	
	@Override
	protected void onResult(String result) {
		// A null or placeholder reply is shown as a network failure.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else { 
			JSONObject jsonObject;
			
			try {
				jsonObject = new JSONObject(result);
				
				switch(jsonObject.getInt("code")) {
				case 0:
					ToastUtils.showToast("举报成功");
					break;
				// 101 is not handled here but forwarded to the caller's handler.
				case 101:
					callback.sendEmptyMessage(101);
					break;
				default:
					ToastUtils.showToast("举报失败，请重试");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	ReportTask(ReportDialog owner,
			Context context,
			String targetId,
			CharSequence[] reasons,
			int selectedIndex,
			BaseHandler callback) {
		super(context);
		this.owner = owner;
		this.targetId = targetId;
		this.reasons = reasons;
		this.selectedIndex = selectedIndex;
		this.callback = callback;
	}
}
