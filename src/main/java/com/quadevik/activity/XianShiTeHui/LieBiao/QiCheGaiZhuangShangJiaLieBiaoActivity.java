/*
 * Lists shops of one type, page by page, using the device's stored location. onCreate reads the
 * type id, title and city from the launching intent, builds the list with ShopNearbyAdapter and
 * requests the first page with a waiting dialog. Each request sends the current page and shop
 * type, plus latitude, longitude and city from LocationStore, to the shop list endpoint through
 * ListDataRequest. Paging and refresh callbacks come from ShangJiaLoadMoreListener and
 * PullListener.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.ShopNearbyAdapter;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.location.LocationStore;
import com.quadevik.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 汽车改装商家列表页
 */
public class QiCheGaiZhuangShangJiaLieBiaoActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private PullToRefreshListView listView;
	private RelativeLayout emptyLayout;
	ShopNearbyAdapter adapter;
	private Context context = this;
	private int shopType = 0;
	private String shopName = "";
	private String city ="";
	/**
	 * Package-private, like the fields below, so other classes in this package can read and change
	 * it; loadData sends this value as the page.
	 */
	int page = 1;// 当前页数
	private ImageView emptyImageView = null;//无数据时显示的图
	private TextView emptyTextView = null;//无数据时显示的文本
	int itemCount=0;
	ArrayList<Map<String, Object>> dataList = null; // 数据列表
	/**
	 * Starts at 1; loadData sets it to 0 as each request is issued.
	 */
	int loadStatus = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shang_jia_lie_biao);
		// Must run before initViews, which sets the title from shopName.
		readIntentExtras();
		initViews();// 布局
		loadData(true);// 数据获取
	}

	/**
	 * 布局
	 */
	private void initViews() {
		// Each call starts over at page 1 with an empty data list.
		page = 1;
		dataList = new ArrayList<Map<String, Object>>();
		((TextView) findViewById(R.id.common_title_tv)).setText(shopName);
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_ry_empty_show);
		emptyImageView = (ImageView) emptyLayout.findViewById(R.id.activity_empty_default_iv_img);
		emptyTextView = (TextView) emptyLayout.findViewById(R.id.activity_empty_default_tv_text);
		listView = (PullToRefreshListView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_elistview);
		listView.setAlwaysDrawnWithCacheEnabled(false);
		listView.setDrawingCacheEnabled(false);
		listView.setPullToRefreshEnabled(false);
		adapter = new ShopNearbyAdapter(this, this);
		adapter.setCallback(new ShangJiaLoadMoreListener(this));
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		listView.setOnRefreshListener(new PullListener(this));// 滑动刷新
	}

	/**
	 * 初始化
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// Each extra overrides its default only when present, so a missing id leaves shopType at 0
		// and a missing name gives an empty title.
		if (intent.hasExtra("id")){
			shopType = intent.getIntExtra("id", 0);
		}
		if (intent.hasExtra("name")){
			shopName = intent.getStringExtra("name");
		}
		if (intent.hasExtra("city")){
			city = intent.getStringExtra("city");
		}
	}


	/**
	 * 条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * 数据获取
	 */
	final void loadData(boolean needWaitingDialog){
		String shopListUrl = UrlConfig.newActivityMobileUrl + UrlConfig.shopListPath;
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, String> locationMap = LocationStore.getLocationMap();
		loadStatus = 0;
		map.put("encoding", "UTF-8");
		// Position and city are read from LocationStore on each call, so they follow the latest
		// stored location.
		map.put("latitude", locationMap.get(LocationStore.LATITUDE_KEY));
		map.put("longitude", locationMap.get(LocationStore.LONGITUDE_KEY));
		map.put("shopType",shopType);
		map.put("page",page);
		map.put("city", locationMap.get(LocationStore.CITY_KEY));
		new ListDataRequest(this, context, shopListUrl, map, needWaitingDialog).execute("");
	}
	
	/**
	 * 无数据界面
	 * @param text
	 */
	public void showEmptyView(int text,boolean isNet){
		// Swaps the list for the empty layout; text is a string resource id, not literal text.
		emptyLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyImageView.setImageResource(R.drawable.empty_default_iv_img1);
		emptyTextView.setText(text);
	}
	

}
