package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the four hot-keyword labels on the results screen.
 */
class SearchResultHotKeywordCallback extends BaseHttpTask {
	final SearchResultActivity activity;

	SearchResultHotKeywordCallback(SearchResultActivity searchResultActivity,
			Context context, String url, Map<String, Object> params, boolean showProgress) {
		super(context, url, params, showProgress);
		activity = searchResultActivity;
	}

	@Override
	protected void onResult(String result) {

		// A missing response and a parse failure show the same network toast.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				if (json.has("code")) {
					int code = json.getInt("code");
					switch (code) {
					// An SQL error is only logged, with no toast. Codes other than 0 and 888 are
					// ignored.
					case 888:// sql出错
						LogUtils.logDebugFor(this, "sql error");
						break;
					case 0:
						LogUtils.logDebugFor(this,
								"获取热门关键词成功");
						JSONArray jsonArray = null;
						if (json.has("data")) {
							jsonArray = json.getJSONArray("data");
						}
						// At least four entries are needed. With fewer, all four labels keep their
						// old text.
						if (jsonArray != null && jsonArray.length() >= 4) {
							// Entries 0 to 3 map in fixed order to xiCheText, puXiText, jingXiText
							// and xiaoQiCheText.
							activity.xiCheText.setText(jsonArray.getJSONObject(
									0).getString("name").toString().trim());
							activity.puXiText.setText(jsonArray.getJSONObject(1)
									.getString("name").toString().trim());
							activity.jingXiText.setText(jsonArray
									.getJSONObject(2).getString("name")
									.toString().trim());
							activity.xiaoQiCheText.setText(jsonArray
									.getJSONObject(3).getString("name")
									.toString().trim());
						}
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
