/*
 * Parses a paged JSON reply for QiCheGaiZhuangShangJiaLieBiaoActivity. It reads data.count into
 * itemCount and, when that count is 0, clears the list and shows the empty view. Otherwise it
 * appends each parsed entry of data.list to dataList, advances page and gives the list back to the
 * adapter.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.common.JsonUtils;
import com.quadevik.net.BaseHttpTask;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//加载数据
class ListDataRequest extends BaseHttpTask {

	final QiCheGaiZhuangShangJiaLieBiaoActivity activity;

	ListDataRequest(
			QiCheGaiZhuangShangJiaLieBiaoActivity activity,
			final Context context, String url, Map<String, Object> mParams,
			boolean isShowProgressDialog) {
		super(context, url, mParams, isShowProgressDialog);
		this.activity = activity;
	}

	@Override
	protected void onResult(String result) {
		// This is set before parsing, so it is 1 even when the reply is malformed or has no data.
		activity.loadStatus = 1;
		// 解析数据
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("data")) {
				JSONObject itemObject = jsonObject
						.getJSONObject("data");
				if (itemObject.has("count")) {
					// Without a count field, itemCount keeps its value from an earlier reply.
					activity.itemCount = itemObject.getInt("count");
				}
				if (activity.itemCount == 0) {
					if (activity.dataList.size() > 0) {
						activity.dataList.clear();
					}
					activity.adapter.setData(activity.dataList);
					activity.showEmptyView(R.string.str_request_list_empty, false);
				} else {
					JSONArray items = null;
					if (itemObject.has("list")) {
						items = itemObject.getJSONArray("list");
					}
					if (items == null || items.length() == 0) {
						// A missing or empty list returns before page is advanced or the adapter
						// is updated.
						return;
					}
					activity.page++;
					// The whole batch is appended while fewer items are held than count. For
					// example, count 25 with 20 held appends all ten entries and ends at 30, while
					// 25 held drops the batch even though page has already risen.
					if (activity.itemCount > activity.dataList.size()) {
						for (int i = 0; i < items.length(); i++) {
							JSONObject object = items.getJSONObject(i);
							activity.dataList.add(JsonUtils.parseJsonObject(object.toString()));
						}
					}
					activity.adapter.setData(activity.dataList);
				}
			}

		} catch (JSONException e) {
			// A JSON error partway through keeps whatever was changed before it, such as part of a
			// batch already appended.
			e.printStackTrace();
		}

	}
}
