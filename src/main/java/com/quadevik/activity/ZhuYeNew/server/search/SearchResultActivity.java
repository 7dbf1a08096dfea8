/*
 * Shows search results for the keyword and type passed in as the Words and SearchType extras, and
 * lets the user edit and search again without leaving. search records the keyword in the
 * "#"-separated history, stores the page per type, adds the last known city and coordinates, and
 * sends the request only when the network check passes. Type 0 uses the service list adapter and
 * type 1 the merchant adapter, both paging 10 rows. The back key unwinds in three steps: close the
 * type popup, leave edit mode restoring the last search, then return RESULT_OK and finish.
 */
package com.quadevik.activity.ZhuYeNew.server.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.PingJiaHeaderView;
import com.quadevik.adapter.ProductListAdapter;
import com.quadevik.adapter.ShopListAdapter;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;
import com.quadevik.data.cache.SearchHistoryInfo;
import com.quadevik.data.cache.SearchHistoryStore;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity{

	Context context = this;
	View noRecordView = null;
	ImageView clearIcon = null;
	LinearLayout popLayout = null;
	private Button serviceButton = null;
	private Button merchantButton = null;
	View recordView = null;
	TextView selectText = null;
	TextView xiCheText = null;
	TextView puXiText = null;
	TextView jingXiText = null;
	TextView xiaoQiCheText = null;
	LinearLayout historyLayout = null;
	ListView resultList = null;
	Button cancelButton = null;
	Button backButton = null;
	EditText keywordEdit = null;
	ProductListAdapter serviceAdapter = null;
	ShopListAdapter merchantAdapter = null;
	List<Map<String, Object>> serviceItems = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> merchantItems = new ArrayList<Map<String, Object>>();
	ListView historyList = null;
	private TextView clearText = null;
	int searchType = 0;
	/**
	 * Type of the last search sent; leaving edit mode with back restores searchType and the title
	 * from it.
	 */
	int previousSearchType = 0;
	private String words = "";
	/**
	 * Keyword of the last search, put back in the edit box when edit mode is left with back.
	 */
	String lastKeyword = "";
	/**
	 * Last requested page for each type, written by search.
	 */
	int servicePage = 1;
	int merchantPage = 1;
	private static final int DEFAULT_LIMIT = 100;
	String[] historyItems = null;
	ArrayAdapter<String> historyAdapter = null;
	boolean popVisible = false;
	//标识该次搜索是否有数据
	boolean hasResults = false;
	/**
	 * Cleared by search and by back; while true, back restores the last search instead of leaving.
	 */
	protected boolean inEditMode = false;
	//没有数据时显示的图片和文字
	private ImageView emptyImage = null;
	private TextView emptyText = null;
	
	private boolean networkOk = true;
	
	/**
	 * Sent with every search; refreshed from LocationStore only when its map has a City key,
	 * otherwise the previous values, initially empty, are sent.
	 */
	String city = "";
	String latitude = "";
	String longitude = "";
	
	BaseHandler handler = new SearchResultHistoryHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_search_result);
		// Order matters. Extras are read before the keyword is put in the edit box. The adapters
		// exist before setResultAdapter attaches one. The first search needs all views found.
		// Listeners are attached last.
		initIntentData();
		initViews();
		initAdapters();
		setResultAdapter();
		search(words, 1, searchType);
		bindListeners();
	}

	/**
	 * Each extra is read only if present, so a missing SearchType keeps type 0 and missing Words
	 * keeps an empty keyword.
	 */
	private void initIntentData(){
		Intent intent = getIntent();
		if(intent.hasExtra("SearchType")){
			searchType = intent.getIntExtra("SearchType", 0);
		}
		if(intent.hasExtra("Words")){
			words = intent.getStringExtra("Words");
		}
	}
	/**
	 * Uses the same "#" split as SearchActivity. An empty record hides the history section but
	 * keeps its space. A new historyAdapter replaces the old one; this method does not set it on
	 * historyList.
	 */
	final void loadSearchHistory(){
		SearchHistoryStore store = new SearchHistoryStore(context);
		SearchHistoryInfo info = store.getInfo();
		historyItems = info.getRecord().split("#");
		for(String s : historyItems){
    		LogUtils.logDebug("SearchHistory1",s.toString()+";");
    	}
		if(info.getRecord().isEmpty()){
			historyLayout.setVisibility(View.INVISIBLE);
		}else{
			historyLayout.setVisibility(View.VISIBLE);
		}
		
		if(historyItems.length > 0){
			historyAdapter = new ArrayAdapter<String>(context,R.layout.item_search_record,historyItems);
		}
	}
	
	private void initViews(){
		recordView = findViewById(R.id.activity_search_result_include_record);
		resultList = (ListView) findViewById(R.id.activity_search_result_lv_result);
		noRecordView = findViewById(R.id.activity_search_result_include_no_record);
		clearIcon = (ImageView)findViewById(R.id.activity_search_result_iv_clean);
		selectText = (TextView) findViewById(R.id.activity_search_result_tv_select);
		keywordEdit = (EditText) findViewById(R.id.activity_search_result_et_guan_jian_zi);
		// words goes into the box here because saveKeywordToHistory, called by the first search,
		// reads the keyword from the box rather than from its argument.
		keywordEdit.setText(words);
		popLayout = (LinearLayout) findViewById(R.id.activity_search_result_ll_pop);
		serviceButton = (Button) findViewById(R.id.activity_search_result_btn_fu_wu);
		merchantButton = (Button) findViewById(R.id.activity_search_result_btn_shang_jia);
		historyLayout = (LinearLayout)recordView.findViewById(R.id.activity_search_ll_sou_suo_ji_lu);
		historyList = (ListView) recordView.findViewById(R.id.activity_search_lv_sou_suo_ji_lu);
		clearText = (TextView) recordView.findViewById(R.id.activity_search_tv_clear);
		cancelButton = (Button) findViewById(R.id.activity_search_result_btn_cancel);
		backButton = (Button) findViewById(R.id.activity_search_result_btn_back);
		emptyImage = (ImageView) noRecordView.findViewById(R.id.activity_empty_default_iv_img);
		emptyText = (TextView) noRecordView.findViewById(R.id.activity_empty_default_tv_text);
		xiCheText = (TextView) recordView.findViewById(R.id.activity_search_tv_xi_che);
		puXiText = (TextView) recordView.findViewById(R.id.activity_search_tv_pu_xi);
		jingXiText = (TextView) recordView.findViewById(R.id.activity_search_tv_jing_xi);
		xiaoQiCheText = (TextView) recordView.findViewById(R.id.activity_search_tv_xiao_qi_che);
		// All three content areas start hidden; checkNetwork or showEmpty later decides which one
		// appears.
		noRecordView.setVisibility(View.GONE);
		recordView.setVisibility(View.GONE);
		resultList.setVisibility(View.GONE);
	}
	
	private void initAdapters(){
		serviceAdapter = new ServiceTabAdapter(this, context, this);
		serviceAdapter.setPageSize(10);
		serviceAdapter.setLoadThreshold(0);
		merchantAdapter = new ShopTabAdapter(this , context , this);
		merchantAdapter.setPageSize(10);
		merchantAdapter.setLoadThreshold(0);
		
		// updateTitle writes to selectText, so this must come after initViews.
		updateTitle(searchType);
	}
	private void bindListeners(){
		cancelButton.setOnClickListener(new SearchToggleClickListener(this));
		backButton.setOnClickListener(new SearchResultBackClickListener(this));
		clearIcon.setOnClickListener(new ClearTextClickListener(this));
		selectText.setOnClickListener(new ToggleVisibilityClickListener(this));
		findViewById(R.id.activity_search_result_rl_below).setOnTouchListener(new HidePanelTouchListener(this));
		keywordEdit.setOnClickListener(new EnterSearchClickListener(this));
		resultList.setOnTouchListener(new SearchResultTouchHide(this));
		serviceButton.setOnClickListener(new SearchResultServiceClick(this));
		merchantButton.setOnClickListener(new SearchResultMerchantClick(this));
		
		xiCheText.setOnClickListener(new SearchResultSearchOne(this));
		puXiText.setOnClickListener(new SearchResultSearchTwo(this));
		jingXiText.setOnClickListener(new SearchResultSearchThree(this));
		xiaoQiCheText.setOnClickListener(new SearchResultSearchFour(this));
		
		clearText.setOnClickListener(new SearchResultClearHistory(this));
		historyList.setOnItemClickListener(new SearchResultItemClickListener(this));
		keywordEdit.setOnEditorActionListener(new SearchResultEditorActionListener(this));
		keywordEdit.setOnFocusChangeListener(new SearchResultFocusListener(this));
		keywordEdit.addTextChangedListener(new SearchResultTextWatcher(this));
	}
	
	/**
	 * Any type other than 0 or 1 leaves the current adapter in place.
	 */
	final void setResultAdapter(){
		if(searchType == 0){
			resultList.setAdapter(serviceAdapter);
		}else if(searchType == 1){
			resultList.setAdapter(merchantAdapter);	
		}
	}
	
	final void updateTitle(int searchType){
		if (searchType == 0) {
			selectText.setText("服务");
		} else if (searchType == 1) {
			selectText.setText("商家");
		}
	}
	
	/**
	 * Keeps the record as entries each followed by "#", newest first. The trimmed text in the edit
	 * box, not search's argument, is saved, so callers set the box first. Blank text saves
	 * nothing.
	 */
	private void saveKeywordToHistory(){
		String so = keywordEdit.getText().toString().trim();
		SearchHistoryStore store = new SearchHistoryStore(context);
		SearchHistoryInfo info = store.getInfo();
		String record = info.getRecord();
		
		if(!"".equals(so)){
			StringBuffer sb = new StringBuffer(record);
			if(record.length() != 0){
				// Matches an entry either in the middle, with "#" on both sides, or as the first
				// entry, which has no leading "#".
				if(record.contains("#" + so + "#") || so.equals(record.substring(0, record.indexOf("#")))){
					// 已存在的记录移到最前面
					if(record.contains("#" + so + "#")){
						// Moves an existing entry to the front. With record "a#b#c#" and "b":
						// removeH is 1, beforeH is "a#", afterH starts at 1 + 1 + 2 = 4 and is
						// "c#", merged is "a#c#", and the result is "b#a#c#". A keyword already
						// first, such as "a", leaves the record unchanged.
						int removeH = record.indexOf("#" + so + "#");
						String beforeH = record.substring(0, removeH) + "#";
						String afterH = record.substring(removeH + so.length() + 2, record.length());
						String merged  = beforeH + afterH;
						sb = new StringBuffer(merged);
		 				sb.insert(0, so + "#");
					}
				}else {
					// A new keyword goes to the front: "d" turns "a#b#" into "d#a#b#".
					sb.insert(0, so + "#");
				}
			}else {
				sb.insert(0, so + "#");
			}
			LogUtils.logDebug("00000", "sb ==" + sb.toString());
			info.setRecord(sb.toString());
			
			// The record is saved with the user id of the last logged-in user; the UserInfo object
			// is cleared once the store has saved.
			UserInfo user = new UserInfo();
			user.loadLastLoginUser();
			
			info.setUserId(user.userId);
			store.saveInfo(info);
			user.clear();
		}
	}
	
	/**
	 * Same request as the entry screen's hot keyword request, handled here by
	 * SearchResultHotKeywordCallback.
	 */
	final void loadServiceData(){
		String servicePageUrl = UrlConfig.newActivityMobileUrl + UrlConfig.washServiceSearchPath;
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("version", "2.0.0");
		
		SearchResultHotKeywordCallback detailService = new SearchResultHotKeywordCallback(
				SearchResultActivity.this, SearchResultActivity.this, servicePageUrl, map3, true);
		detailService.execute("");
	}
	
	/**
	 * Starts a search for one type and page. It first leaves edit mode and records lastKeyword and
	 * previousSearchType, so back can restore this search later.
	 */
	final void search(String keywords, int page, int searchType){
		lastKeyword = keywords;
		previousSearchType = searchType;
		keywordEdit.setFocusable(false);
		keywordEdit.setFocusableInTouchMode(false);
		inEditMode = false;
		backButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		// Places the type popup 47 dp from the left and 30 dp from the top, the same layout back
		// restores when leaving edit mode.
		RelativeLayout.LayoutParams ly1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ly1.setMargins(PingJiaHeaderView.dpToPx(context, 47.0F),PingJiaHeaderView.dpToPx(context, 30.0F), 0, 0);
		popLayout.setLayoutParams(ly1);
		// Saved before the request is sent, even if the network check then fails.
		saveKeywordToHistory();
		String url = UrlConfig.mobileUrl + UrlConfig.searchAllPath;
		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("title", keywords);
		requestParams.put("page", page);
		requestParams.put("searchType", searchType);
		
		Map<String, String> locationMap = LocationStore.getLocationMap();
		if (locationMap.containsKey("City")) {
			city = locationMap.get(LocationStore.CITY_KEY).toString();
			latitude = locationMap.get(
					LocationStore.LATITUDE_KEY).toString();
			longitude = locationMap.get(
					LocationStore.LONGITUDE_KEY).toString();
		}
		requestParams.put("city", city);
		requestParams.put("latitude", latitude);
		requestParams.put("longitude", longitude);
		
		// Only the type being searched has its page stored; any other type stores nothing.
		if(searchType == 0){
			servicePage = page;
		}else if(searchType == 1){
			merchantPage = page;
		}
		//判断是否有网络
		if(checkNetwork()){
			// checkNetwork has already made the result list visible when this runs; with no
			// network it shows the empty view and no request is made.
			new SearchResultCallback(this,this,url,requestParams,true,searchType).execute("");
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(popVisible){
				popLayout.setVisibility(View.GONE);
				popVisible = false;
				return true;
			}else if(inEditMode){
				keywordEdit.setFocusable(false);
				keywordEdit.setFocusableInTouchMode(false);
				inEditMode = false;
				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				recordView.setVisibility(View.GONE);
				RelativeLayout.LayoutParams ly1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				ly1.setMargins(PingJiaHeaderView.dpToPx(context, 47.0F),PingJiaHeaderView.dpToPx(context, 30.0F), 0, 0);
				popLayout.setLayoutParams(ly1);
				keywordEdit.setText(lastKeyword);
				searchType = previousSearchType;
				updateTitle(previousSearchType);
				if(hasResults){
					resultList.setVisibility(View.VISIBLE);
					noRecordView.setVisibility(View.GONE);
				}else{
					showEmpty(R.string.str_search_result_list_empty, false);
				}
				return true;
			}else{
				// RESULT_OK makes SearchActivity finish as well, so back from results also leaves
				// the entry screen.
				setResult(RESULT_OK);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//网络判断，没有网络提示
		public boolean checkNetwork(){
			//判断网络
			if (!NetWorkUtil.isNetworkAvailable()) {
				// Without a network the empty view shows the failed-request message and false is
				// returned.
				networkOk = false;
				showEmpty(R.string.str_request_network_failed, true);
			} else {
				// With a network only the result list stays visible, ahead of the response.
				networkOk = true;
				noRecordView.setVisibility(View.GONE);
				recordView.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
			}
			return networkOk;
		}
		
		/**
		 * packageId is a string resource id shown under the fixed default empty image; the history
		 * and result areas are hidden.
		 */
		public void showEmpty(int packageId, boolean retry) {
			noRecordView.setVisibility(View.VISIBLE);
			recordView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
			emptyImage.setImageResource(R.drawable.empty_default_iv_img1);
			emptyText.setText(packageId);
		}

}
