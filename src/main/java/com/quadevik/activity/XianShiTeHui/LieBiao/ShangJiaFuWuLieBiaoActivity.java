/*
 * Lists the shops and services for one promotion in a city, either as shop groups in an expandable
 * list or as a flat product list, and can show an ad carousel as a header. onCreate reads the
 * intent extras, binds the views, builds the ad header when needed and starts loading service
 * types with a RefreshCallback that receives this activity. initListAndLoad, switchListMode,
 * parseShopList and parseFilteredList are never called from inside this class; the helper objects
 * it creates are handed `this` and can reach them. requestPage sends the paged query. The two
 * parsers fill shopListModel or shopMaps, and both reset on page 1. The carousel advances on a
 * java.util.Timer every 5 seconds, and it stops when the user drags the pager and in onPause,
 * onStop and onDestroy.
 */
package com.quadevik.activity.XianShiTeHui.LieBiao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.Application.AppConstants;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.CarWashTypePopup;
import com.quadevik.activity.CheLeXiXi.CityPickerPopup;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.LabelItem;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.ServiceCount;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.ServiceInfo;
import com.quadevik.activity.XianShiTeHui.LieBiao.model.ShopGroup;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.activity.servicetype.ServiceTypeManager;
import com.quadevik.adapter.ExpandableShopAdapter;
import com.quadevik.adapter.GuangGaoPagerAdapter;
import com.quadevik.adapter.ProductListAdapter2;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.model.callback.MyChildBaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangJiaFuWuLieBiaoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	Context context = this;
	private Activity hostActivity = this;
	/**
	 * Request code passed to startActivityForResult when a row in the flat list opens
	 * ShangPinXiangQingActivity.
	 */
	public static final int SHOP_DETAIL_REQUEST = 50109;
	/**
	 * Stays empty unless the intent carries "name". It is shown in the title and also passed to
	 * the expandable adapter.
	 */
	String listTitle = "";	//列表标题
	private TextView titleView = null;		//标题
	private TextView brandNameView = null;
	private ImageButton mapButton = null;	//地图模式
	private ImageButton sortButton = null;	//排序
	private View dividerView = null;
	private RelativeLayout adContainer = null;
	ViewPager adPager;					//广告轮播ViewPager
	ProgressBar adProgressBar;
	private LinearLayout adIndicatorLayout;	//广告索引布局
	private ArrayList<ImageView> indicatorViews;	//广告轮播索引
	private Timer autoScrollTimer;				//广告轮播定时
	private TimerTask autoScrollTask;
	/**
	 * Updated by onPageSelected. advanceAdPage treats a value equal to adItems.size() as past the
	 * end and wraps it to 0.
	 */
	int currentAdIndex = 0;
	/**
	 * Guards startAutoScroll so that only one Timer runs at a time, and lets
	 * onPageScrollStateChanged tell a user drag apart from an auto-scroll.
	 */
	boolean autoScrolling = false;
	RelativeLayout shopLayout = null;
	TextView shopNameView = null;
	TextView distanceView = null;
	ListView listView = null;
	ExpandableListView expandableListView =null;
	RelativeLayout locationLayout = null;
	TextView addressView = null;
	private TextView refreshView = null;
	private ExpandableShopAdapter expandableAdapter = null;
	/**
	 * Group model for the expandable list. parseShopList clears it on page 1 and appends to it on
	 * later pages.
	 */
	private ServiceCount shopListModel = new ServiceCount();
	/**
	 * parseShopList adds one LabelItem per shop, and parseActivities adds the same item again once
	 * per activity. A shop with 3 activities therefore ends up with 4 entries.
	 */
	ArrayList<LabelItem> shopItems = new ArrayList<LabelItem>();
	BrandFilterPopup  filterPopup = null;
	private CarWashTypePopup sortPanel = null;
	private CityPickerPopup servicePanel = null;
	
	int activityId = 0;		//活动id
	private int activityType = 0;	//活动类型
	String keyword = "";
	String city = "";			//城市
	/**
	 * Value 1 shows grouped shops in the expandable list, and any other value shows the flat list.
	 * readIntent switches it to 3 when the requested city is not the located city, and onItemClick
	 * acts only on values 2 to 5.
	 */
	int listType = 1;			//列表类型
	/**
	 * Page 1 makes both parsers drop the data they have gathered, and higher pages append to it.
	 */
	int pageNumber = 1;			//请求页数
	/**
	 * Kept across responses: a response without "count" is judged by the previous total.
	 */
	private int totalCount = 0;			//总条数
	private ProductListAdapter2 productAdapter = null;
	private List<Map<String, Object>> shopMaps = null;
	private ScrollHideTouchListener touchListener = null;
	private ServiceTypeManager serviceTypeManager = null;
	private int pageSize = 1;
	ProgressDialog loadingDialog = null;		//进度条控件
	/**
	 * Passed inverted as the last argument of ShopListRequest.
	 */
	boolean showLoading = true;				//进度条开关
	RelativeLayout emptyLayout = null;
	RelativeLayout listLayout = null;
	private ImageView emptyImage = null;
	private TextView emptyText = null;
	private boolean networkOk = true;				//网络状态
	/**
	 * False when the selected city differs from the located one. ScrollHideTouchListener then
	 * never shows the location bar again.
	 */
	boolean locationVisible = true;				//定位标签开关
	String address= "";
	private ArrayList<Map<String, Object>> adItems = null;
	private View headerView = null;
	private View mapHintView = null;
	
	//消息处理回调
	BaseHandler callback = new ActivityHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters. initAdItems creates adItems before readIntent may replace it,
		// so adItems is never null. readIntent sets listTitle and adItems before findViews reads
		// them. requestServiceTypes runs the network check, which touches emptyLayout and
		// listLayout, so it must come after findViews.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shang_jia_fu_wu_lie_biao);
		initAdItems();
		readIntent();
		findViews();
		requestServiceTypes();
		// Only the default mode, where AppConstants.count is 0, makes this activity's handler the
		// primary one in MessageHandler.
		if (AppConstants.count == 0) {
			MessageHandler.setPrimaryHandler(callback);
		}
	}
	
	/**
	 * Makes an empty list so that readIntent only needs to replace it when the "listOne" extra is
	 * present.
	 */
	private void initAdItems() {
		adItems = new ArrayList<Map<String, Object>>();
		 LogUtils.logDebug("ShangJiaFuWuLieBiaoActivity", "AppConstants.count == " + AppConstants.count);
	}

	private void requestServiceTypes() {
		// When offline, checkNetwork has already switched to the failure layout, so
		// serviceTypeManager stays null and no loading starts.
		if (!checkNetwork())
			return;
		serviceTypeManager = new ServiceTypeManager(context);
		serviceTypeManager.loadServiceTypes(context);
		serviceTypeManager.setCallback(new RefreshCallback(this));
	}
	
	/**
	 * 初始化列表与监听并请求数据
	 */
	final void initListAndLoad(){
		// setupLists must run first: it creates touchListener and the adapters that setListeners
		// and the page request depend on.
		setupLists();
		setListeners();
		requestPage(pageNumber);
	}
	
	/**
	 * 加载广告
	 */
	private void showAds() {
		//获取屏幕分辨率
		DisplayMetrics metrics = new DisplayMetrics();
		hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		//广告的layout
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
		// Sizes the banner to an 800:300 ratio of the screen width. For example, 1080 px wide
		// gives 1080 / 800 * 300 = 405 px high.
		params.height = (int) (((double) metrics.widthPixels / (double) 800) * 300);
		adContainer.setLayoutParams(params);
		// With no ads, one map with an empty "pic" is added so the pager still has one page, and
		// the adapter gets mode flag 1 instead of 0. This changes adItems, so its size is 1
		// afterwards.
		if (adItems.size() == 0){
			LogUtils.logDebug("12345", "没有图片");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", "");
			adItems.add(map);
			//加载中进度条隐藏
			adProgressBar.setVisibility(View.INVISIBLE);
			//点图标隐藏
			adIndicatorLayout.setVisibility(View.INVISIBLE);
			GuangGaoPagerAdapter adapter = new GuangGaoPagerAdapter (context,
					hostActivity, adItems, 1);
			adPager.setAdapter(adapter);
		}else{
			LogUtils.logDebug("12345", "只有一张图片");
			adPager.setBackgroundResource(0);
			//判断广告个数决定点的个数
			if(adItems.size() == 1){
				adIndicatorLayout.setVisibility(View.INVISIBLE);
			}else {
				adIndicatorLayout.setVisibility(View.VISIBLE);
			}
			//加载索引
			initAdIndicators();
			adPager.setVisibility(View.VISIBLE);
			adContainer.setVisibility(View.VISIBLE);
			//绑定适配器
			GuangGaoPagerAdapter adapter = new GuangGaoPagerAdapter (context,hostActivity,adItems,0);
			adPager.setAdapter(adapter);
			// Puts the pager back on the last selected page instead of page 0.
			adPager.setCurrentItem(currentAdIndex);
		}
	}
	
	/**
	 * 加载广告索引点
	 */
	private void initAdIndicators() {
		// The first call creates the list. Later calls empty both the list and the layout, so
		// repeated calls do not stack extra dots.
		if (null == indicatorViews)
			indicatorViews = new ArrayList<ImageView>();
		else {
			indicatorViews.clear();
			adIndicatorLayout.removeAllViews();
		}
		for (int i = 0; i < adItems.size(); i++) {
			final ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.indicator_pager);
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// These LayoutParams values are raw pixels, so each dot is 20x5 px with 2 px on each
			// side.
			lp.leftMargin = 2;
			lp.rightMargin = 2;
			lp.width = 20;
			lp.height = 5;
			adIndicatorLayout.addView(imageView, lp);
			// Dot 0 always starts out highlighted, and onPageSelected moves the highlight later.
			if (i == 0) {
				imageView
						.setBackgroundResource(R.drawable.indicator_pager_current);
			}
			this.indicatorViews.add(imageView);
		}
	}
	
	/**
	 * 设置按钮背景
	 * 
	 * @param index 当前按钮位置
	 */
	private void highlightIndicator(int index) {
		// An index outside 0..size-1 leaves every dot in the plain state.
		for (int i = 0; i < indicatorViews.size(); i++) {
			if (index == i) {
				indicatorViews.get(i).setBackgroundResource(R.drawable.indicator_pager_current);
			} else {
				indicatorViews.get(i).setBackgroundResource(R.drawable.indicator_pager);
			}
		}
	}
	
	/**
	 * 
	 * 接收别的activity传递过来的参数
	 */
	private void readIntent() {
		Intent intent = getIntent();//获取传递Intent对象
		 // Each extra overrides its default only when it is present, so missing extras keep the
		 // field values.
		 if(intent.hasExtra("id")){
			 activityId = intent.getIntExtra("id", 0);
		 }
		 if(intent.hasExtra("name")){
			 listTitle = intent.getStringExtra("name");
		 }
		 if(intent.hasExtra("city")){
			 city = intent.getStringExtra("city");
		 }
		 if(intent.hasExtra("listOne")){
			 adItems = (ArrayList<Map<String, Object>>) intent.getSerializableExtra("listOne");
		 }
		 // The comparison uses String.equals, so a null LocationInfo.city also selects type 3.
		 // With no "city" extra, city is "", which matches only an empty located city.
		 if(!city.equals(LocationInfo.city))
			 listType = 3;
	}
	
	/**
	 * 设置标题与活动id和活动类型
	 */
	private void setupTitleByType() {
		// Count 1 looks up activityId and activityType by category names through
		// serviceTypeManager, which must be non-null at that point. Count 0 only sets the label,
		// and other values change nothing.
		switch (AppConstants.count) {
		case 0:	//默认
			brandNameView.setText("全部品牌");
			break;
		case 1:
			brandNameView.setText("普洗(轿车)");
			activityId = serviceTypeManager.findServiceTypeId("美容项目", "普洗","");
			LogUtils.logDebugFor(this, "活动编号：" + activityId);
			activityType = serviceTypeManager.findServiceTypeId("美容项目", "普洗","轿车");
			LogUtils.logDebugFor(this, "mIntHuoDongType = " + activityType);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取控件ID
	 */
	private void findViews() {
		// The empty and list layouts are looked up first because checkNetwork and showEmptyState
		// use them.
		emptyLayout = (RelativeLayout)findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_ry_empty_show);
		listLayout = (RelativeLayout)findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_Ry_list);
		emptyImage = (ImageView)emptyLayout.findViewById(R.id.activity_empty_default_iv_img);
		emptyText  = (TextView)emptyLayout.findViewById(R.id.activity_empty_default_tv_text);
		titleView = (TextView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_tv_title);
		titleView.setText(listTitle);
		mapButton = (ImageButton) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_map_btn);
		sortButton = (ImageButton) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_pai_xu_btn);
		sortButton.setOnClickListener(this);
		dividerView = findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_line);
		shopLayout = (RelativeLayout)findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_rl_dian_pu);
		shopNameView = (TextView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_tv_name);
		distanceView = (TextView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_tv_ju_li);
		listView = (ListView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_list_view);
		expandableListView = (ExpandableListView)findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_elistview);
		locationLayout = (RelativeLayout)findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_rl_location);
		addressView = (TextView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_tv_address);
		refreshView = (TextView) findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_tv_shua_xin);
		mapHintView = findViewById(R.id.activity_shang_jia_fu_wu_lie_biao_view);
		// The ad header exists only in the default mode, so adContainer, adPager and the other
		// header views stay null otherwise.
		if(AppConstants.count == 0)
			inflateHeader();
	}
	
	/**
	 * 获取筛选
	 */
	private BrandFilterPopup getFilterPopup() {
		// Created once and reused. SortMenuListener is stored as a BrandFilterPopup and receives
		// this activity in three roles along with the divider view.
		if (filterPopup == null) {
			filterPopup = new SortMenuListener(this, 
				this, this, dividerView);
		}
		return filterPopup;
	}
	
	/**
	 * 加载列表
	 */
	private void setupLists() {
		// The listener hides and shows locationLayout as the lists are dragged.
		touchListener = new ScrollHideTouchListener(locationLayout);
		shopMaps = new ArrayList<Map<String,Object>>();
		productAdapter = new ShaiXuanAdapterListener(this,context,this);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(this);
		filterPopup = getFilterPopup();
		expandableAdapter = new ExpListAdapterListener(this, context, this,expandableListView,listTitle);
		expandableListView.setAdapter(expandableAdapter);
		// Passes 2 to setMaxExpanded, then binds the current group model, which may still be
		// empty.
		expandableAdapter.setMaxExpanded(2);
		expandableAdapter.setGroupData(shopListModel);
		refreshView.setVisibility(View.VISIBLE);
		address = LocationInfo.address;
		// A missing or placeholder address is shown as "定位失败".
		if (StringUtils2.isNullOrPlaceholder(address)) {
			address = "定位失败";
		}
		// Removes everything up to and including the first "省". For example, "广东省深圳市南山区" becomes
		// "深圳市南山区".
		if(address.contains("省")){
			int index = address.indexOf("省");
			address = address.substring(index + 1, address.length());
			LogUtils.logDebugFor(this, "截取地址：" + address);
		}
		addressView.setText(address);
		locationVisible = true;
		// When a stored city exists and differs from the requested city, the location bar and map
		// hint are hidden, and locationVisible keeps them hidden.
		if(LocationStore.hasCity()){
			if(!LocationInfo.city.equals(city))
			{
				locationVisible = false;
				locationLayout.setVisibility(View.INVISIBLE);
				mapHintView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * 广告
	 */
	private void inflateHeader() {
		headerView = LayoutInflater.from(context).inflate(R.layout.shang_jia_fu_wu_lie_biao_headview, null);
		adContainer = (RelativeLayout) headerView.findViewById(R.id.shang_jia_fu_wu_lie_biao_headview_rl_guang_gao);
		adPager = (ViewPager) headerView.findViewById(R.id.shang_jia_fu_wu_lie_biao_headview_guang_gao_view_pager);
		adPager.setOnPageChangeListener(this);
		adIndicatorLayout = (LinearLayout) headerView.findViewById(R.id.shang_jia_fu_wu_lie_biao_headview_ll_guang_gao_dian);
		adProgressBar = (ProgressBar) headerView.findViewById(R.id.shang_jia_fu_wu_lie_biao_headview_guang_gao_progressbar);
		// The header is added only when there are ads, and it is not selectable. With the header
		// present, the flat list reports a header count of 1, which onItemClick adjusts for.
		if (adItems.size() > 0) {
			showAds();
			expandableListView.addHeaderView(headerView, null, false);
			listView.addHeaderView(headerView, null, false);
		}
	}
	
	/** 反回键结束Activity */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet=false;
		// Back closes servicePanel first, then sortPanel, and only then finishes. The event is
		// consumed in all three cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if((servicePanel != null) && (servicePanel.popupWindow.isShowing())) {
				servicePanel.popupWindow.dismiss();
			} else if((sortPanel != null) && (sortPanel.popupWindow.isShowing())) {
				sortPanel.popupWindow.dismiss();
			}else {
				finish();
			}
			bRet=true;
		}else{
			bRet=super.onKeyDown(keyCode,  event);
		}
		return bRet;
	}
	
	/**
	 * onclick
	 */
	private void setListeners() {
		mapButton.setOnClickListener(new OpenMapClickListener(this));
		expandableListView.setOnScrollListener(new DistanceScrollListener(this));
		// Both lists share one listener instance, so they also share its last touch position.
		listView.setOnTouchListener(touchListener);
		expandableListView.setOnTouchListener(touchListener);
		locationLayout.setOnClickListener(new RelocateClickListener(this));
	}
	
	/** onClick */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_shang_jia_fu_wu_lie_biao_pai_xu_btn:
			// Tapping again while sortPanel is showing closes it. Otherwise the filter popup is
			// refreshed with mode 2 and the current city, then shown.
			if((sortPanel != null) && (sortPanel.popupWindow.isShowing())) {
				sortPanel.popupWindow.dismiss();
			} else {
				filterPopup = getFilterPopup();
				filterPopup.updateList(2,city);
				filterPopup.showPopup();
			}
			break;
		default:
			break;
		}
	}
	

	
	/**
	 * @param pageNumb 请求页面
	 */
	void requestPage(int pageNumb) {
		// When offline, this returns before pageNumber is updated, so the parsers still see the
		// previous page.
		if (!checkNetwork())
			return;
		// Stored before sending so that the parser handling the response knows whether to clear
		// existing data.
		pageNumber = pageNumb;
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("page", pageNumb);		//页码
		paramMap.put("type", listType);		//类型
		Map<String,String> locationMap = LocationStore.getLocationMap();
		// Both city parameters come from LocationStore, not from the city field read out of the
		// intent.
		paramMap.put("activityCity",locationMap.get(LocationStore.CITY_KEY));//活动城市
		paramMap.put("city",locationMap.get(LocationStore.CITY_KEY));//城市
		paramMap.put("latitude", locationMap.get(LocationStore.LATITUDE_KEY));//纬度
		paramMap.put("longitude",locationMap.get(LocationStore.LONGITUDE_KEY));//经度
		// activityType and carType are sent only in the default mode, while serviceType always
		// carries the mode value itself.
		if(AppConstants.count == 0){
			paramMap.put("activityType", activityId);//活动类型
			paramMap.put("carType", "");//车型
		}
		paramMap.put("serviceType", AppConstants.count);//服务类型
		String url = UrlConfig.newActivityMobileUrl + UrlConfig.limitedActivityShopPath;
		ShopListRequest shopListRequest = new ShopListRequest(this, context, url, paramMap, !showLoading);
		shopListRequest.execute("");
	}

	
	/**
	 * 列表模式切换
	 */
	final void switchListMode() {
		// Only one list is visible at a time. The scroll tasks are posted so that they run after
		// the newly shown list is laid out.
		if (listType == 1) {
			listView.setVisibility(View.GONE);
			shopLayout.setVisibility(View.VISIBLE);	//添加标题(商家)
			expandableListView.setVisibility(View.VISIBLE);
			expandableListView.post(new ExpListScrollTask(this));
		} else {
			shopLayout.setVisibility(View.GONE);	//隐藏标题(商家)
			expandableListView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.post(new ListViewScrollTask(this));
		}
	}
	
	/**
	 * 分组信息解析
	 * @param json
	 */
	void parseShopList(JSONObject json) throws Exception {
		// The list and the LabelItems are reset before parsing, so a first-page response replaces
		// earlier results.
		if (pageNumber == 1) {
			shopListModel.clearGroups();
			shopItems.clear();
		}
		try {
			//判断支持
			if (json.has("data")) {
				JSONObject dataObject = json.getJSONObject("data");
				//判断是否有条目数据
				if (dataObject.has("count")) {
					totalCount = dataObject.getInt("count");
					shopListModel.setCount(dataObject.getInt("count"));
				}
				// A zero count switches to the empty layout, and any "list" in that response is
				// ignored.
				if (totalCount == 0)
					showEmptyState(R.string.str_request_list_empty, false);
				else {
					if (dataObject.has("list")) {
						JSONArray jsonArray = dataObject.getJSONArray("list");
						//获得数据
						for (int i = 0; i < jsonArray.length(); i++) {
							LabelItem item = new LabelItem();
							ShopGroup group = new ShopGroup();
							if (jsonArray.getJSONObject(i).has("shopId")) {
								group.setShopId(jsonArray.getJSONObject(i).getLong("shopId"));
							}
							if (jsonArray.getJSONObject(i).has("shopName")) {
								group.setShopName(jsonArray.getJSONObject(i).getString("shopName"));
								item.label = jsonArray.getJSONObject(i).getString("shopName");
							}
							// Both the group and the label item read the distance from the
							// "distence" key.
							if (jsonArray.getJSONObject(i).has("distence")) {
								group.setDistance(jsonArray.getJSONObject(i).getDouble("distence"));
								item.distance = jsonArray.getJSONObject(i).getDouble("distence");
							}
							if (jsonArray.getJSONObject(i).has("activityList")) {
								group.setChildren(parseActivities(item, 
									new ArrayList<MyChildBaseData>(), 
									jsonArray.getJSONObject(i).getJSONArray("activityList")));
							}
							this.shopListModel.getGroups().add(group);
							this.shopItems.add(item);
						}
						// The adapter is refreshed only after the whole array parses. If an
						// exception occurs partway through, the groups already added stay in the
						// model but the adapter is not told.
						this.expandableAdapter.setGroupData(this.shopListModel);
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// Any parse failure here shows the network-failure message with the retry flag set.
			showEmptyState(R.string.str_request_network_failed, true);
		}
	}
	
	private ArrayList<MyChildBaseData> parseActivities(LabelItem item, 
	ArrayList<MyChildBaseData> services, JSONArray jsonArray) {
		// Each activity is parsed on its own. A JSONException skips only that entry's ServiceInfo,
		// but the shop's LabelItem is still added for it.
		for (int i = 0; i < jsonArray.length(); i++) {
			ServiceInfo info = new ServiceInfo();
			try {
				if (jsonArray.getJSONObject(i).has("id")) {
					info.setServiceId(jsonArray.getJSONObject(i).getInt("id"));
				}
				if (jsonArray.getJSONObject(i).has("address")) {
					info.setAddress(jsonArray.getJSONObject(i).getString("address"));
				}
				if (jsonArray.getJSONObject(i).has("info")) {
					info.setInfo(jsonArray.getJSONObject(i).getString("info"));
				}
				if (jsonArray.getJSONObject(i).has("origPrice")) {
					info.setOrigPrice(jsonArray.getJSONObject(i).getDouble("origPrice"));
				}
				if (jsonArray.getJSONObject(i).has("price")) {
					info.setPrice(jsonArray.getJSONObject(i).getDouble("price"));
				}
				if (jsonArray.getJSONObject(i).has("title")) {
					info.setTitle(jsonArray.getJSONObject(i).getString("title"));
				}
				if (jsonArray.getJSONObject(i).has("popularity")) {
					info.setPopularity(jsonArray.getJSONObject(i).getInt("popularity"));
				}
				if (jsonArray.getJSONObject(i).has("pic")) {
					info.setPics(jsonArray.getJSONObject(i).getString("pic"));
				}
				if (jsonArray.getJSONObject(i).has("phone")) {
					info.setPhone(jsonArray.getJSONObject(i).getString("phone"));
				}
				if (jsonArray .getJSONObject(i).has("serviceType")) {
					info.setServiceType(jsonArray.getJSONObject(i).getInt("serviceType"));
				}
				services.add(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.shopItems.add(item);
		}
		return services;
	}

	/**
	 * 解析筛选服务数据
	 * @param json
	 */
	void parseFilteredList(JSONObject json) {
		// Only the first page clears the flat list, so later pages append to it.
		if (this.pageNumber == 1) {
			this.shopMaps.clear();
		}
		try {
			//判断支持
			if (json.has("data")) {
				JSONObject dataObject = json.getJSONObject("data");
				//判断是否有数据
				if (dataObject.has("count")) {
					this.totalCount = dataObject.getInt("count");
				}
				if (this.totalCount == 0) {
					showEmptyState(R.string.str_request_list_empty, false);
				} else {
					// setData runs even when "list" is missing, and then re-shows the maps already
					// held.
					if (dataObject.has("list")) {
						JSONArray jsonArray = dataObject.getJSONArray("list");
						for (int i = 0; i < jsonArray.length(); i++) {
							Map<String, Object> map = new HashMap<String, Object>();
							if (jsonArray.getJSONObject(i).has("id")) {
								map.put("id", jsonArray.getJSONObject(i).getLong("id"));
							}
							if (jsonArray.getJSONObject(i).has("origPrice")) {
								map.put("origPrice", jsonArray.getJSONObject(i).getDouble("origPrice"));
							}
							if (jsonArray.getJSONObject(i).has("price")) {
								map.put("price", jsonArray.getJSONObject(i).getDouble("price"));
							}
							if (jsonArray.getJSONObject(i).has("title")) {
								map.put("title", jsonArray.getJSONObject(i).getString("title"));
							}
							if (jsonArray.getJSONObject(i).has("popularity")) {
								map.put("popularity", jsonArray.getJSONObject(i).getInt("popularity"));
							}
							if (jsonArray.getJSONObject(i).has("pic")) {
								map.put("pic", jsonArray.getJSONObject(i).getString("pic"));
							}
							if (jsonArray.getJSONObject(i).has("shopId")) {
								map.put("shopId", jsonArray.getJSONObject(i).getLong("shopId"));
							}
							if (jsonArray.getJSONObject(i).has("serviceType")) {
								map.put("serviceType", jsonArray.getJSONObject(i).getInt("serviceType"));
							}
							this.shopMaps.add(map);
						}
					}
					//显示数据
					this.productAdapter.setData(this.shopMaps);
					LogUtils.logDebugFor(this, "筛选活动信息：" + this.shopMaps.toString());
				}
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
			// Unlike parseShopList, a JSON failure here shows the empty-list message without the
			// retry flag.
			showEmptyState(R.string.str_request_list_empty, false);
		}
	}
	
	/**
	 * listViewonClick跳转
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Only the flat-list types open the detail screen. Taps while type 1 is active do nothing
		// here.
		switch (listType) {
		case 2:
		case 3:
		case 4:
		case 5:
			String productId = "";
			String shopId = "";
			Map<String, Object> item = new HashMap<String, Object>();
			// ListView positions count header rows. With the ad header present, position 1 maps to
			// shopMaps index 0.
			if(listView.getHeaderViewsCount() == 1){
				item = shopMaps.get(position - 1);
			}else {
				item = shopMaps.get(position);
			}
			// Missing keys leave productId or shopId as "", and both are sent as Strings.
			// serviceType is parsed back into an int.
			if (item.containsKey("id")) {
			    productId = item.get("id").toString();
			}
			if (item.containsKey("shopId")) {
			    shopId = item.get("shopId").toString();
			}
			Intent intent = new Intent(context, ShangPinXiangQingActivity.class);
			if (item.containsKey("serviceType")) {
			   intent.putExtra("serviceType", Integer.parseInt(item.get("serviceType").toString()));
			}
			intent.putExtra("id",productId);
			intent.putExtra("shopId",shopId);
			intent.putExtra("type", listType);
			startActivityForResult(intent, SHOP_DETAIL_REQUEST);
			break;
		}
	}
	
	/**
	 * 判断是否联网
	 * 
	 * @return 是否联网
	 */
	public boolean checkNetwork() {
		// Changes the layout in both outcomes: offline shows the failure layout, and online shows
		// the list layout again.
		if (!NetWorkUtil.isNetworkAvailable()) {
			showEmptyState(R.string.str_request_network_failed, true);
			this.networkOk = false;
		} else {
			this.networkOk = true;
			emptyLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);			
		}
		return this.networkOk;
	}
	
	/**
	 * 显示提示信息
	 * 
	 * @param isRetry 是否重试
	 * @param messageId 提示信息
	 */
	public void showEmptyState(int messageId, boolean isRetry) {
		// Hides both lists and the shop header. Later, checkNetwork brings back only listLayout,
		// and switchListMode must run to show a list again.
		emptyLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		expandableListView.setVisibility(View.GONE);
		shopLayout.setVisibility(View.GONE);
		//默认图片
		emptyImage.setImageResource(R.drawable.empty_default_iv_img1);
		//显示提示信息
		emptyText.setText(messageId);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// stopAutoScroll can be called repeatedly, so running it in onPause, onStop and onDestroy
		// is harmless.
		stopAutoScroll();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		stopAutoScroll();
	}
	
	@Override
	public void onDestroy() {
			stopAutoScroll();
		super.onDestroy();
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// State 0 is ViewPager idle and 1 is dragging. Going idle after a manual swipe moves to
		// currentAdIndex and restarts the timer, and a drag during auto-scroll stops it.
		if (arg0 == 0  && !autoScrolling) {
			advanceAdPage();
			startAutoScroll();
		} else if (arg0 == 1 && autoScrolling) {
			stopAutoScroll();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the index and the highlighted dot in step with the visible page.
		currentAdIndex = arg0;
		highlightIndicator(currentAdIndex);
	}
	
	/**
	 * 轮播图片判断
	 */
	final void advanceAdPage() {
		// With at most one ad, the progress bar is hidden.
		if (adItems.size() <= 1)
			adProgressBar.setVisibility(View.INVISIBLE);
		// Past the end, the pager jumps back to page 0 without animation, while other moves
		// animate. For example, with 3 ads an index of 3 becomes 0.
		if (currentAdIndex == adItems.size()) {
			currentAdIndex = 0;
			adPager.setCurrentItem(currentAdIndex, false);
		} else {
			adPager.setCurrentItem(currentAdIndex, true);
		}
	}
	
	/**
	 * 开始轮播
	 */
	public void startAutoScroll() {
		if(!autoScrolling){
			autoScrolling = true;
			// A new Timer is made on each start because a cancelled Timer cannot be reused. Its
			// task runs on the Timer's own thread, not the UI thread, after 5000 ms and then every
			// 5000 ms.
			autoScrollTimer = new Timer();
			autoScrollTask = new RefreshTimerTask(this);
			autoScrollTimer.schedule(autoScrollTask, 5000, 5000);
		}
	}
	
	/**
	 * 关闭轮播
	 */
	public void stopAutoScroll() {
		// adProgressBar is null when no ad header was inflated, hence the check.
		if(adProgressBar != null){
			adProgressBar.setVisibility(View.INVISIBLE);
		}
		autoScrolling = false;
		// After cancel, the old Timer is discarded, and startAutoScroll creates a fresh one.
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
		}
	}
	
	/**
	 * 根据滑动方向显示或隐藏定位栏
	 */
	private class ScrollHideTouchListener implements View.OnTouchListener {
		private View targetView = null;
		/**
		 * -10000 marks that no move has been recorded since the last ACTION_UP.
		 */
		private double lastTouchY = -10000;

		public ScrollHideTouchListener(View v) {
			this.targetView = v;
		}
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			LogUtils.logDebugFor(this, "MyOnTouchListener: event = " + event + ";");
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Only the first move event sets the reference Y. Later moves are compared against
				// that first position, not the previous event.
				if (lastTouchY == -10000) {
					lastTouchY = event.getY();
				} else if (event.getY() < lastTouchY) {
					// Dragging upward, meaning a smaller y, hides the bar. Dragging downward shows
					// it again, but only if locationVisible allows it.
					this.targetView.setVisibility(View.GONE);
				} else {
					if(locationVisible)
						this.targetView.setVisibility(View.VISIBLE);
				}
				break;
			case MotionEvent.ACTION_UP:
				// An ACTION_UP at the same y as the first move acts as a tap and toggles the bar.
				if (event.getY() == lastTouchY) {
					if (targetView.isShown())
						targetView.setVisibility(View.GONE);
					else {
						if(locationVisible)
							this.targetView.setVisibility(View.VISIBLE);
					}
				}
				lastTouchY = -10000;
				break;
			}
			// Returning false leaves the event to the list, so scrolling and item clicks still
			// work.
			return false;
		}
	}
}
