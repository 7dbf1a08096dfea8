/*
 * Drives the shop search screen, which switches between a history state (saved keywords) and a
 * results state (a paged shop list or a "not found" panel). onCreate reads the stored city and
 * coordinates, builds the views, opens the history state and wires up the listener classes. A
 * search from the keyboard or from a history row calls searchShops, which sends a
 * ShopSearchRequest. ShopSearchCallback later parses the reply with parseShopList, fills
 * shopAdapter and moves pageIndex. The package-private fields and flags are the state that those
 * helper classes read and change directly, so their meaning must stay consistent across all of
 * them.
 */
package com.quadevik.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.pullrefresh.PullToRefreshListView;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.SearchKeyAdapter;
import com.quadevik.adapter.ShopListAdapter2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.net.ShopSearchRequest;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家搜索页面
 */
public class SearchShopActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds this activity; it is the Context handed to ShopSearchRequest.
	 */
	private Context context = this;

	private ImageView backButton, clearHistoryImage;
	ImageView clearResultImage;
	private TextView cancelText;
	EditText searchEdit;
	private RelativeLayout historyLayout;

	private ListView historyList, shopList;
	private View noKeysView;
	PullToRefreshListView shopListView;
	RelativeLayout emptyLayout;
	TextView emptyText;

	private SearchKeyAdapter historyAdapter;
	ShopListAdapter2 shopAdapter;

	/**
	 * True while the history panel is shown. showHistoryPanel sets it; the cancel button clears it
	 * while editing, and every search reply clears it.
	 */
	boolean isSearchOpen = false;
	/**
	 * True once the user taps the search box to edit. Back and cancel use it to choose between
	 * returning to the results and closing the screen.
	 */
	boolean isEditingSearch = false;
	List<String> historyKeys = null; // 搜索记录
	/**
	 * Next page to request. New searches reset it to 1, and ShopSearchCallback adds 1 after each
	 * page that returns shops.
	 */
	int pageIndex = 1; // 初始为第一页

	/**
	 * Backing list given to shopAdapter; ShopSearchCallback clears it when a new page-1 reply with
	 * code 0 arrives.
	 */
	List<ActivityShopInfoNewResponseDto> shopInfos = new ArrayList<ActivityShopInfoNewResponseDto>();

	private String cityName, longitude, latitude;
	/**
	 * Handed to ShopListAdapter2; it stays "0" unless loadCityLocation finds a stored city that
	 * differs from LocationInfo.city.
	 */
	private String cityType = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_new);

		// Order matters: loadCityLocation sets cityType before initViews hands it to the
		// adapter, and the views must exist before showHistoryPanel and bindListeners touch them.
		loadCityLocation();

		initViews();

		showHistoryPanel();

		bindListeners();
	}

	/**
	 * 读取当前城市与经纬度
	 */
	public void loadCityLocation() {
		Map<String, String> pageTrackMap = LocationStore.getLocationMap();
		// When the map has no "City" key, the three location fields stay null, and those nulls go
		// to ShopSearchRequest unchanged.
		if (pageTrackMap.containsKey("City")) {
			cityName = pageTrackMap.get(LocationStore.CITY_KEY).toString().trim();
			longitude = pageTrackMap.get(LocationStore.LATITUDE_KEY).toString();
			latitude = pageTrackMap.get(LocationStore.LONGITUDE_KEY).toString();
			// cityType becomes "1" when the stored city differs from LocationInfo.city.
			if (!cityName.equals(LocationInfo.city)) {
				cityType = "1";
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.common_title_back_btn);
		clearResultImage = (ImageView) findViewById(R.id.search_result_clean_img);
		cancelText = (TextView) findViewById(R.id.common_title_cancel_tv);

		searchEdit = (EditText) findViewById(R.id.search_et);
		historyLayout = (RelativeLayout) findViewById(R.id.searchkey_history_rl);
		clearHistoryImage = (ImageView) findViewById(R.id.searchkey_clean_img);
		historyList = (ListView) findViewById(R.id.searchkey_history_lv);
		shopListView = (PullToRefreshListView) findViewById(R.id.shoplist_lv);
		noKeysView = findViewById(R.id.nokeys_view);
		emptyLayout = (RelativeLayout) findViewById(R.id.search_result_empty_rl);
		emptyText = (TextView) findViewById(R.id.empty_default_tv);

		// Only pull-up loading is enabled; pull-down refresh is switched off.
		shopListView.setPullLoadEnabled(true);
		shopListView.setPullRefreshEnabled(false);

		shopAdapter = new ShopListAdapter2(this, R.layout.activity_my_shang_jia_lie_biao_list, shopInfos, cityType);
		shopList = (ListView) shopListView.getRefreshableView();
		// setPadding takes pixels, so this top gap is 10px, unlike the divider below, whose 10dp
		// is converted to pixels.
		shopList.setPadding(0, 10, 0, 0);
		shopList.setAdapter(shopAdapter);
		shopList.setDivider(QuadevikApplication.getInstance().getResources().getDrawable(R.color.C57));
		shopList.setDividerHeight(DensityUtils.dpToPx(this, 10f));
		shopList.setHorizontalScrollBarEnabled(false);
		shopList.setVerticalScrollBarEnabled(false);
		// A colour of 0 is fully transparent, so tapping a row shows no highlight.
		shopList.setSelector(new ColorDrawable(0));
		shopList.setFadingEdgeLength(0);
	}

	/**
	 * 设置监听
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		clearResultImage.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		clearHistoryImage.setOnClickListener(this);
		// Row taps, keyboard actions, box taps and text changes go to small helper classes that
		// act back on this activity's fields.
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));

		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnClickListener(new SearchBoxClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 显示搜索记录界面
	 */
	final void showHistoryPanel() {
		isSearchOpen = true;
		shopListView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		cancelText.setVisibility(View.VISIBLE);
		historyLayout.setVisibility(View.VISIBLE);
		// Both are hidden here; refreshHistoryList then shows exactly one of them.
		historyList.setVisibility(View.GONE);
		noKeysView.setVisibility(View.GONE);

		// Keywords are fetched again through DensityUtils.getSearchKeys each time the panel opens,
		// so entries added by earlier searches appear.
		historyKeys = DensityUtils.getSearchKeys(QuadevikApplication.getInstance());
		refreshHistoryList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_back_btn:
			finish();
			break;
		case R.id.search_result_clean_img:
			searchEdit.setText("");
			clearResultImage.setVisibility(View.GONE);
			break;
		case R.id.common_title_cancel_tv:
			// If the user was editing, cancel goes back to the results list and hides the
			// keyboard; otherwise, as on first open, it closes the screen.
			if (isEditingSearch) {
				isEditingSearch = false;
				isSearchOpen = false;
				shopListView.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.VISIBLE);
				cancelText.setVisibility(View.GONE);
				hideKeyboard(searchEdit);
			} else {
				finish();
			}
			break;
		case R.id.searchkey_clean_img:
			// DensityUtils.clearSearchKeys runs first, then the in-memory list and the adapter are
			// emptied, so the panel shows the no-keys view at once. The null checks cover a list
			// that was never loaded and an adapter that was never built.
			DensityUtils.clearSearchKeys(this);
			if (historyKeys != null) {
				historyKeys.clear();
			}
			if (historyAdapter != null) {
				historyAdapter.setKeys(historyKeys);
			}
			historyList.setVisibility(View.GONE);
			noKeysView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新搜索记录列表
	 */
	private void refreshHistoryList() {
		// The adapter is built once, on the first non-empty list, and is later refreshed with
		// setKeys; an empty or null list shows noKeysView instead.
		if (historyKeys != null && historyKeys.size() > 0) {
			noKeysView.setVisibility(View.GONE);
			if (historyAdapter == null) {
				historyAdapter = new SearchKeyAdapter(historyKeys);
				historyList.setAdapter(historyAdapter);
			} else {
				historyAdapter.setKeys(historyKeys);
			}
			historyList.setVisibility(View.VISIBLE);
		} else {
			historyList.setVisibility(View.GONE);
			noKeysView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据搜索关键字搜索商家
	 * 
	 * @param key
	 *            搜索关键字
	 */
	final void searchShops(final String key, final boolean cancelable) {

		// An empty key only shows a toast and sends no request, so pageIndex and the shown results
		// stay as they were.
		if (StringUtils2.isEmpty(key)) {
			ToastUtils.showToast("搜索内容不能为空哦");
		} else {
			LogUtils.logInfo("aaaa", "-------------------getShopListBySearchKey--------------");
			// 搜索前，先隐藏键盘
			hideKeyboard(searchEdit);
			emptyLayout.setVisibility(View.GONE);

			// The reply reaches ShopSearchCallback, which receives the key so it can save it to
			// history and show it in the empty-result message; the current pageIndex picks the
			// page.
			new ShopSearchRequest(context, key, cityName, longitude, latitude, pageIndex, cancelable, "0", new ShopSearchCallback(this, key));
		}
	}

	/**
	 * 解析商家列表
	 * 
	 * @param json
	 *            服务器返回的JSONObject
	 * @return 商家列表
	 */
	List<ActivityShopInfoNewResponseDto> parseShopList(JSONObject json) {
		// A reply without data or data.list yields an empty list rather than null.
		List<ActivityShopInfoNewResponseDto> shops = new ArrayList<ActivityShopInfoNewResponseDto>();
		try {
			if (json.has("data")) {
				JSONObject jsonOb = json.getJSONObject("data");
				if (jsonOb.has("list")) {
					JSONArray shptArray = jsonOb.getJSONArray("list");
					for (int i = 0; i < shptArray.length(); i++) {
						JSONObject shop = shptArray.getJSONObject(i);
						ActivityShopInfoNewResponseDto shopInfo = new ActivityShopInfoNewResponseDto();

						shopInfo.setId(shop.getString("id"));
						shopInfo.setName(shop.getString("name"));
						shopInfo.setAddress(shop.getString("address"));
						shopInfo.setDistance(shop.getString("distance"));
						shopInfo.setPic(shop.getString("pic"));
						shopInfo.setHui(shop.getInt("hui"));
						shopInfo.setRank(shop.getInt("rank"));

						shops.add(shopInfo);
					}
				}
			}
		} catch (JSONException err) {
			// On a malformed entry, the shops parsed before it are still returned: if the third
			// entry lacks "rank", the list holds the first two.
			err.printStackTrace();
		}
		return shops;
	}

	/**
	 * 隐藏搜索记录，切换到搜索结果界面
	 */
	final void showResultsState() {
		// Leaves shopListView and emptyLayout alone; ShopSearchCallback sets them for each reply.
		cancelText.setVisibility(View.GONE);
		historyLayout.setVisibility(View.GONE);
		noKeysView.setVisibility(View.GONE);
		historyList.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param view
	 */
	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the given view's window token, and only when the input
		// method reports itself active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 显示键盘
	 */
	final void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (!imm.isActive()) {
			imm.showSoftInput(view, 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back always hides the keyboard first. It then either leaves editing and shows the
		// results again or, when not editing, closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideKeyboard(searchEdit);
			if (isEditingSearch) {
				isEditingSearch = false;
				shopListView.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.VISIBLE);
				cancelText.setVisibility(View.GONE);
			} else {
				finish();
			}
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
