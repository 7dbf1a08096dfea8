/*
 * Lists shops for one city, with an area chooser, a search bar, a single ad image and a rotating
 * ad gallery. onCreate binds views, reads the intent and the stored location, then starts three
 * background requests: areas, the first shop page and ads. Each request hands its result to a
 * callback object built around this activity. Shop pages and search replies both go through
 * handleShopListResponse, which merges shops into shopItems by id and sets the empty view and both
 * ad areas from the returned count. Gallery auto-scroll runs on a Timer that onResume starts when
 * ads exist and onPause cancels.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.CityPickerPopup;
import com.quadevik.activity.CheLeXiXi.CarWashTypePopup;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.EnterQuadeVikActivity;
import com.quadevik.activity.paonanxiche.OrderActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.adapter.CityListAdapter;
import com.quadevik.adapter.ShopListAdapter2;
import com.quadevik.adapter.ShopListAdvAdapter;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.model.ActivityShop;
import com.quadevik.model.ValueModel;
import com.quadevik.net.AdvResultRequest;
import com.quadevik.net.ShopListRequest;
import com.quadevik.net.ShopSearchRequest;
import com.quadevik.net.TypeVersionRequest;
import com.quadevik.views.GalleryFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangJiaLieBiaoActivity extends BaseActivity implements View.OnClickListener {
	/*当前界面*/
	Context context = this;
	private Activity activity = ShangJiaLieBiaoActivity.this;
    public static final int REQUEST_CODE = 500109;
	private String titleName="";
	private TextView titleView=null;// 标题
	private CarWashTypePopup areaPickerDialog = null;
	private CityPickerPopup filterPickerDialog = null;
	private int shopId = 0;
	private String city = "";
	private String latitude = "";
	private String longitude = "";
	private int requestType = 1;
	private int pageSize = 1;
	private int listType=0;
	RelativeLayout emptyLayout = null;
	private RelativeLayout listLayout = null;
	private ImageView emptyImage = null;
	private TextView emptyText = null;
	private boolean networkAvailable = true;
/*搜索布局*/
	private Button searchButton = null;
	private RelativeLayout topLayout = null;
	private RelativeLayout searchLayout = null;
/*搜索布局*/
/*广告*/
	private ImageView advImage = null;
	private RelativeLayout topAdvLayout = null;
	GalleryFlow advGallery;
	private TextView advIndexText;
/*广告*/
	private Button blankButton = null;
/*城市列表*/
	RelativeLayout cityListLayout = null;
	/**
	 * True while the city list is hidden, so the next tap on the chooser opens it; onClick flips
	 * it on every chooser tap.
	 */
	boolean cityListVisible = true;
	Button blankListButton = null;
	ListView cityListView = null;
/*城市列表*/
	ListView shopListView = null;
	CityListAdapter cityAdapter = null;
	ShopListAdapter2 shopAdapter = null;
	TextView cityChooseText = null;
	List<ValueModel> cityItems = new ArrayList<ValueModel>();
	List<ActivityShopInfoNewResponseDto> shopItems = new ArrayList<ActivityShopInfoNewResponseDto>();
	private View dividerView;
	/**
	 * Sent with every shop page request and given to the list adapter; readIntentExtras changes it
	 * to "1" when the requested city is not the located one.
	 */
	String shopType = "0";
	/**
	 * Kept unless the intent carries a seqId extra; it goes out with the area, shop page and
	 * search requests.
	 */
	String seqId = "82";
/*搜索*/
	EditText searchEdit = null;
	String searchKeyword = "";
	/**
	 * Cities for which the single ad image may be shown; readIntentExtras checks the intent city
	 * against them through containsAny.
	 */
	private static String[] specialCities = new String[] { "杭州", "上海", "衢州" };
/*搜索*/
/*分栏*/
	private RelativeLayout chooseCityLayout;
	TextView optionText1 = null;
	TextView optionText2 = null;
	TextView optionText3 = null;
	TextView optionText4 = null;
/*分栏*/
	private Button enterShopButton;
	
	/**
	 * Gallery ads. setupAdvGallery, the gallery click listener and onResume all read this list,
	 * and an empty list hides the top ad area.
	 */
	List<ActivityShop> adItems = new ArrayList<ActivityShop>();
	/**
	 * Page number that loadShopList sends as a string; it starts at 1.
	 */
	int pageIndex = 1;
	int visibleEnd;
	int visibleCount;
	int totalCount;
	/**
	 * Zero means the density has not been read yet; adjustCityListHeight loads it on first use.
	 */
	private float density = 0;
    TextView emptyHintText = null;
    private Timer advTimer;
    private TimerTask advTimerTask;
    private boolean showAdv=false;
    /**
     * Whether the latest response had a nonzero count; both ad areas stay hidden while it is
     * false. A response without a count leaves the old value in place.
     */
    private boolean hasResults=true;
    /**
     * Set when a Timer is scheduled and cleared by stopAdvTimer, so repeated onResume calls never
     * stack timers.
     */
    boolean timerRunning=false;
    BaseHandler autoScrollHandler = new AutoScrollHandler(this);
	
/*初始化*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: views are looked up first because readIntentExtras writes to
		// titleView, and the three requests read city and seqId from the intent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shang_jia_lie_biao);
		initViews();// 显示页面内容
		readIntentExtras();
		readLocation();// 定位
		loadCityList();
		loadShopList();
		    loadAdvertisements();
	}
	
	/*定位*/
	private void readLocation() {
		// Latitude and longitude are read once at creation and reused by every later request,
		// including searches.
		Map<String, String> loc = LocationStore.getLocationMap();
		latitude =loc.get(LocationStore.LATITUDE_KEY);
		longitude = loc.get(LocationStore.LONGITUDE_KEY);
	}
	
	private void readIntentExtras(){
		Intent intent = getIntent();
		// Without an id extra the shop id stays 0.
		if(intent.hasExtra("id")){
			shopId = intent.getIntExtra("id",0);
		}
		if(intent.hasExtra("name")){
			//标题
			titleName = intent.getStringExtra("name");
			titleView.setText(titleName);
		}
		if(intent.hasExtra("seqId")){
			seqId = intent.getStringExtra("seqId");
		}
		if(intent.hasExtra("city")){
			city = intent.getStringExtra("city");
			// 广告判断
				if (containsAny(specialCities, city) && !intent.hasExtra("mLog")){
					showAdv=true;
				}
		}
		// A city other than the located one switches to request type 3 and shop type "1".
		// loadShopList runs after this, so the first page already uses these values.
		if(!city.equals(LocationInfo.cityName)){
			requestType=3;
			shopType="1";
		}
				
	}

	
	private void initViews() {
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_shang_jia_lie_biao_ry_empty_show);
		listLayout=(RelativeLayout) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_Ry_list);
		topLayout=(RelativeLayout) findViewById(R.id.activity_shang_jia_lie_biao_rl_top);
		searchLayout=(RelativeLayout) findViewById(R.id.activity_shang_jia_lie_biao_search_column);
		cityListLayout=(RelativeLayout) findViewById(R.id.activity_shang_jia_lie_biao_city_list);
		topAdvLayout=(RelativeLayout) findViewById(R.id.shang_jia_lie_biao_top_adv);
		advImage=(ImageView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_adv);
		advGallery=(GalleryFlow) findViewById(R.id.shoplist_adv_gf);
		advIndexText=(TextView) findViewById(R.id.shoplist_adv_index_tv);
		blankButton=(Button) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_blank_btn);
		blankListButton=(Button) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_blank_list_btn);
		cityListView=(ListView) findViewById(R.id.city_area_list_view);
		cityChooseText=(TextView) findViewById(R.id.city_area_choose);
		chooseCityLayout=(RelativeLayout) findViewById(R.id.choose_city_rl);
		emptyHintText=(TextView) findViewById(R.id.activity_empty_default_tv_text);
		enterShopButton=(Button) findViewById(R.id.activity_empty_default_tv_shang_jia);
		searchEdit=(EditText) findViewById(R.id.activity_shang_jia_lie_biao_search__edit_text);
		shopListView=(ListView) findViewById(R.id.activity_shang_jia_lie_biao_list_view);
		// These two views are looked up inside the empty layout rather than the whole screen, so
		// showErrorMessage changes that layout's own image and text.
		emptyImage = (ImageView) emptyLayout.findViewById(R.id.activity_empty_default_iv_img);
		emptyText = (TextView) emptyLayout.findViewById(R.id.activity_empty_default_tv_text);
		titleView=(TextView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_tv_title);
		dividerView=findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_view);

		findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_search_btn).setOnClickListener(this);//搜索
		findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_adv).setOnClickListener(this);//广告
		findViewById(R.id.activity_shang_jia_lie_biao_search_btn_2).setOnClickListener(this);//搜索确定 
		findViewById(R.id.activity_shang_jia_lie_biao_search_btn_rl).setOnClickListener(this);//搜索确定  圆角
		blankButton.setOnClickListener(this);//空白页面 取消
		blankListButton.setOnClickListener(this);//空白页面 取消
		chooseCityLayout.setOnClickListener(this);//选择城市
		enterShopButton.setOnClickListener(this);
		// Scroll and Enter-key handling live in helper classes that keep a reference to this
		// activity.
		shopListView.setOnScrollListener(new ListScrollListener(this));
		searchEdit.setOnKeyListener(new EnterKeyListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. It closes the filter popup if that is shown, otherwise the area
		// popup, and finishes the activity only when neither is open.
		boolean back = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			back = true;
			if(filterPickerDialog != null && filterPickerDialog.popupWindow.isShowing()){
				filterPickerDialog.popupWindow.dismiss();
			}else if(areaPickerDialog != null && areaPickerDialog.popupWindow.isShowing()){
				areaPickerDialog.popupWindow.dismiss();
			}else{
				finish();
			}
		}
		
		return back?true:super.onKeyDown(keyCode, event);
	}
	
/*广告*/
	private void loadAdvertisements(){
		String url = UrlConfig.appTestServerUrl + UrlConfig.getShopAdvertPath;
		// Ads are requested for the intent city and the stored coordinates; the result goes to a
		// ShopListCallback bound to this activity.
		AdvResultRequest mTask = new AdvResultRequest(context, url,city,longitude,latitude);
		mTask.setCallback(new ShopListCallback(this));
		mTask.execute("");
	}
/*商家列表*/
	final void loadShopList(){
		String url = UrlConfig.appTestServerUrl + UrlConfig.shopListAltPath;
		// The keyword "全市" is replaced by an empty one before sending. The field itself is
		// overwritten, so later requests also send it empty.
		searchKeyword="全市".equals(searchKeyword)?"":searchKeyword;
		String pageIndexStr = String.valueOf(pageIndex);
		ShopListRequest shopListRequestMsg = new ShopListRequest(context,url,latitude,longitude,city,searchKeyword,pageIndexStr,seqId,shopType,RequestParams2.apiVersion);
		shopListRequestMsg.setCallback(new ActivityPageCallback(this));
		shopListRequestMsg.execute("");
	}
	
	
/*处理商家列表响应*/
	void handleShopListResponse(JSONObject json,int type) {
		// Called both for shop pages and by ShangJiaResponseListener, which passes type 1. With a
		// zero count both types show the empty layout, and type 1 also writes a not-found hint
		// quoting the text in the search box.
		try {
						if (json.has("data")) {
							JSONObject data = json.getJSONObject("data");
							if (data.has("count")) {
								int resultCount = data.getInt("count");
								if (resultCount==0) {
									hasResults = false;
									if(type==0){
										emptyLayout.setVisibility(View.VISIBLE);
									}
									if(type==1){
										emptyLayout.setVisibility(View.VISIBLE);
										emptyHintText.setText("未搜索到“"+searchEdit.getText().toString()+"”的店");
									}
								}else{
									hasResults = true;
									emptyLayout.setVisibility(View.GONE);
								}
							}
							
							// The single ad image needs both an allowed city and results, so an
							// empty search hides it.
							if(showAdv && hasResults){// 显示广告
								advImage.setVisibility(View.VISIBLE);
							}else{// 不显示广告
								advImage.setVisibility(View.GONE);
							}
							/*顶部广告*/
							if(hasResults && adItems!=null && adItems.size()>0){
								topAdvLayout.setVisibility(View.VISIBLE);
							}else{
								topAdvLayout.setVisibility(View.GONE);
							}
							/*顶部广告*/
							
							// 商家列表
							if (data.has("list")) {
								// Turns true as soon as any parsed shop is new, so a page made
								// only of duplicates skips the adapter refresh.
								boolean isChangeList=false;
								JSONArray list = data.getJSONArray("list");
								for (int i = 0; i < list.length(); i++) {
									JSONObject itemData = list.getJSONObject(i);							

									ActivityShopInfoNewResponseDto shop = new ActivityShopInfoNewResponseDto();
									// getString and getInt throw JSONException when a field is
									// missing or has the wrong type. The exception is caught below
									// and ends the loop, so shops after a bad entry are dropped
									// while earlier ones stay in shopItems.
									shop.setId(itemData.getString("id"));
									shop.setName(itemData.getString("name"));
									shop.setAddress(itemData.getString("address"));
									shop.setDistance(itemData.getString("distance"));
									shop.setPic(itemData.getString("pic"));
									shop.setHui(itemData.getInt("hui"));
									shop.setRank(itemData.getInt("rank"));
									// addShop is written first so it runs for every item. With
									// isChangeList first, the || would skip the call once the flag
									// turned true, and later new shops would never be added.
									isChangeList=addShop(shop)||isChangeList;//添加商家
								}
								// The adapter is built once over shopItems itself, so later
								// additions and clears show up after notifyDataSetChanged without
								// a new adapter.
								if(shopAdapter==null){
									shopAdapter=new ShopListAdapter2(ShangJiaLieBiaoActivity.this,R.layout.activity_my_shang_jia_lie_biao_list,shopItems,shopType);
									shopListView.setAdapter(shopAdapter);
								}else{
									if(isChangeList){
										shopAdapter.notifyDataSetChanged();
									}
								}
								
								
							}
						}
					
				} catch (JSONException e) {
		e.printStackTrace();
		}
	}
	private boolean addShop(ActivityShopInfoNewResponseDto s){
		// Scans the whole list and compares each stored id, passed through
		// StringUtils2.trimOrEmpty, with the new id as given; a stored "12" blocks another "12".
		// Returns true only when the shop was appended.
		boolean add=true;
		for(ActivityShopInfoNewResponseDto shop:shopItems){
			if(StringUtils2.trimOrEmpty(shop.getId()).equals(s.getId())){
				add=false;
			}
		}
		if(add){
			shopItems.add(s);
		}
		return add;
	}
/*城市区域列表*/
	private void loadCityList(){
		String url = UrlConfig.appTestServerUrl + UrlConfig.getShopAreaPath;
		// The area list is requested for the intent city and seqId; BrandListCallback receives the
		// result.
		TypeVersionRequest city1TypeRequest = new TypeVersionRequest(context, url,city,seqId,RequestParams2.apiVersion);
		city1TypeRequest.setCallback(new BrandListCallback(this));
		city1TypeRequest.execute("");
	}
/*处理城市区域列表响应*/
	final void setupCityList(){
        // Expects cityItems to be filled already; the list height is then sized from that count.
        cityAdapter = new CityListAdapter(ShangJiaLieBiaoActivity.this, R.layout.city_area_list_view, cityItems);
        cityListView.setAdapter(cityAdapter);// 填充
        adjustCityListHeight(cityItems.size());
        cityListView.setOnItemClickListener(new BrandItemClickListener(this));
	}
/*刷新商家列表响应*/	
	final void reloadShopList(){
		// Clearing and notifying first empties the visible list before the new page arrives;
		// pageIndex is left unchanged.
		shopItems.clear();
		if (shopAdapter != null) {
			shopAdapter.notifyDataSetChanged();
		}
		loadShopList();
	}

/*回调监听*/
	@Override
	public void onClick(View v) {
			// Two switches share the click. The first covers the chooser, search, ad, confirm and
			// shop-entry views, and the second covers the two blank cancel buttons. The ids are
			// distinct, so a click matches at most one case.
			switch(v.getId()){
			case R.id.choose_city_rl://选择城市  
				// Opening the list hides the search bar and the empty layout so they do not
				// overlap it.
				if(cityListVisible){
					cityListLayout.setVisibility(View.VISIBLE);
					blankListButton.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.INVISIBLE);
					emptyLayout.setVisibility(View.INVISIBLE);
					cityListVisible=false;
				}else{
					cityListLayout.setVisibility(View.INVISIBLE);
					blankListButton.setVisibility(View.INVISIBLE);
					searchLayout.setVisibility(View.INVISIBLE);
					// On closing, the empty layout comes back only if no shops are loaded.
					if(shopItems.size()==0){
					emptyLayout.setVisibility(View.VISIBLE);
					}
					cityListVisible=true;
				}
				break;
			case R.id.activity_shang_jia_fu_wu_lie_biao_search_btn://搜索  
				topLayout.setVisibility(View.INVISIBLE);//顶部栏隐藏
				searchLayout.setVisibility(View.VISIBLE);//搜索显示
				blankButton.setVisibility(View.VISIBLE);//空白布局显示
				cityListLayout.setVisibility(View.INVISIBLE);//城市列表布局隐藏
				// The box must be focusable in touch mode before requestFocus, or it may refuse
				// focus in touch mode and the keyboard would open on nothing.
				searchEdit.setFocusableInTouchMode(true);
				searchEdit.requestFocus();   
				InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);   
				inputManager.showSoftInput(searchEdit, 0);
				break;
			case R.id.activity_shang_jia_fu_wu_lie_biao_adv://广告
				// A logged-in user goes to OrderActivity; anyone else gets the intent from
				// DensityUtils.createLoginIntent.
				if(UserInfoUpdater.hasUserLoggedIn(this)){
					Intent intent=new Intent(this,OrderActivity.class);
					startActivity(intent);
				}else{
					Intent intent=DensityUtils.createLoginIntent(context,activity);
					startActivity(intent);
				}
				break;
			// Both confirm views run the same search.
			case R.id.activity_shang_jia_lie_biao_search_btn_rl://搜索确定
			case R.id.activity_shang_jia_lie_biao_search_btn_2://搜索确定  
				submitSearch();
				break;
			case R.id.activity_empty_default_tv_shang_jia:
				startActivity(new Intent(context,EnterQuadeVikActivity.class));
				
				break;

			}
			switch(v.getId()){
			case R.id.activity_shang_jia_fu_wu_lie_biao_blank_btn://空白页面 取消
				topLayout.setVisibility(View.VISIBLE);//顶部栏显示
				searchLayout.setVisibility(View.INVISIBLE);//搜索隐藏
				blankButton.setVisibility(View.INVISIBLE);//空白布局隐藏
				hideKeyboard();
				break;
			case R.id.activity_shang_jia_fu_wu_lie_biao_blank_list_btn://空白页面 取消
				blankListButton.setVisibility(View.INVISIBLE);//空白列表隐藏
				cityListLayout.setVisibility(View.INVISIBLE);//城市列表布局隐藏
				break;
			}
	}
	
	/*搜索商家*/
	private void searchShops() {
		  String keyword=searchEdit.getText().toString();
		  // Sends the current box text with the city, coordinates and seqId. The reply goes to
		  // ShangJiaResponseListener, which on success replaces shopItems.
		  new ShopSearchRequest(context, keyword,city,latitude,longitude,1,true,seqId,new ShangJiaResponseListener(this));
		}
	
	
	
	
	@SuppressWarnings("deprecation")
	public void adjustCityListHeight(int count) {//城市列表
		if(density==0){loadDensity();}
		float gridHeight = 0;
		float realHeight = 0;
		float titleHeight=(float) 12;
		 int columnWidth = 40;
       int horizontalSpacing = 1;

       // Each row counts 40 dp plus 1 dp between rows, scaled by density, plus 12 pixels, capped
       // at a third of the screen height. With 5 rows at density 2 on a 1920-pixel screen: 5*40+4
       // = 204, then 204*2+12 = 420, under the 640 cap, so the height is 421. With 20 rows:
       // 819*2+12 = 1650, which is capped to 640, giving 641.
       gridHeight = count * columnWidth + (count-1) * horizontalSpacing;
       realHeight=gridHeight*density+titleHeight;
		
		int heightPixels = getWindowManager().getDefaultDisplay().getHeight();
		if(realHeight > heightPixels/3){
			realHeight = heightPixels/3;
		}
		ViewGroup.LayoutParams params = cityListView.getLayoutParams();
		params.height = (int)realHeight + 1;
		cityListView.setLayoutParams(params);
	}	
	
	private void loadDensity() {
		// Fills DisplayMetrics from the default display and keeps only its density.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
	}
	
	public void  submitSearch(){//收起搜索栏并执行搜索
		// Collapses the search bar back to the top bar before sending the search and closing the
		// keyboard.
		searchLayout.setVisibility(View.INVISIBLE);
		blankButton.setVisibility(View.INVISIBLE);
		topLayout.setVisibility(View.VISIBLE);
		searchShops();
		hideKeyboard();
	}
	
	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); // 强制隐藏键盘
	}
/*TOOLS*/

	public static boolean containsAny(String[] cities, String city) {
	      // A substring test that returns true when any entry contains city, stopping at the first
	      // hit. City "上海" matches the entry "上海", while "上海市" matches none.
	      boolean result = false;
	      for (int i = 0; i < cities.length; i++) {
	         if(cities[i].indexOf(city)!=-1){
	        	 result=true;break;
	         }
	      }
	      return result;
	}
	public boolean checkNetwork() {
		// With no network, the empty layout replaces the list with an error message and false is
		// returned. Otherwise the list is shown again and true is returned.
		if (!NetWorkUtil.isNetworkAvailable()) {
			showErrorMessage(R.string.str_request_network_failed, true);
			networkAvailable = false;
		}else{
			networkAvailable = true;
			emptyLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
		}
		return networkAvailable;
	}
	public void showErrorMessage(int resourceId, boolean showLogin) {
		// Swaps the list for the empty layout, with a fixed image and the given string resource.
		emptyLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		emptyImage.setImageResource(R.drawable.empty_default_iv_img1);
		emptyText.setText(resourceId);
	}
/*TOOLS*/	
	final void setupAdvGallery(){
		// With no ads, the top ad area is hidden and no adapter or listeners are set.
		if(adItems!=null && adItems.size()>0){
			topAdvLayout.setVisibility(View.VISIBLE);
			ShopListAdvAdapter mGalleryAdapter = new ShopListAdvAdapter(context, adItems);//先依据广告集合创建适配器，提供索引文本框的引用，监听获取索引文本框的引用
			mGalleryAdapter.setActivity(this);
			mGalleryAdapter.setIndexView(advIndexText);
			advGallery.setAdapter(mGalleryAdapter);
			if(adItems.size()>1){//数据集超过1，产生循环头部
				// Starting at size*100 leaves room to scroll backwards as well as forwards. The
				// value is a multiple of the ad count, so with 3 ads position 300 maps to index
				// 300 % 3 = 0 in the click listener.
				advGallery.setSelection(adItems.size()*100);//设置广告初始化选择的索引所在位置
				}
			// The adapter supplies its own selection listener and updates advIndexText through the
			// reference set above.
			advGallery.setOnItemSelectedListener(mGalleryAdapter.getSelectListener());//设置监听选择事件
			advGallery.setSoundEffectsEnabled(false);//设置无点击声音
			advGallery.setOnItemClickListener(new ShangPinItemClickListener(this));
			}else{
			topAdvLayout.setVisibility(View.GONE);
			}
	}
	public void startAdvTimer() {
		// The first tick comes after 5 s, then every 5 s; the guard stops a second Timer while one
		// is scheduled.
		if(!timerRunning){
			timerRunning=true;
			advTimer = new Timer();
			advTimerTask = new AutoScrollTask(this);
			advTimer.schedule(advTimerTask, 5000, 5000);
		}
		
	}
	
	public void stopAdvTimer() {
		timerRunning=false;
		if(advTimer != null){
			// A cancelled Timer cannot be rescheduled, so startAdvTimer builds a new one each
			// time.
			advTimer.cancel();
		}
	}
	
	protected void onResume() {
		super.onResume();
		if(adItems!=null && adItems.size()>0){//如果有广告，则注册定时器
			startAdvTimer();
		}
	}
	protected void onPause() {
		super.onPause();
		// Pausing always cancels the timer, so no scroll ticks run while the screen is in the
		// background.
		stopAdvTimer();
		}
}
