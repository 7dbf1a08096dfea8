/*
 * Fetches one page of the nearby weibo list and loads it into the activity's dataList. setRequest
 * blocks further refreshes, schedules MSG_ENABLE_LOAD twenty seconds later, and sends userId, page
 * and version, plus type=all only for type 1. onResult restores the title and hides the progress
 * bar before choosing a path. A zero count clears the list and shows the empty state for the
 * current type. Code 0 turns each list item into a map and posts MSG_REFRESH_DONE, and code 101 is
 * forwarded to activity.handler. Other codes, failed responses and unparsable JSON show an empty
 * state or a retry dialog.
 */
package com.quadevik.activity.NearbyInfoList;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.dialog.MessageDialog;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NearbyInfoPageRequest extends BaseHttpTask {
	final NearbyInfoListActivity activity;	//处理附近页面
	private final String userId;
	private final int page;
	private final int type;

	NearbyInfoPageRequest(NearbyInfoListActivity activity, Context context, boolean showProgress, String userId, int page, int type) {
		super(context, showProgress);
		this.activity = activity;
		this.userId = userId;
		this.page = page;
		this.type = type;
	}

	/**
	 * 微博列表请求参数
	 * 
	 * @userId 用户ID
	 * @page 显示第几页
	 * @type 1同城所有人或车，其余为我关注的人或车
	 * 
	 */
	@Override
	protected void setRequest(String url, Map<String, Object> params) {
		//请求期间禁止再次刷新
		activity.loadEnabled = false;
		//20秒后允许再次刷新
		activity.nearbyHandler.sendEmptyMessageDelayed(NearbyInfoListActivity.MSG_ENABLE_LOAD, 20 * 1000);
		Map<String, Object> param = new HashMap<String, Object>();
		// 用户ID
		param.put("userId", userId);
		// 页数
		param.put("page", page + "");
		// 版本信息
		param.put("version", "3.0.0");
		// 获取微博信息
		if (type == 1) {
			param.put("type", "all");// 1同城
		}
		super.setRequest(UrlConfig.mobileUrl + UrlConfig.getNewWeiboMainPath, param);
	}

	@Override
	protected void onResult(String resultStr) {
		// 请求结束,恢复标题可点击
		activity.titleTriangleLayout.setClickable(true);
		activity.progressBar.setVisibility(View.GONE);
		if (StringUtils2.isNullOrPlaceholder(resultStr)) {
			//请求网络失败
			activity.showEmptyState(R.string.str_request_network_failed, true);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(resultStr);
				// code is read first, so a response without it throws JSONException and ends at
				// the retry dialog.
				int code = jsonObject.getInt("code");
				JSONObject jsData = null;
				if (jsonObject.has("data")) {
					jsData = jsonObject.getJSONObject("data");
					// The count check runs before code is examined, so a count of 0 empties the
					// list and returns whatever code the response carries.
					if (jsData.has("count")) {
						activity.weiboCount = jsData.getInt("count");
						LogUtils.logDebug("微博总数..", "mCnt==" + activity.weiboCount);
						if (activity.weiboCount == 0) {
							if (activity.dataList.size() > 0) {
								activity.dataList.clear();
							}
							// The adapter receives the now-empty list before the empty-state
							// message is shown.
							activity.adapter.setData(activity.dataList);
							if (type == 1) {//同城 --- 空页面
								activity.showEmptyState(R.string.str_nearbyinfo_all_list_enpty, false);
							} else {//关注 --- 空页面
								activity.showEmptyState(R.string.str_nearbyinfo_frends_list_enpty, false);
							}
							return;
						}
					}
				}
				switch (code) {
				case 101:
					// Code 101 is passed on as a message to activity.handler, which is a different
					// handler from nearbyHandler.
					activity.handler.sendEmptyMessage(101);
					break;
				case 0:
					//请求成功 --- 加载列表
					if (activity.lastRequestPage == 1) {
						activity.dataList.clear();
					}
					JSONArray dataArray = new JSONArray(jsData.getString("list"));
					// An empty list adds nothing and posts no MSG_REFRESH_DONE.
					if (dataArray.length() == 0) {

					} else {
						LogUtils.logDebugFor(this, "mListData.dataArray = " + dataArray + ";");
						// If parsing fails partway through this loop, the items already added stay
						// in dataList.
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject list_data = dataArray.getJSONObject(i);
							Map<String, Object> data = new HashMap<String, Object>();
							// Each field is copied only when present, so an absent field leaves no
							// key in the map.
							if (list_data.has("weiboId")) {
								data.put("weiboId", list_data.getString("weiboId"));
							}
							if (list_data.has("userId")) {
								data.put("userId", list_data.getString("userId"));
							}
							// 车名或人名
							if (list_data.has("petName")) {
								data.put("petName", list_data.getString("petName"));
							}
							// 车品牌
							if (list_data.has("carBrand")) {
								data.put("carBrand", list_data.getString("carBrand"));
							}
							if (list_data.has("carBrandIcon")) {
								data.put("carBrandIcon", list_data.getString("carBrandIcon"));
							}
							// status starts as the Integer 1 and is replaced by the server's value
							// as a String when present, so its type differs between items.
							data.put("status", 1);
							if (list_data.has("status")) {
								data.put("status", list_data.getString("status"));
							}
							// 点赞数
							if (list_data.has("cntZan")) {
								// cntZan keeps the JSON value's own type, because get is used here
								// rather than getString.
								data.put("cntZan", list_data.get("cntZan"));
							}
							// 认证状态 certificationStatus
							if (list_data.has("certificationStatus")) {
								data.put("certificationStatus", list_data.getString("certificationStatus"));
							}
							// 时间
							if (list_data.has("createTime")) {
								data.put("createTime", list_data.getString("createTime"));
							}
							// 地址
							if (list_data.has("address")) {
								data.put("address", list_data.getString("address"));
							}
							data.put("rows", 0);
							// 微博正文
							if (list_data.has("content")) {
								String contat = list_data.getString("content");
								LogUtils.logDebugFor(this, "DeviceInfo.screenWidth = " + DeviceInfo.screenWidth + ";");
								//小屏幕
								if (DeviceInfo.screenWidth <= 480) {
									if (contat.length() > 21 * 6 || StringUtils2.countOccurrences(list_data.getString("content"), "\n") > 5) {
										data.put("rows", 6);
									}
								} else {
									if (contat.length() > 25 * 6 || StringUtils2.countOccurrences(list_data.getString("content"), "\n") > 5) {
										data.put("rows", 6);
									}
								}
								data.put("content", list_data.getString("content"));

							}
							if (list_data.has("icon")) {
								data.put("icon", list_data.getString("icon"));
							}
							if (list_data.has("cntComment")) {
								data.put("cntComment", list_data.getString("cntComment"));
							}
							if (list_data.has("latitude")) {
								data.put("latitude", list_data.getString("latitude"));
							}
							if (list_data.has("longitude")) {
								data.put("longitude", list_data.getString("longitude"));
							}
							if (list_data.has("personalDiscrip")) {
								data.put("personalDiscrip", list_data.getString("personalDiscrip"));
							}

							// 微博图片
							if (list_data.has("weiboPics")) {
								JSONArray picsArray = list_data.getJSONArray("weiboPics");
								ArrayList<String> listArrays = new ArrayList<String>();
								data.put("pics", JsonUtils.parseJsonArray(picsArray.toString()));
							}
							activity.dataList.add(data);
						}

						LogUtils.logDebug("微博的信息大小", "mListData.size() = " + activity.dataList.size() + ";");
						// Posted once per non-empty page, after all of its items are added.
						activity.nearbyHandler.sendEmptyMessage(NearbyInfoListActivity.MSG_REFRESH_DONE);
					}
					break;
				// Code 325 shows the followed-list empty message whatever the type is.
				case 325:
					//显示空页面
					activity.showEmptyState(R.string.str_nearbyinfo_frends_list_enpty, false);
					break;
				default:
					//其他情况，请求网络失败
					activity.showEmptyState(R.string.str_request_network_failed, true);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed response shows a retry dialog whose button posts message 3.
				new MessageDialog.MessageDialogBuilder(activity.context).setTitle("提示").setMessage("请重新请求").setPositiveButton("确定", new RetryDialogClickListener(this)).create().show();
			}
		}
	}
}
