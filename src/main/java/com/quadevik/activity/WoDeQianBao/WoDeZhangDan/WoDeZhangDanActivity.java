/*
 * Shows the user's wallet bill records in a pull-to-refresh list, page by page. loadData sends an
 * async ZhangDanRequestTask, and its result reaches handleResponse, which turns each JSON record
 * into a map in dataList and passes the list to the adapter. pageIndex is shared with the paging
 * adapter and the refresh listener, which both set it before calling loadData. On page 1 dataList
 * is cleared, and later pages add to it.
 */
package com.quadevik.activity.WoDeQianBao.WoDeZhangDan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.XiaLaShuaXin.xlistView.NewPullToRefreshListView;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* 描述:我的账单列表
 */
public class WoDeZhangDanActivity extends BaseActivity{
	private NewPullToRefreshListView listView;
	private TextView emptyTextView; // 提示框
	private ProgressBar progressBar; // 进度条
	private Context context = this;
	private String tag = "WoDeZhangDanActivity";
	private ZhangDanAdapter adapter;
	private String userId = "";
	/**
	 * Starts at 1; handleResponse reads it to decide whether dataList is replaced or extended.
	 */
	int pageIndex = 1; // 当前页数
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wo_de_zhang_dan);
		initViews();// 初始化控件
		bindListeners(); // 下拉刷新加载更多
		initAdapter();// 初始化用户信息和列表适配器
		loadData(pageIndex);
	}

	/**
	 * 加载控件
	 */
	private void initViews() {
		((TextView) findViewById(R.id.common_title_tv)).setText("我的账单");
		listView=(NewPullToRefreshListView) findViewById(R.id.activity_wo_de_zhang_dan_data_listView);
		emptyTextView = (TextView) findViewById(R.id.activity_wo_de_zhang_dan_no_myfriends);
		progressBar = (ProgressBar) findViewById(R.id.activity_wo_de_zhang_dan_progressbar);
	}

	/**
	 * 初始化工程中要使用的字段信息
	 */
	private void initAdapter() {
		// Read once here and sent with every later request, so a login change after creation is
		// not picked up.
		userId = QuadevikApplication.loginUserId;
		adapter = new PagingZhangDanAdapter(this, this, this);
		listView.setAdapter(adapter);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setCanLoadMore(false);
	}

	/**
	 * 下拉刷新加载更多
	 */
	private void bindListeners() {
		listView.setOnRefreshListener(new ZhangDanRefreshListener(this));
	}

	/**
	 * 调用我的账单列表接口
	 */
	void loadData(int myPage) {
		// With no network no request is sent: the list is hidden and the empty text shows the
		// error instead.
		if(!NetWorkUtil.isNetworkAvailable()){
			ToastUtils.showToastResId(R.string.NetWorkException);
			progressBar.setVisibility(View.INVISIBLE);
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText("网络访问异常");
			listView.setVisibility(View.INVISIBLE);
		}else{
			Map<String, Object> parmMap = new HashMap<String, Object>();
			parmMap.put("userId",userId);
			parmMap.put("page",myPage+"");
			parmMap.put("status","1");
			String url = UrlConfig.mobileUrlAlt+UrlConfig.walletRecordPath;
			// Runs without a waiting dialog; the response comes back to handleResponse through the
			// task's onResult.
			new ZhangDanRequestTask(this, context, url, parmMap, false).execute("");
		}
	}

	/**
	 * 结果处理
	 * 
	 * @param result
	 */
	void handleResponse(String result) {
		progressBar.setVisibility(View.INVISIBLE);
		// A null or placeholder result counts as a failed request, so only the error text and the
		// refresh state are updated.
		if (StringUtils2.isNullOrPlaceholder(result)) {// 网络访问异常
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText("网络数据异常，请重试！");
			listView.onRefreshComplete();
		} else {
			emptyTextView.setVisibility(View.INVISIBLE);
			emptyTextView.setText("正在加载···");
			listView.setVisibility(View.VISIBLE);
			try {
				JSONObject object = new JSONObject(result);
				if(object.has("code")){
					int code = object.getInt("code");
					// Page 1 replaces the list: old rows are dropped before any response code is
					// handled.
					if(pageIndex==1&&dataList.size() != 0){
						dataList.clear();
					}
					switch (code) {
					case 0:
						JSONArray datas = object.getJSONObject("data").getJSONArray("list");
						// An empty first page shows the no-records text with the list hidden; an
						// empty later page adds nothing and rebinds the current rows.
						if(pageIndex==1&&datas.length()==0){
							emptyTextView.setVisibility(View.VISIBLE);
							emptyTextView.setText("暂无账单记录");
							listView.setVisibility(View.INVISIBLE);
							listView.onRefreshComplete();
							break;
						}
						for (int i = 0; i < datas.length(); i++) {
							JSONObject orderObject = datas.optJSONObject(i);
							Map<String, Object> orderMap = new HashMap<String, Object>();
							// Each field is copied as a string only when present, so a row map may
							// lack keys; the adapter checks each key before use.
							if (orderObject.has("createdAt"))
								orderMap.put("createdAt",orderObject.getString("createdAt"));
							if(orderObject.has("id"))
								orderMap.put("id",orderObject.getString("id"));
							if (orderObject.has("orderName"))
								orderMap.put("orderName",orderObject.getString("orderName"));
							if (orderObject.has("price"))
								orderMap.put("price",orderObject.getString("price"));
							if (orderObject.has("runningId"))
								orderMap.put("runningId",orderObject.getString("runningId"));
							if (orderObject.has("status"))
								orderMap.put("status",orderObject.getString("status"));
							dataList.add(orderMap);
						}
						listView.onRefreshComplete();
						adapter.setData(dataList);
						break;
					case 101:
						if(dataList.size() != 0){
							dataList.clear();
						}
						// For code 101 the list is emptied without rebinding the adapter, and
						// message 101 goes to handler.
						handler.sendEmptyMessage(101);
						break;
					default:
						if(dataList.size() != 0){
							dataList.clear();
						}
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				listView.onRefreshComplete();
				adapter.setData(dataList);
				emptyTextView.setVisibility(View.VISIBLE);
				emptyTextView.setText("网络数据异常，请重试！");
			}
		}
	}
}
