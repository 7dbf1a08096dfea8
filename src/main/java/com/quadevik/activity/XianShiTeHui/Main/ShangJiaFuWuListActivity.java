/*
 * Pull-to-refresh list of one shop's services. The intent may supply shopId and serviceType, which
 * together with pageNo form the request that ServiceListTask runs. parseResult reads a JSON reply
 * shaped as code plus data.count and data.list, turns each list entry into a map tagged with the
 * shop id, and gives the accumulated dataList to the adapter. Pulling to refresh resets pageNo to
 * 1 and sends the request again.
 */
package com.quadevik.activity.XianShiTeHui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.ProductPriceListAdapter;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangJiaFuWuListActivity extends BaseActivity {
	private String tag = "ShangJiaFuWuListActivity";

	private NewPullToRefreshListView listView;				// 显示数据的 listView 控件
	private ProductPriceListAdapter adapter;			// listView 的 adapter
	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();		// 列表数据
	/**
	 * Package-private so ShopRefreshListener can reset it. On page 1 the reply replaces the rows;
	 * on any other page it is appended.
	 */
	int pageNo = 1;							// 当前加载页数

	private int totalCount = 0;							// 数据总数
	/**
	 * Used when the intent has no shopId extra.
	 */
	private String shopId = "26";
	private int serviceType = 0;						// 服务类型


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huo_dong_shop_list);

		// Extras are read first so the request uses them. The adapter is set before the request
		// because parseResult calls adapter.setData.
		readIntentExtras();
		initViews();
		bindListeners();
		initAdapter();
		requestServiceList();

	}

	private void initViews(){
		TextView head = (TextView)findViewById(R.id.common_title_tv);
		head.setText("商家服务");

		listView = (NewPullToRefreshListView) findViewById(R.id.activity_huo_dong_shop_list_data_listView);
	}
	private void bindListeners(){

		listView.setOnRefreshListener(new ShopRefreshListener(this));
		listView.setOnItemClickListener(new ServiceListItemClickListener(this));
	}

	private void readIntentExtras(){
		Intent intent = getIntent();
		if (intent.hasExtra("shopId")){
			shopId = intent.getStringExtra("shopId");
		}
		if (intent.hasExtra("serviceType")){
			serviceType = intent.getIntExtra("serviceType", 0);
		}
	}

	private void initAdapter() {
		adapter = new ServiceTabAdapter(ShangJiaFuWuListActivity.this, this, ShangJiaFuWuListActivity.this);
		listView.setAdapter(adapter);

		listView.setAutoLoadMore(true); // 设置自动加载
		listView.setCanRefresh(true); // 设置可刷新
		listView.setCanLoadMore(false); // 关闭加载更多
	}

	/**
	 * Without a network it shows a toast and sends nothing. Example parameters: shopId "26", page
	 * 1, serviceType 0, sent to newActivityMobileUrl plus activityShopInfoListPath.
	 */
	final void requestServiceList() {
		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else {
			
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("shopId", shopId);
			params.put("page", pageNo);
			params.put("serviceType", serviceType);
			String temp = UrlConfig.newActivityMobileUrl + UrlConfig.activityShopInfoListPath;
			ServiceListTask task = new ServiceListTask(ShangJiaFuWuListActivity.this, context, temp, params, true);
			task.execute("");
		}
	}

	/**
	 * 解析网络数据
	 * 
	 * @param result
	 *            网络返回的串行数据
	 */
	final void parseResult(String result) {
		if (StringUtils2.isNullOrPlaceholder(result)) {
			ToastUtils.showToast("网络异常，请稍候重试！");
			LogUtils.logDebug(tag, "网络数据异常 result = " + result);
			listView.onRefreshComplete();
		} else { // 网络数据不为空
			// A reply without "code" keeps -1 and lands in the logging branch.
			int code = -1;
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("code")) {
					code = jsonObject.getInt("code");
				}
				switch (code) {
				case 0: // 成功
					if (jsonObject.has("data")) {
						// On page 1 the old rows are dropped as soon as a data object arrives,
						// even if it has no list.
						if (pageNo == 1) {
							if (dataList.size() != 0) {
								dataList.clear();
							}
						}
						List<Map<String, Object>> dataListCur = new ArrayList<Map<String, Object>>();

						JSONObject object = jsonObject.getJSONObject("data");
						if (object.has("count")) {
							totalCount = object.getInt("count");
						}
						if (object.has("list")) {
							JSONArray array = object.getJSONArray("list");
							for (int i = 0; i < array.length(); i++) {
								JSONObject tmp = array.getJSONObject(i);
								// Only keys present in the entry are copied. The values are raw
								// JSON values, so a JSON null is stored as JSONObject.NULL.
								Map<String, Object> item = new HashMap<String, Object>();
								if (tmp.has("activityName")) {
									item.put("activityName", tmp.get("activityName"));
								}
								if (tmp.has("id")) {
									item.put("id", tmp.get("id"));
								}
								if (tmp.has("info")) {
									item.put("info", tmp.get("info"));
								}
								if (tmp.has("origPrice")) {
									item.put("origPrice", tmp.get("origPrice"));
								}
								if (tmp.has("pic")) {
									item.put("pic", tmp.get("pic"));
								}
								if (tmp.has("popularity")) {
									item.put("popularity", tmp.get("popularity"));
								}
								if (tmp.has("price")) {
									item.put("price", tmp.get("price"));
								}
								if (tmp.has("title")) {
									item.put("title", tmp.get("title"));
								}
								if (tmp.has("serviceType")) {
									item.put("serviceType", tmp.get("serviceType"));
								}
								// Every row carries the activity's shopId as a String, whatever
								// the reply holds.
								item.put("shopId", shopId);
								dataListCur.add(item);
							}
							if (pageNo == 1) {
								if (dataList.size() > 0 && dataListCur.size() > 0) {
									dataList.clear();
								}
							}

							// New rows are appended, and the adapter receives the same dataList
							// reference each time.
							dataList.addAll(dataListCur);
							listView.onRefreshComplete();
							adapter.setData(dataList);
						}
					}
					break;
				case -1:
					LogUtils.logDebug(tag, "未接收到code code = " + code);
					break;
				case 888:
					LogUtils.logDebug(tag, "数据库异常 code = " + code);
					break;
				default:
					break;
				}
				// Ends the refresh for every code, including error codes and a success without
				// data.
				listView.onRefreshComplete();
			} catch (JSONException e) {
				// A parse failure is printed and shown as a toast, and the list keeps its previous rows.
				e.printStackTrace();
				ToastUtils.showToast("网络异常，请稍候重试！");
				listView.onRefreshComplete();
			}
		}
	}
}
