/*
 * Handles the server reply to the post-detail request made by the adapter's loadWeiboDetail.
 * execute2 takes the first result string, parses it as JSON and branches on "code". Code 0 copies
 * the fields present in "data" into an intent and opens DongTaiXiangQingActivity for a result.
 * Code 377 removes the row at the captured position and redraws the list. Code 888, or any JSON
 * error, shows a data-error toast, and any other code does nothing. weiboId, userId and cntComment
 * are taken from the tapped row and passed through unchanged.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Context;
import android.content.Intent;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.DongTaiXiangQing.BaseDetailTask;
import com.quadevik.activity.DongTaiXiangQing.DongTaiXiangQingActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboDetailTask extends BaseDetailTask {

	final NearbyInfoListAdapter adapter;
	
	private final String weiboId;
	private final String userId;
	private final String cntComment;
	/**
	 * The row index at tap time; it is used only to remove the row when the post reply is 377.
	 */
	private final int position;
	
	WeiboDetailTask(NearbyInfoListAdapter adapter, Context context, Map<String, Object> params, final String weiboId, final String userId, final String cntComment, final int position) {
		super(context, params);
		
		this.adapter = adapter;
		this.weiboId = weiboId;
		this.userId = userId;
		this.cntComment = cntComment;
		this.position = position;
	}

	@Override
	public void start() {
		
	}

	@Override
	public void execute2(String... results) {
		String doInBackground_result = results[0];
		// A null or placeholder reply is treated as a network failure: a toast is shown and
		// nothing is parsed.
		if (StringUtils2.isNullOrPlaceholder(doInBackground_result)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		
		try {
			LogUtils.logDebugFor(this, "GetWeiBoData_result = "
					+ doInBackground_result + ";");
			JSONObject jsonObj = new JSONObject(doInBackground_result);
			// Throws JSONException when "code" is missing or not numeric. The catch below
			// prints it and shows the data error toast.
			int code = jsonObj.getInt("code");
			// Codes other than 0, 888 and 377 fall through the switch with no toast and no change.
			switch (code) {
			case 0:
				Intent mIntent = new Intent(this.context,
						DongTaiXiangQingActivity.class);
				JSONObject jsonObjData = jsonObj.getJSONObject("data");
				// Each field is copied only when the server sent it, so the detail screen must
				// handle absent extras. Values are read with getString, so counts such as cntZan
				// arrive as text.
				if (jsonObjData.has("content")) {
					mIntent.putExtra("content", jsonObjData.getString("content"));
				}
				if (jsonObjData.has("createTime")) {
					mIntent.putExtra("createTime", jsonObjData.getString("createTime"));
				}
				if (jsonObjData.has("address")) {
					mIntent.putExtra("address", jsonObjData.getString("address"));
				}
				if (jsonObjData.has("petName")) {
					mIntent.putExtra("petName", jsonObjData.getString("petName"));
				}
				if (jsonObjData.has("personalDiscrip")) {
					mIntent.putExtra("personalDiscrip",
							jsonObjData.getString("personalDiscrip"));
				}
				if (jsonObjData.has("icon")) {
					mIntent.putExtra("icon", jsonObjData.getString("icon"));
				}
				if (jsonObjData.has("carBrand")) {
					mIntent.putExtra("carBrand", jsonObjData.getString("carBrand"));
				}
				if (jsonObjData.has("carBrandIcon")) {
					mIntent.putExtra("carBrandIcon", jsonObjData.getString("carBrandIcon"));
				}
				if (jsonObjData.has("cntZan")) {
					mIntent.putExtra("cntZan", jsonObjData.getString("cntZan"));
				}
				if (jsonObjData.has("status")) {
					mIntent.putExtra("status", jsonObjData.getString("status"));
				}
				if (jsonObjData.has("certificationStatus")) {
					mIntent.putExtra("certificationStatus",
							jsonObjData.getString("certificationStatus"));
				}
				if (jsonObjData.has("weiboPics")) {
					JSONArray weiboPics = jsonObjData.getJSONArray("weiboPics");
					ArrayList<String> tempList = new ArrayList<String>();
					// The picture array is passed as its JSON string through
					// JsonUtils.parseJsonArray and stored under "tempListPics".
					mIntent.putExtra("tempListPics", JsonUtils.parseJsonArray(weiboPics.toString()));
				}
				// These three values come from the tapped row, not from the reply.
				mIntent.putExtra("weiboId", weiboId);
				mIntent.putExtra("userId", this.userId);
				mIntent.putExtra("cntComment", this.cntComment);
				// The adapter's activity starts the screen, so the result for request code 789
				// returns to that activity.
				adapter.activity.startActivityForResult(mIntent, 789);
				break;
			case 888:
				ToastUtils.showToast("数据异常！");
				LogUtils.logDebugFor(this, "code = 888");
				break;
			case 377:
				// 此微博已删除
				ToastUtils.showToast("此微博已删除！");
				// The row is removed by the index captured at tap time, then the adapter is
				// notified so the list redraws without it.
				this.adapter.dataList.remove(this.position);
				this.adapter.notifyDataSetChanged();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast("数据异常！");
		}
	}

}
