/*
 * Builds a home tab that shows an auto-scrolling banner gallery, a paged grid of service entries,
 * a search entry and a refresh area. Once the activity exists, onActivityCreated binds the views
 * and loadData reads the city before sending the service-list and banner requests. Each request
 * object is given this fragment and the request URL and city parameters. onServiceListLoaded and
 * onBannerLoaded then parse the raw response text into serviceList and bannerList, which the grid,
 * the gallery and the click handlers all index. A Timer drives banner scrolling; it is started and
 * stopped as the fragment is resumed, paused, shown or hidden.
 */
package com.quadevik.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quadevik.Application.AppConstants;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.BaoXian.BaoXianZiXunActivity;
import com.quadevik.activity.CheLeXiXi.CheLeXiXiActivity;
import com.quadevik.activity.DaoLuJiuYuan.DaoLuJiuYuanActivity;
import com.quadevik.activity.NianJianDaiBan.NianJianDaiBanActivity;
import com.quadevik.activity.SearchShopActivity;
import com.quadevik.activity.WebView.WebViewActivity;
import com.quadevik.activity.WeiZhang.WeiZhangChaXunXinActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaFuWuLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.LieBiao.ShangJiaLieBiaoActivity;
import com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing.ShopDetailActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.ShangPinXiangQingActivity;
import com.quadevik.activity.ZhuYeNew.server.BannerAdapter;
import com.quadevik.activity.aidaijia.AiDaiJiaMainActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.adapter.ServiceGridAdapter;
import com.quadevik.adapter.base.HomeViewPagerAdapter;
import com.quadevik.handler.BaseHandler;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.CarInfoDao;
import com.quadevik.database.UserInfo;
import com.quadevik.data.cache.CityManager;
import com.quadevik.image.ImageUtil;
import com.quadevik.location.LocationStore;
import com.quadevik.model.CarInfoModel;
import com.quadevik.net.OperationReporter;
import com.quadevik.views.GalleryFlow;
import com.quadevik.views.IndicationDotList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页业务板块展示
 */
public class ClassificationFragment extends Fragment implements View.OnClickListener{

	/**
	 * Holds the page dots under the service pager; it stays gone while the list loads and when
	 * there is only one page.
	 */
	private RelativeLayout pagerIndicatorLayout;
	private ViewPager mainPager;
	IndicationDotList pagerIndicator;
	private RelativeLayout searchLayout;

	private RelativeLayout headPicLayout = null;
	ProgressBar headProgressBar = null;
	private GalleryFlow headGallery;
	private IndicationDotList headIndicator;
	// 业务列表
	private ArrayList<Map<String, Object>> serviceList = new ArrayList<Map<String, Object>>();

	/**
	 * Last value passed to onHiddenChanged, so onResume does not restart banner scrolling for a
	 * hidden fragment.
	 */
	private boolean hidden = false;
	private RelativeLayout refreshLayout;
	/**
	 * serviceNames and serviceIconUrls run in parallel: index i in each belongs to the same
	 * serviceList entry.
	 */
	private List<String> serviceNames;
	private List<String> serviceIconUrls;

	/**
	 * Overwritten on each startDetailActivity call and null when the user has no stored car.
	 */
	private CarInfoModel carInfo = null; // 车辆信息

	/**
	 * Filled in initViews; setupBanner sizes the banner from its widthPixels.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();

	/**
	 * City list parsed on the first openShopList call and reused afterwards while it is not empty.
	 */
	private ArrayList<Map<String, Object>> shopList = new ArrayList<Map<String, Object>>();
	ArrayList<Map<String, Object>> bannerList = new ArrayList<Map<String, Object>>();

    /**
     * Guards startAutoScroll so that at most one Timer is scheduled at a time.
     */
    private boolean timerRunning = false;
    private Timer autoScrollTimer;
    private TimerTask autoScrollTask;
    /**
     * Empty until loadCity finds a city in the location map; it is sent with both requests and
     * passed to list screens.
     */
    public String city = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.maintab_classification, container, false);
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews must run before loadData, because loadServiceList changes the visibility of
        // the pager views at once.
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadData();
	}

	public void loadData(){
		// The city is read first so both requests below carry it in their parameters.
		loadCity();

		loadServiceList();    // 服务列表

        loadBanners();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		this.hidden = hidden;
		if (!hidden) {
            startAutoScroll();
		}else{
            stopAutoScroll();
        }
	}

	@Override
	public void onResume() {
		super.onResume();

        if (!hidden) {
            startAutoScroll();
        }
	}

    @Override
    public void onPause() {
        super.onPause();

        // Cancels the timer so banners do not advance while the fragment is off screen.
        stopAutoScroll();
    }


	// 广告
	boolean bannerLoading = false;
	/**
	 * Sends the advert request for the current city. Without a network it only shows a toast, and
	 * the banner keeps its previous state.
	 */
	public void loadBanners() {
		if (bannerLoading) {
			return;
		}

		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("city", city);

		String url = UrlConfig.mobileUrl + UrlConfig.mobileNewsAdvertPath;
		ClassificationRequest request = new ClassificationRequest(this, getActivity(), url, params, true);
		request.execute("");
	}

	/**
	 * Only code 0 with a data array, or code 1012, rebuilds the gallery; code 888 shows a toast
	 * and any other code is ignored. Because bannerList is cleared first, a parse error leaves it
	 * empty without a call to setupBanner.
	 */
	void onBannerLoaded(String responseData) {
		if (StringUtils2.isNullOrPlaceholder(responseData)) {
			ToastUtils.showToast("网络异常，请稍候重试！");
			return;
		}

		bannerList.clear();

		// Stays -1 when the response has no code key, which falls into the logging-only case.
		int code = -1;
		try {
			JSONObject result = new JSONObject(responseData);
		    if (result.has("code")) code = result.getInt("code");

		    switch (code) {
		    case -1:
		    	LogUtils.logDebugFor(this, "code异常：code = " + code);
		    	break;
		    case 0: {
		    	if (result.has("data")) {
					JSONArray data = result.getJSONArray("data");
					for (int i = 0; i < data.length(); i++) {
						JSONObject object = data.getJSONObject(i);
						Map<String, Object> advert = new HashMap<String, Object>();
						// Keys are copied only when present, so a banner map may lack url, shopId
						// or activityId, and any reader must check for them.
						if (object.has("pic"))
							advert.put("pic", object.get("pic"));
						if (object.has("url"))
							advert.put("url", object.get("url"));
						if (object.has("shopId"))
							advert.put("shopId", object.get("shopId"));
						if (object.has("activityId"))
							advert.put("activityId", object.get("activityId"));
						bannerList.add(advert);
					}
					LogUtils.logDebugFor(this, "图片个数：" + bannerList.size());
					setupBanner();
			    }
		    }
		    break;
		    // bannerList was already cleared, so setupBanner shows its single placeholder entry.
		    case 1012: { // 广告未开通时的json数据。
		    	LogUtils.logDebugFor(this, "未开通：code = " + code);
		    	setupBanner();
		    }
			break;
		    case 888: // 数据库异常。。。
		    	ToastUtils.showToast("网络异常，请稍候重试！");
		    	LogUtils.logDebugFor(this, "数据库异常：code = " + code);
			break;
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes the banner area, swaps an empty list for a one-item placeholder, and wires a new
	 * BannerAdapter to the gallery and the dot indicator.
	 */
	private void setupBanner() {
		// 上面的广告
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) headPicLayout.getLayoutParams();
		// Keeps a 720:340 aspect ratio; for example a 1080-pixel-wide screen gives 1080 / 720 *
		// 340 = 510 pixels of height.
		layoutparams.height = (int) ((double)displayMetrics.widthPixels / 720 * 340);
		headPicLayout.setLayoutParams(layoutparams);

		// With no adverts the field is replaced by a list holding one map whose pic is "pic", and
		// the dots are hidden, so the gallery still has one item to show.
		if (bannerList == null || bannerList.size() <= 0) {
			headIndicator.setVisibility(View.INVISIBLE);
			bannerList = new ArrayList<Map<String, Object>>();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", "pic");
			bannerList.add(map);
		}else{
			headIndicator.setVisibility(View.VISIBLE);
		}

		BannerAdapter advertAdapter = new BannerAdapter(getActivity());
		advertAdapter.setDataList(bannerList);
		advertAdapter.setClassificationFragment(this);
		headIndicator.setCount(bannerList.size());
		advertAdapter.setIndicationDots(headIndicator);
		advertAdapter.setGallery(headGallery);
		headGallery.setAdapter(advertAdapter);
		// Starts far from position 0 so the gallery can move either way; with 4 banners the
		// selection is 400, a whole number of cycles from position 0.
		if (bannerList.size() > 1) { // 设置每一循第一个位置为头
			headGallery.setSelection(bannerList.size()*100);
		}
		headGallery.setOnItemSelectedListener(advertAdapter.getItemSelectedListener());
		headGallery.setSoundEffectsEnabled(false);

		headGallery.setOnItemClickListener(new ClassificationItemClickListener(this));
	}
	/**
	 * Recomputed by buildServicePager; pageSize is the number of services on each grid page.
	 */
	int pageCount = 0;
	private int pageSize = 6;
	/**
	 * Hides the pager and shows the refresh area before the network check, so on failure the
	 * refresh area stays up and tapping it calls loadData again.
	 */
	public void loadServiceList() {
		if (serviceLoading) {
			return;
		}

		mainPager.setVisibility(View.GONE);
		pagerIndicatorLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);

		if (!NetWorkUtil.isNetworkAvailable()) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}

		Map<String, String> params  = new HashMap<String, String>();
		params.put("changeCity", city);
		// A fixed version string is sent with every service-list request.
		params.put("version", "3.0.0");

		String url = UrlConfig.mobileUrl + UrlConfig.activitySectionPath; 
		ClassificationListRequest request = new ClassificationListRequest(this, getActivity(), url, params, true);   
		request.execute("");
	}
	
	public void onServiceListLoaded(String responseData) {
		LogUtils.logDebugFor(this, "功能模块：" + "result = " + responseData);
		if (StringUtils2.isNullOrPlaceholder(responseData)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		
		int code = -1;
        // Cleared before parsing, so a non-zero code or a JSON error leaves the list empty while
        // the refresh area stays visible.
        serviceList.clear();
        
		try {
			JSONObject result = new JSONObject(responseData);
	        if (result.has("code")) code = result.getInt("code");
	        
	        switch (code) {
	        case 0:
	        	if (result.has("data")) {
	        		// The pager replaces the refresh area only when the response succeeds with a
	        		// data array.
	        		mainPager.setVisibility(View.VISIBLE);
	        		pagerIndicatorLayout.setVisibility(View.VISIBLE);
	        		refreshLayout.setVisibility(View.GONE);
	        		JSONArray data = result.getJSONArray("data");
					// Appends the data array to the emptied list, and the result is stored back
					// into the field.
					serviceList = JsonUtils.appendJsonArray(data.toString(), serviceList);
					buildServiceLists();
	        	}
				break;
	        case 888:
				LogUtils.logDebugFor(this, "sql error");
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every entry needs name and activityTypePic keys; a missing one makes toString throw on null.
	 */
	private void buildServiceLists() {
		serviceNames = new ArrayList<String>();
		serviceIconUrls = new ArrayList<String>();
		int size = serviceList.size();
		for (int i = 0; i < size; i++) {
			Map<String, Object> service = serviceList.get(i);
			serviceNames.add(service.get("name").toString());
			serviceIconUrls.add(service.get("activityTypePic").toString());
		}

		buildServicePager();
	}

	public void buildServicePager() {
		List<View> views = new ArrayList<View>();
		// Ceiling division: 13 services with 6 per page gives (13 + 5) / 6 = 3 pages; an empty
		// list gives 0.
		pageCount = (serviceNames.size() + pageSize - 1) / pageSize;
		if (pageCount <= 1) {
			pagerIndicatorLayout.setVisibility(View.GONE);
		}else{
			pagerIndicatorLayout.setVisibility(View.VISIBLE);

			android.view.ViewGroup.LayoutParams layoutParams = null;
			layoutParams = pagerIndicator.getLayoutParams();
			// Allows 14 per dot, 5 per gap and 20 extra; for 3 pages this is 42 + 10 + 20 = 72.
			layoutParams.width = 14 * pageCount + 5 * (pageCount - 1) + 20;
			pagerIndicator.setLayoutParams(layoutParams);
			pagerIndicator.setCount(pageCount);
			pagerIndicator.setDotImg(ImageUtil.drawableToBitmap(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.indicator_pager_unselected)), ImageUtil.drawableToBitmap(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.indicator_pager_selected)));
			pagerIndicator.setIndex(0);
		}

		// All page views are inflated first, then each one gets its grid in the loop below.
		for (int i = 0; i < pageCount; i++) {
            View view = LayoutInflater.from(QuadevikApplication.getInstance()).inflate(R.layout.main_tab_pager_adapter, null);
            views.add(view);
        }

		for (int i = 0; i < pageCount; i++) {
			// Each page covers indexes i*6 up to the smaller of the list size and (i+1)*6; with 13
			// services the third page holds only index 12. subList returns views of the full
			// lists.
			List<String> names = serviceNames.subList(i*pageSize, serviceNames.size() <= (i + 1) * pageSize ? serviceNames.size() : (i+1) * pageSize);
			List<String> iconUrls = serviceIconUrls.subList(i*pageSize, serviceIconUrls.size() <= (i + 1) * pageSize ? serviceIconUrls.size() : (i+1) * pageSize);
			GridView gridView = (GridView) views.get(i).findViewById(R.id.paper_gv);
			gridView.setAdapter(new ServiceGridAdapter(getActivity(), names, iconUrls));
			// The page index goes to the listener so that a tapped cell can be turned back into an
			// index in serviceList.
			gridView.setOnItemClickListener(new ServiceItemClickListener(i));
		}
		HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(views);
		mainPager.setAdapter(adapter);
		mainPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		mainPager.setCurrentItem(0);
	}

	/**
	 * The search area opens the shop search screen, and the refresh area reloads the city, the
	 * service list and the banners.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_rl:
			 Intent searchIntent = new Intent(getActivity(), SearchShopActivity.class);
			 startActivity(searchIntent);
			break;
		case R.id.fuwu_mokuai_refresh_rl:
			loadData();
			break;
		default:
			break;
		}

	}

	/**
	 * Stores the page index; inside onItemClick, the parameter named position is the cell within
	 * that page.
	 */
	class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    	private int position;

    	private ServiceItemClickListener(int position){
    		this.position = position;
    	}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Turns a page and cell into a list index; for example page 1, cell 2 gives 6 * 1 + 2
			// = 8.
			onServiceItemClick(pageSize*this.position+position);
		}
	}

	/**
	 * Opens the screen that fits the tapped service. Nothing happens without a network, and when
	 * isOpen is 1 only a toast is shown.
	 */
	private void onServiceItemClick(int position) {
		if(!NetWorkUtil.isNetworkAvailable()){
			ToastUtils.showToastResId(R.string.NetWorkException);
			return ;
		}
		Map<String, Object> service = serviceList.get(position);
		
		if (service.containsKey("isOpen") && Integer.parseInt(service.get("isOpen").toString()) == 1) {
			ToastUtils.showToast("当前城市尚未开通,敬请期待哦！");
		}else{
			if (service.containsKey("id")) {
				// The service id chooses the target screen; id 0 opens nothing, but it is still
				// reported below.
				switch (Integer.parseInt(service.get("id").toString())) {
				case 0:
					break;
				case 1:
					openShopList(service);
					break;
				case 3: // 违章
					Intent weizhangIntent = new Intent(getActivity(), WeiZhangChaXunXinActivity.class);  
					startActivity(weizhangIntent);
					break;
				case 4: // 救援
					startDetailActivity(getActivity(), DaoLuJiuYuanActivity.class);
					break;
				case 5: { // 代驾
					Intent i = null;
					// Logged-in users go to the driver screen, and everyone else gets the login
					// intent instead.
					if (UserInfoUpdater.hasUserLoggedIn(getActivity())) {
						i = new Intent(getActivity(), AiDaiJiaMainActivity.class);
					}else{
						i = DensityUtils.createLoginIntent(getActivity(), getActivity());
					}
					startActivity(i);
				} break;
				case 6:
					startDetailActivity(getActivity(), NianJianDaiBanActivity.class);
					break;
				case 7:
					startDetailActivity(getActivity(), BaoXianZiXunActivity.class);
					break;
				default:
					// A non-empty url other than "-1" opens a web page; otherwise a merchant list
					// opens, and turnMethod "1" chooses which list screen.
					if (service.containsKey("url") && !com.quadevik.ToolUtils.StringUtils2.isEmpty(service.get("url").toString()) && !"-1".equals(service.get("url").toString())) {
						openWebPage(service);
					}else{
						// This path sets the shared counter to 0, while the supported-city path in
						// openShopList sets it to 1.
						AppConstants.count = 0;
						Intent fuwuIntent = null;
						if (service.containsKey("turnMethod") && "1".equals(service.get("turnMethod").toString())) {
							fuwuIntent = new Intent(getActivity(), ShangJiaLieBiaoActivity.class);
						}else{
							fuwuIntent = new Intent(getActivity(), ShangJiaFuWuLieBiaoActivity.class);
						}
						fuwuIntent.putExtra("id",  Integer.parseInt(service.get("id").toString()));
						fuwuIntent.putExtra("mLog", "1");
						if (service.containsKey("name"))
							fuwuIntent.putExtra("name",  service.get("name").toString());
						if (service.containsKey("seqId"))
							fuwuIntent.putExtra("seqId", service.get("seqId").toString());
						if (service.containsKey("listOne"))
							fuwuIntent.putExtra("listOne", JsonUtils.appendJsonArray(service.get("listOne").toString(), null));
						fuwuIntent.putExtra("city", city);
						startActivity(fuwuIntent);
					}
					break;
				}
				
				// Runs for every id that reached the switch, 0 included, after any navigation has
				// started.
				new OperationReporter(getActivity(), service.get("id").toString(), "4", "1", "0", false, null);
			}
		}
	}
	
	/**
	 * Loads the last logged-in user and that user's car, then passes their fields in one Bundle.
	 * Car fields are added only when a car is found, and the user object is cleared after the
	 * activity has been started.
	 */
	private void startDetailActivity(Context context, Class<?> clazz) {
    	UserInfo user = new UserInfo();
    	user.loadLastLoginUser();
    	
    	CarInfoDao daoCar = new CarInfoDao();
		carInfo = daoCar.loadCar(user.userId);

		Intent detailIntent = new Intent(context, clazz);
		Bundle detailBundle = new Bundle(); // 这里作为基本属性传入下一页面
		detailBundle.putString("UserName", user.name);
		detailBundle.putString("carUser", user.userId);
		if (carInfo != null) {
			detailBundle.putString("carId", carInfo.getCarId());
			detailBundle.putString("pinpai", carInfo.getPingPai());
			detailBundle.putString("kuanshi", carInfo.getKuangShi());
			detailBundle.putString("chepai", carInfo.getChePaiHao());
			detailBundle.putString("CheJiaHao", carInfo.getCheJiaHao());
			detailBundle.putString("fourSID", carInfo.getCompanyId());
			detailBundle.putString("sign", carInfo.getCompanySign());
			detailBundle.putString("fuwushang", carInfo.getCompanyName());
			detailBundle.putString("fourSPhone", carInfo.getCompanyPhone());
		}
		detailBundle.putBoolean("isXiangQing", false);
		detailBundle.putString("userId", user.userId);
		detailBundle.putString("uuId", user.uuid);
		LogUtils.logDebugFor(this, "传递 Intent 信息：" + detailBundle.toString());

		// 把这些基本信息传入下一个Activity
		detailIntent.putExtras(detailBundle);
		startActivity(detailIntent);

		user.clear();
	}

	/**
	 * On the first call it parses the city list from CityManager and caches it in shopList. A
	 * supported city opens the merchant list with the counter set to 1, and any other city opens
	 * CheLeXiXiActivity.
	 */
	private void openShopList(Map<String, Object> service) {
		if (shopList.size() == 0) {
			CityManager cityManager = new CityManager(getActivity());
			String responseData = cityManager.getInfo().getJson();
			try {
				JSONObject result = new JSONObject(responseData);
				shopList = CityManager.parseCities(result);

				if (CityManager.isCitySupported(city, shopList)) {
					AppConstants.count = 1;
					Intent shopIntent = new Intent(getActivity(), ShangJiaLieBiaoActivity.class);
					shopIntent.putExtra("name", service.get("name").toString());
					shopIntent.putExtra("city", city);
					if (service.containsKey("seqId"))
						shopIntent.putExtra("seqId", service.get("seqId").toString());
					startActivity(shopIntent);
				}else{
					Intent shopIntent = new Intent(getActivity(), CheLeXiXiActivity.class);
					startActivity(shopIntent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Intent shopIntent = new Intent(getActivity(), ShangJiaLieBiaoActivity.class);
				shopIntent.putExtra("name", service.get("name").toString());
				shopIntent.putExtra("city", city);
				if (service.containsKey("seqId"))
					shopIntent.putExtra("seqId", service.get("seqId").toString());
				startActivity(shopIntent);
			}
		} else {
			if(CityManager.isCitySupported(city, shopList)){
				AppConstants.count = 1;
				Intent shopIntent = new Intent(getActivity(), ShangJiaLieBiaoActivity.class);
				shopIntent.putExtra("name", service.get("name").toString());
				shopIntent.putExtra("city", city);
				if (service.containsKey("seqId"))
					shopIntent.putExtra("seqId", service.get("seqId").toString());
				startActivity(shopIntent);
			}else{
				Intent shopIntent = new Intent(getActivity(), CheLeXiXiActivity.class);
				startActivity(shopIntent);
			}
		}
	}

	/**
	 * Needs a url key; if it is missing, toString throws on null.
	 */
	void openWebPage(Map<String, Object> advert) {
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("Url", advert.get("url").toString());
		LogUtils.logDebugFor("GuangGaoPagerAdapter", "Url = " + advert.get("url").toString() + ";");
		startActivity(intent);
	}

	/**
	 * Needs both activityId and shopId, which banner maps hold only when the response carried
	 * them.
	 */
	final void openProductDetail(Map<String, Object> advert) {
		Intent intent = new Intent(getActivity(), ShangPinXiangQingActivity.class);
		intent.putExtra("id", advert.get("activityId").toString());
		intent.putExtra("shopId", advert.get("shopId").toString());
		startActivity(intent);
	}

	final void openShopDetail(Map<String, Object> advert) {
		Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
		intent.putExtra("ShopId", advert.get("shopId").toString());
		startActivity(intent);
	}

    /**
     * The first tick runs after 5 seconds and then one runs every 5 seconds. A new Timer is made
     * on each start because a cancelled Timer cannot schedule again.
     */
    public void startAutoScroll() {
        if (!timerRunning) {
            LogUtils.logInfo("aaaa", "************************startTask************************");
            timerRunning = true;

            autoScrollTimer = new Timer();
            autoScrollTask = new AutoScrollTask(this);
            autoScrollTimer.schedule(autoScrollTask, 5 * 1000, 5 * 1000);
        }
    }

    /**
     * Hides the banner progress bar and cancels the timer; timerRunning is cleared so the next
     * start makes a new Timer.
     */
    public void stopAutoScroll() {
    	if (headProgressBar != null)
    		headProgressBar.setVisibility(View.INVISIBLE);
        timerRunning = false;

        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
    }

    /**
     * With one banner or none, which includes the placeholder, it only hides the progress bar.
     * Otherwise it sends a right-arrow key press to move the gallery one item forward.
     */
    final void scrollBannerNext() {
        if (bannerList.size() <= 1) {
        	headProgressBar.setVisibility(View.INVISIBLE);
        }
        if (bannerList.size() > 1) {
            headGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    }

    /**
     * Handler bound to this fragment.
     */
    BaseHandler callback = new ClassificationHandler(this);
	/**
	 * When set, loadServiceList returns at once without a request.
	 */
	boolean serviceLoading = false;

	private void initViews() {
		headPicLayout = (RelativeLayout) getView().findViewById(R.id.headview_scrollpic_rl);
		headProgressBar = (ProgressBar) getView().findViewById(R.id.headview_scrollpic_progressbar);
        headGallery = (GalleryFlow) getView().findViewById(R.id.galleryFlow);
        headIndicator = (IndicationDotList) getView().findViewById(R.id.index_indication);

        pagerIndicatorLayout = (RelativeLayout)getView().findViewById(R.id.viewpager_index_indication_rl);
        pagerIndicator = (IndicationDotList) getView().findViewById(R.id.main_tab_viewpager_index_indication);
        mainPager = (ViewPager) getView().findViewById(R.id.main_tab_view_pager);

        refreshLayout = (RelativeLayout) getView().findViewById(R.id.fuwu_mokuai_refresh_rl);
        refreshLayout.setOnClickListener(this);
        
        // Reads the screen size here so setupBanner can scale the banner height later.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        
        searchLayout = (RelativeLayout) getView().findViewById(R.id.search_rl);
        searchLayout.setOnClickListener(this);
	}
	
	/**
	 * Leaves city unchanged when the location map has no "City" entry.
	 */
	public void loadCity(){
		Map<String, String> locationInfo = LocationStore.getLocationMap();
		
		if (locationInfo.containsKey("City")) { // 加载城市
			city = locationInfo.get(LocationStore.CITY_KEY).toString();
		}
	}

}
