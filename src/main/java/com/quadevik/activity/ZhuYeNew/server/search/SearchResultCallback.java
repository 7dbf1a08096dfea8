package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one search response into the service or merchant list. The tab type is fixed when the
 * request is built: 0 means services, 1 means merchants.
 */
class SearchResultCallback extends BaseHttpTask {
	final SearchResultActivity activity;
	private final int searchType;

	SearchResultCallback(SearchResultActivity searchResultActivity,
			Context context, String url, Map<String, Object> params, boolean showProgress,
			int tab) {
		super(context, url, params, showProgress);
		activity = searchResultActivity;
		searchType = tab;
	}

	@Override
	protected void onResult(String result) {
		// A null response and any parse exception show the same network-failure view.
		if (StringUtils2.isNullOrPlaceholder(result)) {
			activity.showEmpty(R.string.str_request_network_failed, true);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				if (json.has("code")) {
					int code = json.getInt("code");
					switch (code) {
					// SQL errors and unknown codes leave the lists and views as they were.
					case 888:// sql出错
						LogUtils.logDebugFor(this, "sql error");
						break;
					case 0:
						// 获取成功
						LogUtils.logDebugFor(
								this,
								"获取活动搜索成功");
						// 如果是第一页 则赋值
						if (activity.servicePage == 1) {
							// Both lists are checked here whatever the tab. A list is emptied only
							// when its own page counter is 1, so later pages append.
							activity.serviceItems.clear();
						}
						if(activity.merchantPage == 1){
							activity.merchantItems.clear();
						}

						if (json.has("data")) {
							JSONObject datas = json.getJSONObject("data");
							if (searchType == 0) {
								// With no count field, the empty and result views are left as they
								// were. Items are still read below.
								if (datas.has("serviceCount")) {
									int count = datas.getInt("serviceCount");
									if (count == 0) {// 没有数据
										activity.showEmpty(
												R.string.str_search_result_list_empty,
												false);
										// hasResults is read later by SearchToggleClickListener to
										// choose between the list and the empty view.
										activity.hasResults = false;
									} else {
										activity.noRecordView.setVisibility(View.GONE);
										activity.recordView.setVisibility(View.GONE);
										activity.resultList.setVisibility(View.VISIBLE);
										activity.hasResults = true;
									}
								}
								// Key names are read exactly as the response spells them,
								// including "distence". Keys missing from an item are simply
								// absent from its map.
								if (datas.has("serviceList")) {
									JSONArray serviceList = datas.getJSONArray("serviceList");
									for (int i = 0; i < serviceList.length(); i++) {
										Map<String, Object> jtfw = new HashMap<String, Object>();
										JSONObject jb = serviceList
												.getJSONObject(i);
										if (jb.has("id")) {
											jtfw.put("id", jb.getString("id"));
										}
										if (jb.has("origPrice")) {
											jtfw.put("origPrice",
													jb.getString("origPrice"));
										}
										if (jb.has("price")) {
											jtfw.put("price",
													jb.getString("price"));
										}
										if (jb.has("title")) {
											jtfw.put("title",
													jb.getString("title"));
										}
										if (jb.has("distence")) {
											jtfw.put("distence",
													jb.getString("distence"));
										}
										if (jb.has("name")) {
											jtfw.put("name",
													jb.getString("name"));
										}
										if (jb.has("popularity")) {
											jtfw.put("popularity",
													jb.getString("popularity"));
										}
										if (jb.has("pic")) {
											String fuwuPic = jb.getString("pic");
											// Only the first picture is kept. For example,
											// "a.jpg;b.jpg" becomes "a.jpg".
											if (fuwuPic.contains(";")) {
												fuwuPic = fuwuPic.substring(0,
														fuwuPic.indexOf(";"));
												LogUtils.logDebugFor(
														this,
														"fuwuPic = "
																+ fuwuPic);
											}
											jtfw.put("pic", fuwuPic);
										}
										if (jb.has("shopId")) {
											jtfw.put("shopId",
													jb.getString("shopId"));
										}
										if (jb.has("optiond")) {
											jtfw.put("optiond",
													jb.getString("optiond"));
										}
										activity.serviceItems.add(jtfw);
									}
									// The adapter gets the whole accumulated list, not just this
									// page.
									activity.serviceAdapter.setData(activity.serviceItems, activity.city);
								}
							} else if (searchType == 1) {
								// The merchant count key is "shopNamecount", with a lower-case c.
								if (datas.has("shopNamecount")) {
									int count = datas.getInt("shopNamecount");
									if (count == 0) {// 没有数据
										activity.showEmpty(
												R.string.str_search_result_list_empty,
												false);
										activity.hasResults = false;
									} else {
										activity.noRecordView.setVisibility(View.GONE);
										activity.recordView.setVisibility(View.GONE);
										activity.resultList.setVisibility(View.VISIBLE);
										activity.hasResults = true;
									}
								}
								if (datas.has("shopNameList")) {
									JSONArray shopNameList = datas.getJSONArray("shopNameList");
									for (int i = 0; i < shopNameList.length(); i++) {
										Map<String, Object> gzfws = new HashMap<String, Object>();
										JSONObject jb = shopNameList
												.getJSONObject(i);
										if (jb.has("address")) {
											gzfws.put("address",
													jb.getString("address"));
										}
										if (jb.has("rank")) {
											gzfws.put("rank",
													jb.getString("rank"));
										}
										if (jb.has("shopId")) {
											gzfws.put("shopId",
													jb.getString("shopId"));
										}
										if (jb.has("distence")) {
											gzfws.put("distence",
													jb.getString("distence"));
										}
										if (jb.has("name")) {
											gzfws.put("name",
													jb.getString("name"));
										}
										if (jb.has("pic")) {
											String shopPic = jb.getString("pic");
											// As for services, only the part before the first ';'
											// is kept.
											if (shopPic.contains(";")) {
												shopPic = shopPic.substring(0,
														shopPic.indexOf(";"));
												LogUtils.logDebugFor(
														this,
														"shopPic = "
																+ shopPic);
											}
											gzfws.put("pic", shopPic);
										}
										activity.merchantItems.add(gzfws);
									}
									activity.merchantAdapter.setData(activity.merchantItems, activity.city);
								}
							}
						}
						break;
					}
				}
			} catch (Exception e) {
				activity.showEmpty(R.string.str_request_network_failed, true);
				e.printStackTrace();
			}
		}
	}

}
