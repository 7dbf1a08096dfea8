/*
 * Runs the search entry screen. It reads the stored history record, splits it on "#" into the
 * history list, sends a hot keyword request and wires listeners for the hot keyword labels,
 * history items, type popup and keyword box. startResult opens SearchResultActivity for a result
 * with the chosen type and words; when that screen returns RESULT_OK this activity finishes too.
 * The back key first closes the type popup if it is open and only then leaves. History clearing
 * runs through a handler that empties the store and hides the history section.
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
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.keyboard.KeyboardUtil;
import com.quadevik.common.log.LogUtils;
import com.quadevik.data.cache.SearchHistoryInfo;
import com.quadevik.data.cache.SearchHistoryStore;
import com.quadevik.handler.BaseHandler;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity{

	Context context = this;
	ImageView cleanButton = null;
	LinearLayout popLayout = null;
	private Button serviceButton = null;
	private Button merchantButton = null;
	private View recordView = null;
	TextView selectText = null;
	TextView xiCheText = null;
	TextView puXiText = null;
	TextView jingXiText = null;
	TextView xiaoQiCheText = null;
	LinearLayout historyLayout = null;
	private Button cancelButton = null;
	EditText keywordEdit = null;
	private ListView historyList = null;
	private TextView clearText = null;
	int searchMode = 0;
	String[] historyItems = null;
	ArrayAdapter<String> historyAdapter = null;
	/**
	 * True while popLayout is shown; the back key checks it so it can close the popup before
	 * leaving.
	 */
	boolean popVisible = false;
	/**
	 * Message code that SearchHistoryHandler answers by clearing the stored history.
	 */
	static final int CLEAR_HISTORY_CODE = 100;
	private static final int REQUEST_SEARCH = 10011;
	
	/**
	 * Any RESULT_OK closes this screen, whatever the request code; SearchResultActivity returns it
	 * when the user backs out of results, so both screens close together.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_search);
		// Order matters. loadSearchHistory builds historyAdapter before initViews attaches it to
		// the list, and bindListeners needs the views that initViews finds.
		loadSearchHistory();
		initViews();
		requestHotKeywords();
		bindListeners();
	}
	
	private void loadSearchHistory(){
		SearchHistoryStore store = new SearchHistoryStore(context);
		SearchHistoryInfo info = store.getInfo();
		// Entries are stored newest first, each ending in "#": "wash#tyre#" gives ["wash",
		// "tyre"], because split drops trailing empty strings.
		historyItems = info.getRecord().split("#");
		for(String s : historyItems){
    		LogUtils.logDebug("SearchHistory1",s.toString()+";");
    	}
		// An empty record still yields one empty string, so the adapter is built; a record of just
		// "#" yields no entries and leaves historyAdapter null.
		if(historyItems.length > 0){
			historyAdapter = new ArrayAdapter<String>(context,R.layout.item_search_record,historyItems);
		}
	}
	
	private void requestHotKeywords(){
		String servicePageUrl = UrlConfig.newActivityMobileUrl + UrlConfig.washServiceSearchPath;
		Map<String, Object> map3 = new HashMap<String, Object>();
		// The request body holds only the version; the callback is given this activity as both of
		// its first two arguments.
		map3.put("version", "2.0.0");
		
		SearchActivityHotKeywordCallback detailService = new SearchActivityHotKeywordCallback(
				SearchActivity.this, SearchActivity.this, servicePageUrl, map3, true);
		detailService.execute("");
	}
	private void initViews(){
		recordView = findViewById(R.id.activity_search_include_record);
		cleanButton = (ImageView) findViewById(R.id.activity_search_iv_clean);
		selectText = (TextView) findViewById(R.id.activity_search_tv_select);
		keywordEdit = (EditText) findViewById(R.id.activity_search_et_guan_jian_zi);
		// Opens the keyboard on the keyword box after 500 ms.
		KeyboardUtil.showKeyboardDelayed(keywordEdit, 500);
		popLayout = (LinearLayout) findViewById(R.id.activity_search_ll_pop);
		serviceButton = (Button) findViewById(R.id.activity_search_btn_fu_wu);
		merchantButton = (Button) findViewById(R.id.activity_search_btn_shang_jia);
		historyLayout = (LinearLayout)recordView.findViewById(R.id.activity_search_ll_sou_suo_ji_lu);
		historyList = (ListView) recordView.findViewById(R.id.activity_search_lv_sou_suo_ji_lu);
		// historyAdapter may be null here, in which case the list shows nothing.
		historyList.setAdapter(historyAdapter);
		clearText = (TextView) recordView.findViewById(R.id.activity_search_tv_clear);
		cancelButton = (Button) findViewById(R.id.activity_search_btn_cancel);
		xiCheText = (TextView) recordView.findViewById(R.id.activity_search_tv_xi_che);
		puXiText = (TextView) recordView.findViewById(R.id.activity_search_tv_pu_xi);
		jingXiText = (TextView) recordView.findViewById(R.id.activity_search_tv_jing_xi);
		xiaoQiCheText = (TextView) recordView.findViewById(R.id.activity_search_tv_xiao_qi_che);
		recordView.setVisibility(View.VISIBLE);
		SearchHistoryStore store = new SearchHistoryStore(context);
		SearchHistoryInfo info = store.getInfo();
		// The history section is shown only when the stored record, read again from the store, is
		// non-empty.
		if(!info.getRecord().isEmpty()){
			historyLayout.setVisibility(View.VISIBLE);
		}else{
			historyLayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners(){
		cancelButton.setOnClickListener(new SearchCancelClickListener(this));
		cleanButton.setOnClickListener(new SearchActivityClearClickListener(this));
		selectText.setOnClickListener(new SearchPanelToggle(this));
		findViewById(R.id.activity_search_rl_below).setOnTouchListener(new SearchPanelTouchHide(this));
		keywordEdit.setOnTouchListener(new SearchPanelOutsideHide(this));
		
		serviceButton.setOnClickListener(new SearchTypeServiceClick(this));
		merchantButton.setOnClickListener(new SearchTypeMerchantClick(this));
		xiCheText.setOnClickListener(new HotKeywordOneClickListener(this));
		puXiText.setOnClickListener(new HotKeywordTwoClickListener(this));
		jingXiText.setOnClickListener(new HotKeywordThreeClickListener(this));
		xiaoQiCheText.setOnClickListener(new HotKeywordFourClickListener(this));
		
		clearText.setOnClickListener(new KeyboardDismissClickListener(this));
		historyList.setOnItemClickListener(new SuggestionItemClickListener(this));
		keywordEdit.setOnEditorActionListener(new SearchActivityEditorActionListener(this));
		keywordEdit.addTextChangedListener(new SearchActivityTextWatcher(this));
	}
	
	/**
	 * Words are trimmed only for the emptiness check; the untrimmed words go to the result screen
	 * as the Words extra, with SearchType beside them. Blank input shows a toast and starts
	 * nothing.
	 */
	final void startResult(int searchType, String words){
		Intent intent = new Intent(context, SearchResultActivity.class);
		if (!words.toString().trim().isEmpty()) {
			intent.putExtra("SearchType", searchType);
			intent.putExtra("Words", words);
			startActivityForResult(intent,REQUEST_SEARCH);
		}else {
			ToastUtils.showToast("请输入服务或者商家");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the popup open only closes it and consumes the key; otherwise the activity
		// finishes and the event still reaches the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(popVisible){
				popLayout.setVisibility(View.GONE);
				popVisible = false;
				return true;
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Receives CLEAR_HISTORY_CODE messages, then empties the store, refreshes historyAdapter and
	 * makes the history section invisible.
	 */
	BaseHandler handler = new SearchHistoryHandler(this);

}
