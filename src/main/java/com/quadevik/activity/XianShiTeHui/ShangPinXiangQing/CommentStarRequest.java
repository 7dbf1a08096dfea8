/*
 * Handles the rating response. On code 0 it stores the star level, cut to one decimal, and the
 * rating count on the activity, then calls requestProductDetail, so the detail request follows
 * only a code 0 rating response. Code 888 only logs, and any other code does nothing. A null or
 * placeholder result, or any parse error, shows the network toast.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取评价人数以及星级请求结果回调
 */
class CommentStarRequest extends BaseHttpTask {
	final ShangPinXiangQingActivity activity;
	
	CommentStarRequest(
			final ShangPinXiangQingActivity activity,Context context, String url,
			Map<String, Object> paramMap, boolean showLoading) {
		super(context, url, paramMap, showLoading);		
		this.activity = activity;
	}

	@Override
	protected void onResult(String result) {
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject obj = new JSONObject(result);
				if (obj.has("code")) {
					switch (obj.getInt("code")) {
					case 888:
						LogUtils.logDebugFor(this, "sql error");
						break;
					case 0:
						LogUtils.logDebugFor(this, "获取评价人数和星级成功");
						if (obj.has("data")) {
							JSONObject object = obj.getJSONObject("data");
							if (object.has("starLevel")) {
								// 星级只保留一位小数（截断）
								activity.score = object.getDouble("starLevel");
								String str = activity.score + "";
								// Example: 4.56 becomes "4.56" and indexOf(".") is 1, so
								// substring(0, 3) gives "4.5", while 4.0 stays "4.0".
								str = str.substring(0,str.indexOf(".") + 2);
								activity.score = Double.parseDouble(str);
							}
							if (object.has("countMen")) {
								activity.ratingCount = object.getInt("countMen");
							}
						}
						activity.requestProductDetail();
						break;

					default:
						break;
					}
				}
			} catch (Exception e) {
				ToastUtils.showToastResId(R.string.NetWorkException);
				e.printStackTrace();
			}
		}
	}

}
