/*
 * Shows one shop's detail page. onCreate closes at once without a network; otherwise it reads the
 * shop id, binds views, sends four requests and registers shopDetailHandler. Each request gets a
 * callback holding this activity, and the lists it fills are drawn by the show* methods, which
 * size each list from its item count times the screen density. onResume and onPause start and stop
 * the picture carousel timer and the activity adapter's timers. One onClick switch handles every
 * tap, and the two tip images are shown in order: attention tip, then share tip.
 */
package com.quadevik.activity.XianShiTeHui.ShangJiaXiangQing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quadevik.R;
import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.ToolUtils.dialog.ImageCheckDialog;
import com.quadevik.ToolUtils.dialog.ImageCheckDialogModel;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.LocationMapActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.adapter.CarProductTypeAdapter;
import com.quadevik.adapter.CarProductTypeTabAdapter;
import com.quadevik.adapter.ServiceExpandableAdapter;
import com.quadevik.adapter.ShopActivityAdapter;
import com.quadevik.adapter.ShopAdvPagerAdapter;
import com.quadevik.adapter.ShopBrandAdapter;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.call.PhoneDialer;
import com.quadevik.common.MessageHandler;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.dto.newactivity.javabean.CarProductModel;
import com.quadevik.dto.newactivity.javabean.CarProductTypeModel;
import com.quadevik.dto.newactivity.javabean.ListPic;
import com.quadevik.dto.newactivity.javabean.ShopActivityModel;
import com.quadevik.dto.newactivity.javabean.ShopBrandModel;
import com.quadevik.dto.newactivity.javabean.ShopHighLevelModel;
import com.quadevik.dto.newactivity.javabean.ShopServiceOneModel;
import com.quadevik.dto.newactivity.requestDto.ActivityShopInfoNewRequestDto;
import com.quadevik.dto.newactivity.responseDto.ActivityShopInfoNewResponseDto;
import com.quadevik.handler.BaseHandler;
import com.quadevik.location.LocationInfo;
import com.quadevik.popupwindow.WeixinShareHelper;
import com.quadevik.cache.ShopRequest;
import com.quadevik.views.GalleryFlow;
import com.quadevik.views.MyScrollView;
import com.quadevik.views.MyScrollView.OnScrollListener;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商家详情
 */
public class ShopDetailActivity extends BaseActivity implements OnClickListener,OnScrollListener {
	/**
	 * Tag passed to PhoneDialer.showNumberChooser in callShop along with the shop id.
	 */
	private String TAG = ShopDetailActivity.class.getSimpleName();
	/**商家ID**/
	private String shopId = "";
	/**商家图片组**/
	ArrayList<ListPic> shopPics = null;				
	/**商家高级信息**/
	ShopHighLevelModel shopHighLevelModel = null;		
	/**商家品牌集合**/
	ArrayList<ShopBrandModel>shopBrands = null;		
	/**商家品牌Adapter**/
	private ShopBrandAdapter brandAdapter = null; 
	/**商家活动集合**/
	ArrayList<ShopActivityModel>shopActivities = null;   
	/**商家活动Adapter**/
	private ShopActivityAdapter activityAdapter = null;
	/**商家服务列表**/
	ArrayList<ShopServiceOneModel>shopServices = null;
	/**商家服务Adapter**/
	private ServiceExpandableAdapter serviceAdapter = null;
	/**车品分类信息**/
	ArrayList<CarProductTypeModel>carProductTypes = null;  
	/**车品分类Adapter**/
	CarProductTypeTabAdapter carProductTypeAdapter = null;
	/**选中的车品分类**/
	int selectedTypeIndex = 0;
	/**当前显示的车品分类**/
	private ArrayList<CarProductTypeModel> currentCarProductTypes = null;
	/**车商品Adapter**/
	private CarProductTypeAdapter carProductAdapter = null;
	/**显示类型：定位城市与最后显示的城市相同时为1**/
	int showType = 0;
	/**最后显示的城市**/
	private String shopCity = "";
	/**定位信息**/
	String companyName = "";
	/**
	 * Coordinates are kept as strings; openLocationMap checks them for placeholders and
	 * showShopOnMap parses them with Double.valueOf, which throws NumberFormatException on text
	 * that is not numeric.
	 */
	String companyLon = "";   
	String companyLat = "";
	/**商家地址**/
	String shopAddress = "";
	/**当前选择的服务**/
	int selectedServiceIndex = 0; 			
	/**手机的屏幕密度**/
	private float screenDensity = 0;											   
	
	/**
	 * Created afresh by each requestShopInfo call, so only the newest dialog is held here for
	 * dismissProgressDialog.
	 */
	private ProgressDialog loadingDialog = null;  
	
	/**图片滚动**/
	private Timer scrollTimer;
	/**
	 * A TimerTask cannot be scheduled twice, so startAutoScroll builds a new task with each new
	 * Timer.
	 */
	private TimerTask scrollTimerTask;
	boolean followed = false;
	int attentionCount = 0;
	
	MapView mapView = null;
	BaiduMap baiduMap = null;
	/**
	 * Set by showShopOnMap and read by showInfoWindow, so the info window can only be placed after
	 * the marker has been drawn.
	 */
	private LatLng shopLatLng = null;
	
	/**
	 * Guards startAutoScroll so that repeated onResume calls never start a second carousel timer
	 * while one is running.
	 */
	boolean isScrolling = false;
	
	private Button titleBackButton;
	RelativeLayout shareRl;
	RelativeLayout attentionRl;
	TextView attentionCountTv;
	ImageView attentionImg;
	TextView shopNameTv;
	TextView shopAddressTv;
	private TextView picNumTv;
	TextView shopDistanceTv;
	
	private RelativeLayout locationRl;
	private RelativeLayout telRl;
	private RelativeLayout trasRl;
	private RelativeLayout cooperationRl;
	private RelativeLayout activityRl;
	private RelativeLayout serviceRl;
	private RelativeLayout carProductRl;
	private TextView bossNameTv;
	private TextView bossDescTv;
	
	
	private RelativeLayout aptitudeRl;
	private RelativeLayout stationRl;
	private RelativeLayout technicianRl;
	private RelativeLayout areaRl;
	private TextView aptitudeTv;
	private TextView stationTv;
	private TextView technicianTv;
	private TextView areaTv;
	
	
	
	/**商家图片画廊**/
	GalleryFlow galleryFlow;
	private GridView cooperationGridView;
	private ListView activityListView;
	private ExpandableListView serviceExpandableListView;
	private ListView carProductTypeListView;
	private ExpandableListView carProductListView;
	private ImageView bossHeadImg;
	RelativeLayout refreshRl;
	MyScrollView scrollView;
	
	private ImageView bossImg;
	private ImageView cooperationImg;
	
	private ImageView scrollUpImg;
	
	private ImageView aptitudeImg;
	private ImageView stationImg;
	private ImageView technicianImg;
	private ImageView areaImg;
	
	
	/**
	 * Picture lists from the shop info response; each one is opened by a click in onClick through
	 * showBigPics.
	 */
	private ArrayList<ListPic> aptitudePics;
	private ArrayList<ListPic> stationPics;
	private ArrayList<ListPic> technicianPics;
	private ArrayList<ListPic> areaPics;
	
	private ArrayList<ListPic> ownerDescripPics;
	private ArrayList<ListPic> brandPics;
	
	String shopPhone;
	
	/**
	 * The setup order matters: initViews must run before loadData, because requestShopInfo hides
	 * refreshRl and scrollView, and before initListeners, which attaches to those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 如果没有网络，则关闭页面
		if (!NetWorkUtil.isNetworkAvailable()) {
			// Returning here skips setContentView, so no view field is ever assigned on this path.
			this.finish();	
			return;
		}// 没有网络
		setContentView(R.layout.activity_shangjia_detail);    
		initShopId();
		initViews();
		loadData();
		initListeners();
		// Runs after the requests are sent; showType and shopCity are only read later, when
		// openLocationMap builds its intent.
		loadShowCity();
		initScreenDensity();
		// shopDetailHandler is a field set at construction, so it already exists when it is
		// registered here.
		MessageHandler.setPrimaryHandler(shopDetailHandler);
	}
	
	   /**
	    * Caches the display density; 0 means not yet read, and each height setter calls this again
	    * in that case.
	    */
	   private void initScreenDensity()
	   {
		   DisplayMetrics dm = new DisplayMetrics();
		   getWindowManager().getDefaultDisplay().getMetrics(dm);
		   screenDensity = dm.density;
	   }
	   
	private void loadShowCity()
	{
		SharedPreferences sp = QuadevikApplication.getInstance().getSharedPreferences(CacheKeys.lastChooseCityKey,Context.MODE_PRIVATE);
		// Falls back to the located city when no city was saved, which makes showType 1 unless
		// LocationInfo.city is null.
		shopCity = sp.getString("lastShowCity", LocationInfo.city);
		
		// If either city is null, showType keeps its current value (0 at start).
		if (shopCity != null && LocationInfo.city != null) {
			if (LocationInfo.city.equals(shopCity)) {   
				showType = 1;        
			} else {
				showType = 0;
			}
		}
	}
	   
	   /**
		 * 获取商家ID
		 */
		private void initShopId()
		{
			// Without a "ShopId" extra, shopId stays an empty string and initViews hides the
			// follow button.
			Bundle bundle = this.getIntent().getExtras();
			if(bundle != null && bundle.containsKey("ShopId"))
			{
				shopId = bundle.getString("ShopId");
				LogUtils.logInfo("aaaa", "--------------ShopId:"+shopId);
			}
		}
		
		/**
		 * 初始化控件
		 */
		private void initViews(){
			
			shopNameTv = (TextView) findViewById(R.id.detail_shop_name_tv);
			shopAddressTv = (TextView) findViewById(R.id.detail_shop_address_tv);
			picNumTv = (TextView) findViewById(R.id.detail_picnum_tv);
			shopDistanceTv = (TextView) findViewById(R.id.shop_distance_tv);
			bossNameTv = (TextView) findViewById(R.id.shop_boss_name_tv);
			bossDescTv = (TextView) findViewById(R.id.shop_boss_desc_tv);
			attentionCountTv = (TextView) findViewById(R.id.attention_count_tv);
			
			attentionImg = (ImageView) findViewById(R.id.attention_img);
			
			attentionRl = (RelativeLayout) findViewById(R.id.attention_rl);
			// Following needs a shop id, so the follow area is only visible when one was passed
			// in.
			if (StringUtils2.isEmpty(shopId)) {
				attentionRl.setVisibility(View.GONE);
			} else {
				attentionRl.setVisibility(View.VISIBLE);
			}
			locationRl = (RelativeLayout) findViewById(R.id.detail_location_rl);
			telRl = (RelativeLayout) findViewById(R.id.detail_tel_rl);
			trasRl = (RelativeLayout) findViewById(R.id.shop_detail_tras_rl);
			cooperationRl = (RelativeLayout) findViewById(R.id.shop_cooperation_rl);
			activityRl = (RelativeLayout) findViewById(R.id.shop_activity_rl);
			serviceRl = (RelativeLayout) findViewById(R.id.shop_service_rl);
			carProductRl = (RelativeLayout) findViewById(R.id.shop_carproduct_rl);
			
			
			titleBackButton = (Button) findViewById(R.id.title_back);
			shareRl = (RelativeLayout) findViewById(R.id.share_rl);
			galleryFlow = (GalleryFlow) findViewById(R.id.detail_galleryFlow);
			cooperationGridView = (GridView) findViewById(R.id.shop_cooperation_list_gv);
			activityListView = (ListView) findViewById(R.id.shop_activity_list_gv);
			serviceExpandableListView = (ExpandableListView) findViewById(R.id.shop_service_list_gv);
			carProductTypeListView = (ListView) findViewById(R.id.shop_carproducttype_list_lv);
			carProductListView = (ExpandableListView) findViewById(R.id.shop_carproduct_list_lv);
			bossHeadImg = (ImageView) findViewById(R.id.shop_boss_headimg);
			scrollView = (MyScrollView) findViewById(R.id.detail_sv);
		
			refreshRl = (RelativeLayout) findViewById(R.id.refresh_rl);
			toCooperateRl = (RelativeLayout) findViewById(R.id.to_cooperate_rl);
			
			bossImg = (ImageView) findViewById(R.id.detail_shop_boss_img);
			cooperationImg = (ImageView) findViewById(R.id.detail_shop_cooperation_img);
			mapView = (MapView) findViewById(R.id.shopmap_mv);   
			// baiduMap is taken once here and used later by showShopOnMap and showInfoWindow.
			baiduMap = mapView.getMap();
			
			tipRl = (RelativeLayout) findViewById(R.id.tip_rl);
			shareTipImg = (ImageView) findViewById(R.id.share_tip_img);
			attentionTipImg = (ImageView) findViewById(R.id.attention_tip_img);
			
			scrollUpImg = (ImageView) findViewById(R.id.scroll_up_img);
			
			aptitudeRl = (RelativeLayout) findViewById(R.id.detail_shop_zizhi_rl);
			stationRl = (RelativeLayout) findViewById(R.id.detail_shop_gongwei_rl);
			technicianRl = (RelativeLayout) findViewById(R.id.detail_shop_jigong_rl);
			areaRl = (RelativeLayout) findViewById(R.id.detail_shop_mianji_rl);
			
			aptitudeTv = (TextView) findViewById(R.id.detail_shop_zizhi_tv);
			stationTv = (TextView) findViewById(R.id.detail_shop_gongwei_tv);
			technicianTv = (TextView) findViewById(R.id.detail_shop_jigong_tv);
			areaTv = (TextView) findViewById(R.id.detail_shop_mianji_tv);
			
			aptitudeImg = (ImageView) findViewById(R.id.detail_shop_zizhi_img);
			stationImg = (ImageView) findViewById(R.id.detail_shop_gongwei_img);
			technicianImg = (ImageView) findViewById(R.id.detail_shop_jigong_img);
			areaImg = (ImageView) findViewById(R.id.detail_shop_mianji_img);
			
		}
		
		/**
		 * 加载车品分类信息
		 */
		final void  showCarProducts()
		{
            
			// The section stays hidden when the list is null or empty. carProductTypes is expected
			// to have already passed through filterCarProductTypes, so each top-level type has
			// children.
			if (carProductTypes != null && carProductTypes.size() > 0) {
				carProductRl.setVisibility(View.VISIBLE);
				// The first tab is selected every time the products are redrawn, and the same
				// index is handed to the tab adapter so both lists agree.
				selectedTypeIndex = 0;
				carProductTypeAdapter = new CarProductTypeTabAdapter(ShopDetailActivity.this,carProductTypes,selectedTypeIndex);
                carProductTypeListView.setAdapter(carProductTypeAdapter);      
                
				currentCarProductTypes =carProductTypes.get(selectedTypeIndex).getCarProductTypes();  
				carProductAdapter= new  CarProductTypeAdapter(ShopDetailActivity.this,currentCarProductTypes);
				carProductListView.setAdapter(carProductAdapter);
				
				//展开所有一级group
				for (int i = 0; i < currentCarProductTypes.size(); i++) 
				{
					// Each group is expanded so that all products show without taps;
					// refreshCarProducts repeats this after a tab change.
					carProductListView.expandGroup(i);
				}
				// A null indicator removes the default expand arrow from the groups.
				carProductListView.setGroupIndicator(null); 
			}
		}
		
		/**
		 * 刷新活动列表
		 */
		final void showShopActivities()
		{
			if (shopActivities != null && shopActivities.size() > 0) {
				activityRl.setVisibility(View.VISIBLE);
				// The number of recently ended activities is counted because each one adds extra
				// height in setActivityListHeight.
				int recentEndedCount = DateUtils.countRecentlyEnded(shopActivities);
				activityAdapter = new ShopActivityAdapter(ShopDetailActivity.this,this,shopActivities,shopId);
				activityListView.setAdapter(activityAdapter);
				setActivityListHeight(shopActivities.size(),recentEndedCount);
			}
		}
		
		/**
		 * 设置活动高度
		 * @param activityCount
		 * @param recentEndedCount
		 */
		public void setActivityListHeight(int activityCount,int recentEndedCount)
		{
	        if(screenDensity == 0)
	        {
	        	initScreenDensity();
	        }
	        // Each activity takes 82dp, each recently ended one 40dp more, and each gap 10dp.
	        // Example: 3 activities, 1 recently ended, density 2: (246 + 40 + 20) × 2 = 612, and
	        // the height becomes 613 px.
	        float singleActivity = ((82*activityCount + 40 * recentEndedCount + 10 * (activityCount - 1))*screenDensity);
	        ViewGroup.LayoutParams lp = activityListView.getLayoutParams();
	        // The +1 makes up for the pixel lost when the float is cut to an int.
	        lp.height = (int)singleActivity + 1;
	        activityListView.setLayoutParams(lp);
		}
		
		/**
		 * 刷新服务列表
		 */
		final void showShopServices()
		{
		    if(screenDensity == 0)
		    {
		    	initScreenDensity();
		    }
			if (shopServices != null && shopServices.size() > 0) {
				serviceRl.setVisibility(View.VISIBLE);
				int groupNum = shopServices.size();
				// childNum is passed as 0, so the first height covers the collapsed groups only;
				// the method is public, so it can be called again with a child count.
				int childNum = 0;
				setServiceListHeight(groupNum,childNum);
				// selectedServiceIndex is 0 unless changed before this call, and it is passed to
				// the adapter as the starting selection.
				serviceAdapter = new ServiceExpandableAdapter(ShopDetailActivity.this,this,shopServices,selectedServiceIndex);
				serviceExpandableListView.setAdapter(serviceAdapter);
				serviceExpandableListView.setGroupIndicator(null);
			}
		}
		
		/**
		 * 设置服务高度
		 * @param groupNum
		 * @param childNum
		 */
		public void setServiceListHeight(int groupNum,int childNum)
		{
			if(screenDensity == 0)
			{
				initScreenDensity();
			}
			// Groups are 50dp, children 45dp, and each divider 2dp. Example: 3 groups, 0 children,
			// density 2: (150 + 0 + 2 × 2) × 2 = 308, and the height becomes 309 px.
			float singleService = (50 * groupNum + 45 * childNum + 2 * (groupNum - 1 + childNum))*screenDensity;
			ViewGroup.LayoutParams lp = serviceExpandableListView.getLayoutParams();
			lp.height = (int)singleService + 1;
			serviceExpandableListView.setLayoutParams(lp);
		}
		
		/**
		 * 刷新品牌列表
		 */
		final void showShopBrands()
		{
			 if(screenDensity == 0)
			 {
				 initScreenDensity();
			 }
				if (shopBrands != null && shopBrands.size() > 0) {
					cooperationRl.setVisibility(View.VISIBLE);
					brandAdapter = new ShopBrandAdapter(ShopDetailActivity.this,shopBrands);
					cooperationGridView.setAdapter(brandAdapter);
					
					ViewGroup.LayoutParams lp = cooperationGridView.getLayoutParams();
					// Brands are laid out four to a row, and (size + 3) / 4 rounds up in integer
					// division. Example: 5 brands give 2 rows, so at density 2 the height is 50 ×
					// 2 × 2 + 1 = 201 px.
					lp.height = (int)(50 * screenDensity * ((shopBrands.size() + 3) / 4)) + 1;
					cooperationGridView.setLayoutParams(lp);
				}
		}
		
		/**
		 * 刷新老板信息
		 */
		final void showShopOwnerInfo()
		{
			// Needs shopHighLevelModel to be set before it is called, since its getters are used
			// without a null check.
			trasRl.setVisibility(View.VISIBLE);
			// The default head drawable is passed in case loading fails; with an empty URL the
			// image view keeps its layout image.
			if(!StringUtils2.isEmpty(shopHighLevelModel.getOwnerPic())){
				com.quadevik.image.ImageLoader.getInstance().display(shopHighLevelModel.getOwnerPic(), bossHeadImg, QuadevikApplication.getInstance()
						.getResources().getDrawable(R.drawable.xin_jiao_you_mo_ren_tou_xiang),false);
			}
			
			bossNameTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.shop_boss_name_title)+shopHighLevelModel.getShopOwner());
			
			bossDescTv.setText(shopHighLevelModel.getOwnerDescrip());
			
			
			// Each of the four fact lines puts its title above its value and shows "暂无" when the
			// value is empty, or 0 for the numeric ones.
			if(StringUtils2.isEmpty(shopHighLevelModel.getShopAptitude())){
				aptitudeTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_zizhi_title) + "\n"
						+ "暂无");
			}else{
				aptitudeTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_zizhi_title)+ "\n"
						+ shopHighLevelModel.getShopAptitude());
			}
			
			if(shopHighLevelModel.getStationNum()==0){
				stationTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_gongwei_title)+ "\n"
						+ "暂无");
			}else{
				stationTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_gongwei_title)+ "\n"
						+ shopHighLevelModel.getStationNum());
			}
			
			if(shopHighLevelModel.getTechnicianNum()==0){
				technicianTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_jishi_title)+ "\n"
						+ "暂无");
			}else{
				technicianTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_jishi_title)+ "\n"
						+ shopHighLevelModel.getTechnicianNum());
			}
			
			if(shopHighLevelModel.getShopArea()==0.0){
				areaTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_mianji_title)+ "\n"
						+ "暂无");
			}else{
				// Example: an area of 12.5 is formatted to "12.50" before
				// StringUtils2.stripTrailingZeros is applied, and then the square-metre unit is
				// added.
				areaTv.setText(QuadevikApplication.getInstance().getResources().getString(R.string.detail_shop_mianji_title)+ "\n"
						+ StringUtils2.stripTrailingZeros(String.format("%.2f",shopHighLevelModel.getShopArea()) ) +"m\u00B2");
			}
			
		}
		
		/**
		 * 刷新商家信息中心图片
		 */
		final void showShopPics()
		{
			if (shopPics!=null&&shopPics.size()>0) {
				// The first picture becomes the share image; when there are no pictures,
				// shareImageUrl keeps its last value (empty at start).
				shareImageUrl = shopPics.get(0).getUrl();
				picNumTv.setVisibility(View.VISIBLE);
			}else{
				// One empty ListPic is added so the gallery still has an item, and the count label
				// is hidden. From then on shopPics is no longer empty, so onResume will start the
				// carousel.
				picNumTv.setVisibility(View.INVISIBLE);
				shopPics = new ArrayList<ListPic>();
				ListPic pic = new ListPic();
				shopPics.add(pic);
			}
			
			ShopAdvPagerAdapter imageFlowAdapter = new ShopAdvPagerAdapter(context);

			imageFlowAdapter.setPics(shopPics);
			imageFlowAdapter.setDetailActivity(this);
			imageFlowAdapter.setIndexView(picNumTv);
			galleryFlow.setAdapter(imageFlowAdapter);
			if (shopPics.size()>1) {
				// Starting at size × 100 (300 for 3 pictures) puts the selection far from position
				// 0 at a multiple of the count; with a single picture it stays at 0.
				galleryFlow.setSelection(shopPics.size()*100);
			}
			galleryFlow.setOnItemSelectedListener(imageFlowAdapter.getSelectListener());
			galleryFlow.setSoundEffectsEnabled(false);
			galleryFlow.setOnItemClickListener(new ShopItemClickListener(this));
		}
		
		/**
		 * 商家图片点击事件
		 * @param pics
		 */
		final void showBigPics(ArrayList<ListPic> pics)
		{
			// 查看大图
			if (pics != null && pics.size() != 0) {
				// Only URLs go to the viewer, which opens at the first picture; a null or empty
				// list does nothing.
				String[] images = new String[pics.size()];
				for (int i = 0; i < pics.size(); i++) {
					images[i] = pics.get(i).getUrl();
				}

				ImageCheckDialogModel imageCheckDialogModel = new ImageCheckDialogModel();
				imageCheckDialogModel.setPicType(1);
				imageCheckDialogModel.setCurrentIndex(0); 
				imageCheckDialogModel.setNetPics(images);

				ImageCheckDialog dialog = ImageCheckDialog
						.newInstance(imageCheckDialogModel);
				// The listener gets both this activity and the dialog, so it can act on either
				// when the viewer closes.
				dialog.setListener(new ImageCheckDismissListener(this,dialog));
				dialog.show(getSupportFragmentManager(), "dddd");
			}
		}
		
		
		/**
		 * 开始轮播
		 */
		public void startAutoScroll() 
		{
			if(!isScrolling)
			{
				isScrolling = true;
				// A new Timer is created each time because stopAutoScroll cancels the old one, and
				// a cancelled Timer cannot take new tasks.
				scrollTimer = new Timer();
				scrollTimerTask = new ShopDetailRefreshTask(this);
				// Waits 5000 ms before the first step, then repeats every 5000 ms.
				scrollTimer.schedule(scrollTimerTask,5000,5000);
			}
		}
		
		/**
		 * 停止轮播
		 */
		public void stopAutoScroll() 
		{
			// The flag is cleared even when no timer exists, so the next startAutoScroll always
			// creates one.
			isScrolling = false;
			if(scrollTimer != null)
			{
				scrollTimer.cancel();
			}
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			
			// The carousel starts only once showShopPics has filled shopPics; a resume before the
			// info response arrives skips it.
			if(shopPics != null && shopPics.size() > 0)
			{
				startAutoScroll();
			}
			
			// The adapter exists only after showShopActivities has run with a non-empty list.
			if(activityAdapter != null)
			{
				activityAdapter.startTimers();
			}
			
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			stopAutoScroll();
			
			// Timers are paused only when there are activities, which matches the only case in
			// which showShopActivities creates the adapter.
			if(activityAdapter != null && shopActivities != null && shopActivities.size() > 0)
			{
				activityAdapter.pauseTimers();
			}
		}
		
		private void initListeners()
		{
			// All buttons share the onClick switch below; list, map and scroll events get their
			// own listener objects that hold this activity.
			titleBackButton.setOnClickListener(this);
			shareRl.setOnClickListener(this);
			attentionRl.setOnClickListener(this);
			locationRl.setOnClickListener(this);
			telRl.setOnClickListener(this);
			refreshRl.setOnClickListener(this);
			toCooperateRl.setOnClickListener(this);
			bossImg.setOnClickListener(this);
			cooperationImg.setOnClickListener(this);
			attentionTipImg.setOnClickListener(this);
			shareTipImg.setOnClickListener(this);
		 
			carProductListView.setOnGroupClickListener(new ShopDetailGroupClickListener(this));  
			carProductListView.setOnTouchListener(new ShopDetailTouchListener(this));
			carProductTypeListView.setOnItemClickListener(new ShopDetailItemClickListener(this));  
			// The listener goes on the map's first child rather than on the MapView itself.
			mapView.getChildAt(0).setOnTouchListener(new ShopDetailScrollTouchListener(this));
			scrollView.setOnScrollListener(this);
			
			scrollUpImg.setOnClickListener(this);
			
			aptitudeRl.setOnClickListener(this);
			stationRl.setOnClickListener(this);
			technicianRl.setOnClickListener(this);
			areaRl.setOnClickListener(this);
			
		}
		
		protected void refreshCarProducts() {
			// selectedTypeIndex must be set to a valid tab first, and carProductAdapter must
			// exist, which means showCarProducts has already run.
			currentCarProductTypes =carProductTypes.get(selectedTypeIndex).getCarProductTypes();  
			carProductAdapter.setData(currentCarProductTypes);
			
			//展开所有一级group
			for (int i = 0; i < currentCarProductTypes.size(); i++) 
			{
				carProductListView.expandGroup(i);
			}
		}
		
		@Override  
		public void onClick(View view) 
		{
			// Each case matches a view id; ids not listed here are ignored.
			switch(view.getId())
			{
	    	case R.id.title_back :
	    		this.finish();
				break;
	    	case R.id.attention_rl :
	    		// Following needs a logged-in user; otherwise the login screen opens and nothing
	    		// is sent.
	    		if(UserInfoUpdater.hasUserLoggedIn(ShopDetailActivity.this))   
				{
	    			followShop();
				}  
				else{
					startActivity(new Intent(ShopDetailActivity.this, UserLoginActivity.class));
				}
	    		break;
	    	
	    	case R.id.share_rl :
	    		share();
	    		break;
	    		
	    	case R.id.detail_location_rl :
	    		openLocationMap();
	    		break;
	    		
	    	case R.id.detail_tel_rl :
	    		callShop();
	    		break;
	    		
	    	// The cooperation screen only receives the shop id.
	    	case R.id.to_cooperate_rl :
	    		Intent enterIntent=new Intent(context,EnterQuadeVikActivity.class);
                Bundle  enterBundle=new Bundle();
                enterBundle.putString("shopId", shopId);
                enterIntent.putExtras(enterBundle);
                startActivity(enterIntent);
	    		break;
	    	case R.id.scroll_up_img: 
	    		// Scrolls almost to the top; y = 10 is below the 200 threshold, so onScrolled then
	    		// hides this button.
	    		scrollView.scrollTo(0, 10);
	    		break;
	    		
	    	// Closing the share tip, which is the second tip, stores flag 1 through
	    	// DensityUtils.setFirstShopDetailFlag.
	    	case R.id.share_tip_img:
	    		shareTipImg.setVisibility(View.GONE);
	    		DensityUtils.setFirstShopDetailFlag(ShopDetailActivity.this,1);
	    		break;
	    	// Closing the attention tip reveals the share tip, so the two tips show one after the
	    	// other.
	    	case R.id.attention_tip_img:
	    		attentionTipImg.setVisibility(View.GONE);
	    		shareTipImg.setVisibility(View.VISIBLE);
	    		break;
	    		
	    	// Sends all four requests again; requestShopInfo also hides the refresh view and shows
	    	// a new progress dialog.
	    	case R.id.refresh_rl:
	    		loadData();
	    		break;
	    	case R.id.detail_shop_zizhi_rl:
	    		showBigPics(aptitudePics);
	    		break;
	    	case R.id.detail_shop_gongwei_rl:
	    		showBigPics(stationPics);
	    		break;
	    	case R.id.detail_shop_jigong_rl:
	    		showBigPics(technicianPics);
	    		break;
	    	case R.id.detail_shop_mianji_rl:
	    		showBigPics(areaPics);
	    		break;
	    	case R.id.detail_shop_boss_img:
	    		showBigPics(ownerDescripPics);
	    		break;
	    	case R.id.detail_shop_cooperation_img:
	    		showBigPics(brandPics);
	    		break;
			}
		}
		
		/**
		 * 电话事件
		 */
		private void callShop()
		{
			// Null or placeholder numbers show a toast instead of opening the number chooser.
			if (!com.quadevik.common.text.StringUtils2.isNullOrPlaceholder(shopPhone)) {
                PhoneDialer.showNumberChooser(context,shopPhone, "  ", shopId, TAG);
			}else {
				ToastUtils.showToast("商家未提供电话号码");
			}
			
		}
		
		/**
		 * 定位事件
		 */
		private void openLocationMap()
		{
			// Both coordinates must be real values before the map screen opens; otherwise a toast
			// says the data is wrong.
			if (!com.quadevik.common.text.StringUtils2.isNullOrPlaceholder(companyLon)&&!com.quadevik.common.text.StringUtils2.isNullOrPlaceholder(companyLat)) {
				Intent intent =new Intent (context,LocationMapActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("titleName", "商家地址");
	            // showType tells the map screen whether the located city matches the last shown
	            // city (1) or not (0).
	            bundle.putInt("showType",showType);
				bundle.putString("Company_Name", companyName);      
				bundle.putString("Company_lon",companyLon);
				bundle.putString("Company_lat",companyLat);
				bundle.putString("Shop_city", shopCity);
				bundle.putString("Shop_address", shopAddress);
				intent.putExtras(bundle);
				startActivity(intent);	
			}else {
				ToastUtils.showToast("数据有误！");
			}
			
		}
		
		private void share()
		{
			// The link is rebuilt on each share from the base share URL plus the shop id.
			contentUrl = UrlConstants.activityShareUrl+"?shopId="+shopId;
			LogUtils.logDebugFor(ShopDetailActivity.this, "contentUrl="+contentUrl);
			//弹出分享窗口
			new WeixinShareHelper(context,ShopDetailActivity.this, umengSocialService, companyName, shareTitle, shareImageUrl, contentUrl, "2",shopId, shareFlag);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			/**使用SSO授权必须添加如下代码 */
			UMSsoHandler ssoHandler = umengSocialService.getConfig().getSsoHandler(requestCode);
			if(ssoHandler != null){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
		
		
		/**
		 * 分享链接
		 */ 
		private String contentUrl;
		/**
		 * 分享内容
		 */
		String shareTitle = "";
		/**
		 * 标题图片
		 */
		private String shareImageUrl = "";
		/**
		 * 分享标志
		 */
		private boolean shareFlag = true;


		/**
		 * 友盟分享服务
		 */
		private final UMSocialService umengSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		/**
		 * Bound in initViews; it opens the cooperation screen with the shop id.
		 */
		private RelativeLayout toCooperateRl;
		
		@Override
		public void onScrolled(int scrollY) {
			// The scroll-to-top button appears once the page is scrolled more than 200 units down.
			if(scrollY>200){
				scrollUpImg.setVisibility(View.VISIBLE);
			}else{
				scrollUpImg.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Used after a failed load: the content is hidden and the tap-to-reload area is shown in
		 * its place.
		 */
		final void showRefreshView(){
			scrollView.setVisibility(View.GONE);
			refreshRl.setVisibility(View.VISIBLE);
		}   
		
		final void dismissProgressDialog() {
			// dismiss can throw if the window is already gone, for example after the activity has
			// closed; the exception is only printed.
			try {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Layout holding the first-visit tips; the two tip images inside it are shown in order by
		 * onClick.
		 */
		RelativeLayout tipRl;
		private ImageView shareTipImg;
		ImageView attentionTipImg;
		/**
		 * 刷新数据
		 */
		final private void loadData() {
			// All four requests are sent one after another without waiting, so their callbacks can
			// arrive in any order.
			requestShopInfo();

			// 获取商家服务信息
			requestShopServiceInfo();
			// 获取商家活动信息
			requestShopActivities();

			// 获取车品信息
			requestShopCarProducts();
		}

		/**
		 * 圈圈加载
		 */
		private void requestShopInfo() {
			// setCancelable(true) lets the back key close the dialog, but the requests still
			// complete.
			loadingDialog = ProgressDialog.show(context, "",
					"网络连接中，请稍候...");
			loadingDialog.setCancelable(true);
			// Both views stay hidden until a callback shows the content or the refresh view.
			refreshRl.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);

			SharedPreferences sp = getSharedPreferences(
					CacheKeys.lastChooseCityKey, Context.MODE_PRIVATE);
			// Coordinates of the last shown city, falling back to the device location, are sent so
			// the server can work out the distance.
			String latitude = sp.getString("lastShowCitylat",LocationInfo.latitude);
			String longitude = sp.getString("lastShowCitylgt",LocationInfo.longitude);

			// 获取商家信息
			ActivityShopInfoNewRequestDto shopInfoRequestDto = new ActivityShopInfoNewRequestDto();
			shopInfoRequestDto.setShopId(shopId); 
			// All four requests use the same base URL and differ only in the path.
			shopInfoRequestDto.setHttpUrl(UrlConfig.appTestServerUrl
					+ UrlConfig.shopBasicInfoPath);
			shopInfoRequestDto.setLatitude(latitude); 
			shopInfoRequestDto.setLongitude(longitude);
			
			
			// The callback keeps a reference to this activity so it can update fields and views
			// when the response comes back.
			ShopDetailInfoCallback infoCallback = new ShopDetailInfoCallback(this);
			infoCallback.post(context, shopInfoRequestDto);
		}
		
		/**
		 * 商家粗略信息请求回调
		 * @param responseDto
		 */
		void onShopInfoLoaded(ActivityShopInfoNewResponseDto responseDto)
		{
			// The picture lists are stored for the click handlers, which show each list through
			// showBigPics.
			aptitudePics = responseDto.getAptitudePics();
			stationPics = responseDto.getStationPics();
			technicianPics = responseDto.getTechnicianPics();
			areaPics = responseDto.getAreaPics();
			ownerDescripPics = responseDto.getOwnerDescripPics();
			brandPics = responseDto.getBrandPics();
			
			// A fact row with no pictures hides its camera icon and is disabled, so tapping it
			// does nothing.
			if (aptitudePics!=null &&aptitudePics.size()>0) {
				aptitudeImg.setVisibility(View.VISIBLE);
				aptitudeRl.setEnabled(true);
			}else{
				aptitudeImg.setVisibility(View.GONE);
				aptitudeRl.setEnabled(false);
			}
			
			if (stationPics!=null &&stationPics.size()>0) {
				stationImg.setVisibility(View.VISIBLE);
				stationRl.setEnabled(true);
			}else{
				stationImg.setVisibility(View.GONE);
				stationRl.setEnabled(false);
			}
			
			if (technicianPics!=null &&technicianPics.size()>0) {
				technicianImg.setVisibility(View.VISIBLE);
				technicianRl.setEnabled(true);
			}else{
				technicianImg.setVisibility(View.GONE);
				technicianRl.setEnabled(false);
			}
			
			
			if (areaPics!=null &&areaPics.size()>0) {
				areaImg.setVisibility(View.VISIBLE);
				areaRl.setEnabled(true);
			}else{
				areaImg.setVisibility(View.GONE);
				areaRl.setEnabled(false);
			}
			
			
			// The boss and brand icons are only hidden, not disabled; they are not clickable while
			// hidden.
			if (ownerDescripPics!=null &&ownerDescripPics.size()>0) {
				bossImg.setVisibility(View.VISIBLE);
			}else{
				bossImg.setVisibility(View.GONE);
			}
			
			
			if (brandPics!=null &&brandPics.size()>0) {
				cooperationImg.setVisibility(View.VISIBLE);
			}else{
				cooperationImg.setVisibility(View.GONE);
			}
			
		}
		
		/**
		 * 商家活动信息
		 */
		private void requestShopActivities() {
			// Only the shop id is sent; the response is handled by ShopActivitiesResponseHandler.
			ActivityShopInfoNewRequestDto shopDetailRequestDto = new ActivityShopInfoNewRequestDto();
			shopDetailRequestDto.setShopId(shopId);
			shopDetailRequestDto.setHttpUrl(UrlConfig.appTestServerUrl
					+ UrlConfig.shopActivityInfoPath);

			ShopActivitiesResponseHandler shopActivitiesResponseHandler = new ShopActivitiesResponseHandler(this);
			shopActivitiesResponseHandler.post(context, shopDetailRequestDto);
		}

		/**
		 * 商家服务信息
		 */
		private void requestShopServiceInfo() {
			// Service data is requested under the services path and answered through
			// ShopActivityTypesResponseHandler.
			ActivityShopInfoNewRequestDto  shopDetailRequestDto = new ActivityShopInfoNewRequestDto();
			shopDetailRequestDto.setShopId(shopId);
			shopDetailRequestDto.setHttpUrl(UrlConfig.appTestServerUrl
					+ UrlConfig.shopServiceInfoPath);

			ShopActivityTypesResponseHandler shopActivityTypesResponseHandler = new ShopActivityTypesResponseHandler(this);
			shopActivityTypesResponseHandler.post(context, shopDetailRequestDto);
		}

		/**
		 * 车品信息
		 */
		private void requestShopCarProducts() {
			// Car product data goes to ShopCarTypesResponseHandler, whose list is expected to pass
			// through filterCarProductTypes before showCarProducts.
			ActivityShopInfoNewRequestDto shopDetailRequestDto = new ActivityShopInfoNewRequestDto();
			shopDetailRequestDto.setShopId(shopId);
			shopDetailRequestDto.setHttpUrl(UrlConfig.appTestServerUrl
					+ UrlConfig.shopCarProductInfoPath);

			ShopCarTypesResponseHandler shopCarTypesResponseHandler = new ShopCarTypesResponseHandler(this);
			shopCarTypesResponseHandler.post(context, shopDetailRequestDto);
		}

		/**
		 * 去掉没有商品的车品分类
		 * @param shopCarProductTypes
		 */
		protected ArrayList<CarProductTypeModel> filterCarProductTypes(ArrayList<CarProductTypeModel> shopCarProductTypes)
		{
	    	// The list passed in is changed in place and returned as well; no copy is made.
	    	ArrayList<CarProductTypeModel>carTypesListFlag3 = shopCarProductTypes;
			if(carTypesListFlag3 == null)
			{
				return null;
			}
			else
			{
				// Example: [A with children (a1 has products, a2 has none), B with no children]
				// becomes [A with a1]: a2 is removed, then B.
				for(int i=0;i<carTypesListFlag3.size();i++)
				{
					CarProductTypeModel model = carTypesListFlag3.get(i);

					ArrayList<CarProductTypeModel> childTypeList = model.getCarProductTypes();

					if(childTypeList!=null && childTypeList.size()>0)
					{
						for(int j = 0;j<childTypeList.size();j++)
						{
							ArrayList<CarProductModel> childProductList=childTypeList.get(j).getCarProducts();
							if(childProductList!=null && childProductList.size()>0)
							{
								
							}
							else
							{
								// remove(Object) drops the first equal element, and j-- makes the
								// next loop visit the item that has moved into slot j.
								childTypeList.remove(childTypeList.get(j));
								j--;
								
							}
							
						}
						// A top-level type whose children were all removed is dropped too, and i--
						// keeps the next type from being skipped.
						if(childTypeList.size()==0)
						{
							carTypesListFlag3.remove(model);
							i--;
						}
						
						
					}
					else
					{
						
						// Types with a null or empty child list never hold products, so they are
						// removed directly.
						carTypesListFlag3.remove(model);
						i--;  
						
					} 

				}
			
			
			}
			
			return carTypesListFlag3;
		}
		
		/**
		 * 关注商家
		 */
		private void followShop() {
			// Disabled first so repeated taps cannot send the same follow request twice.
			attentionRl.setEnabled(false);
			// The second argument is false, and ShopFollowCallback receives this activity to
			// handle the result.
			new ShopRequest(this, false,shopId,new ShopFollowCallback(this));
		}
		
		/**
		 * 地图定位
		 */
		final void showShopOnMap()
		{
			// companyLat and companyLon must parse as doubles, or Double.valueOf throws.
			shopLatLng = new LatLng(Double.valueOf(companyLat), Double.valueOf(companyLon));
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(shopLatLng);
			baiduMap.animateMapStatus(update);
			
			// The centring and the zoom to level 14 are sent as two separate animated updates, one
			// after the other.
			update = MapStatusUpdateFactory.zoomTo(14f);
			baiduMap.animateMapStatus(update);
			
			BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.iconmarka);
			
			// zIndex 0 and draggable(false) keep the marker fixed at the shop position.
			OverlayOptions ooA = new MarkerOptions().position(shopLatLng).icon(bdA)
					.zIndex(0).draggable(false);
			baiduMap.addOverlay(ooA);
			
			// Marker taps go to ShopMarkerClickListener, which holds this activity.
			baiduMap.setOnMarkerClickListener(new ShopMarkerClickListener(this));
		}
		
		/**
		 * 显示InfoWindow
		 */
		final void showInfoWindow()
		{
			// 生成一个TextView用于在地图中显示InfoWindow
			TextView location = new TextView(this);
			location.setBackgroundResource(R.drawable.popup);  
			location.setTextColor(Color.BLACK);
			location.setText(" "+companyName+" ");
			// The window is anchored at shopLatLng with a vertical offset of -47, so showShopOnMap
			// must have run first.
			baiduMap.showInfoWindow(new InfoWindow(location, shopLatLng, -47));
			
			// 为弹出的InfoWindow添加点击事件
			location.setOnClickListener(new InfoWindowCloseListener(this));
		}
	
		
		/**
		 * Created when the activity is constructed, before onCreate registers it with
		 * MessageHandler as the primary handler.
		 */
		BaseHandler shopDetailHandler = new ShopDetailHandler(this);
}
