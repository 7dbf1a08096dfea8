/*
 * Fetches one page of a user's posts and merges it into GeRenWeiBoActivity. setRequest builds the
 * userId, page and friendId parameters; friendId falls back to the logged-in user when it is empty
 * or a placeholder. onResult parses the JSON reply and copies each known field of every list item
 * into a map appended to weiboList. It then rebinds the header with the updated certification
 * status and hands the list to the adapter. A null reply, an unknown code or bad JSON all end in
 * the activity's empty view.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.device.DeviceInfo;
import com.quadevik.net.BaseHttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeRenWeiBoLoadTask extends BaseHttpTask {
	final GeRenWeiBoActivity activity;
	private final int page;
	private final String friendId;

	GeRenWeiBoLoadTask(GeRenWeiBoActivity activity, Context context,
			int page, String friendId) {
		super(context);
		
		this.activity = activity;
		this.page = page;
		this.friendId = friendId;
	}

	@Override
	protected void setRequest(String url, Map<String, Object> prams) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", activity.currentUserId);
		params.put("page", page + "");
		if (StringUtils2.isNullOrPlaceholder(friendId)) {
			params.put("friendId", activity.currentUserId);
		} else {
			params.put("friendId", friendId);
		}
		super.setRequest(UrlConfig.mobileUrl
				+ UrlConfig.getNewFriendMainPath, params);
	}

	@Override
	protected void onResult(String result) {
		// Hidden first, so the spinner disappears whatever the outcome.
		activity.progressBar.setVisibility(View.INVISIBLE);
		if (result == null) {
			activity.showEmptyView(R.string.str_request_network_failed, true);
		} else {
			try {
				LogUtils.logDebug(activity.logTag, "getSelfOrFriendInfo_result = " + result);
				JSONObject resultJson = new JSONObject(result);
				// Code 0 is data. Code 101 is forwarded to the activity's handler as message 101.
				// Any other code shows the network-failure view.
				switch (resultJson.getInt("code")) {
				case 0:
					JSONObject data = resultJson.getJSONObject("data");
					// count defaults to 0. The "list" array is read only when count > 0, so a zero
					// count shows the empty view even if items were sent.
					int dataCount = 0;
					if (data.has("count")) {
						dataCount = data.getInt("count");
					}
					// Page 1 replaces earlier rows and later pages append to them.
					if (page == 1) {
						activity.weiboList.clear();
					}
					if (dataCount > 0) {
						JSONArray dataArray = data.getJSONArray("list");
						for (int i = 0; i < dataArray.length(); i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							JSONObject dataInfo = dataArray.getJSONObject(i);
							if (dataInfo.has("userId")) {
								map.put("userId", dataInfo.getString("userId"));
							}
							if (dataInfo.has("petName")) {
								map.put("petName",dataInfo.getString("petName"));
							}
							if (dataInfo.has("personalDiscrip")) {
								map.put("personalDiscrip",dataInfo.getString("personalDiscrip"));
							}
							if (dataInfo.has("carBrandIcon")) {
								map.put("carBrandIcon",dataInfo.getString("carBrandIcon"));
							}
							if (dataInfo.has("certificationStatus")) {
								// Overwritten for each item, so after the loop it holds the last
								// item's value, which is copied into the header below.
								activity.certificationStatus = dataInfo.getString("certificationStatus");
								map.put("certificationStatus",dataInfo.getString("certificationStatus"));
							}
							if (dataInfo.has("weiboId")) {
								map.put("weiboId", dataInfo.getString("weiboId"));
							}
							if (dataInfo.has("createTime")) {
								map.put("createTime",dataInfo.getString("createTime"));
							}
							if (dataInfo.has("address")) {
								map.put("address", dataInfo.getString("address"));
							}
							// rows tells the adapter whether to collapse the text. Screens up to
							// 480 px wide use a limit of 126 characters, wider screens 150, and
							// more than 5 newlines always collapses. Example: a 130-character post
							// gives 6 on a 480 px screen and 0 on a 720 px one.
							map.put("rows", 0);
							if (dataInfo.has("content")) {
								String descrip = dataInfo.getString("content");
								LogUtils.logDebugFor(this, "DeviceInfo.screenWidth = "
										+ DeviceInfo.screenWidth + ";");
								if (DeviceInfo.screenWidth <= 480) {
									if (descrip.length() > 126) {
										map.put("rows", 6);
									} else if (StringUtils2.countOccurrences(dataInfo
											.getString("content"), "\n") > 5) {
										map.put("rows", 6);
									}
								} else {
									if (descrip.length() > 150) {
										map.put("rows", 6);
									} else if (StringUtils2.countOccurrences(dataInfo
											.getString("content"), "\n") > 5) {
										map.put("rows", 6);
									}
								}
								map.put("content",dataInfo.getString("content"));
							}
							if (dataInfo.has("weiboPics")) {
								JSONArray jsonArrayPics = dataInfo.getJSONArray("weiboPics");
								ArrayList<Map<String, Object>> photoList = new ArrayList<Map<String, Object>>();
								// JsonUtils parses the picture array into a list of maps, which
								// replaces the empty list made on the line above.
								photoList = JsonUtils.parseJsonArray(jsonArrayPics.toString());
								map.put("pics", photoList);
							}
							if (dataInfo.has("status")) {
								map.put("status", dataInfo.getString("status"));
							}
							if (dataInfo.has("cntZan")) {
								map.put("cntZan", dataInfo.getString("cntZan"));
							}
							if (dataInfo.has("cntComment")) {
								map.put("cntComment",dataInfo.getString("cntComment"));
							}
							LogUtils.logDebugFor(this, "mAdapter.mySetList(" + i
									+ ") map = " + map + ";");
							activity.weiboList.add(map);
						}
						
						activity.userInfo.certificationStatus = activity.certificationStatus;
						activity.headerHelper.bind(activity.userInfo);
						activity.adapter.setData(activity.weiboList);
					} else {
						// An empty page still shows the empty view. The adapter is not updated, so
						// rows already on screen stay.
						if (page == 1) {
							activity.weiboList.clear();
						}
						activity.showEmptyView(R.string.str_request_list_empty, false);
					}
					break;

				case 101:
					activity.handler.sendEmptyMessage(101);
					break;

				default:
					activity.showEmptyView(R.string.str_request_network_failed, true);
					break;
				}

			} catch (JSONException e) {
				// Raised, for example, when "code", "data" or "list" is missing or has the wrong
				// type.
				activity.showEmptyView(R.string.str_request_network_failed, true);
				e.printStackTrace();
			}
		}
	}
	
}
