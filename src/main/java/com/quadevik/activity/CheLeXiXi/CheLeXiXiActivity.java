/*
 * Shows car-wash shops near the current location as a list with a map mode, filtered by car type,
 * distance and sort order read back from the filter labels. onCreate wires the views, embeds the
 * CarWashMapView into mapLayout, copies the static LocationInfo fields, loads the user and
 * requests an advertisement, then lets applyFilters decide whether to load. For a supported city,
 * loadShops starts a paged CarWashListTask, and parseShopResponse turns a reply string into
 * shopList pages for shopAdapter. For an unsupported city, fetchShops runs a CarWashSearch
 * instead. pageIndex, shopList and the last* fields are state shared between these steps, and the
 * map view's lifecycle follows the activity's.
 */
package com.quadevik.activity.CheLeXiXi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi.CarWashMapView;
import com.quadevik.activity.CheLeXiXi.LieBiao.DiTuMoShi.MapViewHolder;
import com.quadevik.activity.CheLeXiXi.carwash.CarWashSearch;
import com.quadevik.activity.CheLeXiXi.cities.CityRegistry;
import com.quadevik.adapter.CarWashListController;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.location.LocationInfo;
import com.quadevik.location.LocationStore;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近洗车列表界面
 */
public class CheLeXiXiActivity extends BaseActivity
{
    String tag = "CheLeXiXiActivity";

    private LinearLayout mapLayout = null;// 地图布局
    private RelativeLayout bottomLayout = null;// 底部定位、地图布局
    TextView emptyTipTextView;// 没有范围内服务商
    CarWashListController shopAdapter;// 适配器
    RelativeLayout sortLayout;// 排序布局
    private RelativeLayout carTypeLayout;// 车型布局
    private LinearLayout filterLayout;// 筛选条件布局
    private RelativeLayout distanceLayout;// 距离布局
    private RelativeLayout refreshLayout;// 刷新定位布局
    CityPickerPopup cityDialog = null;
    CarWashTypePopup carTypeDialog = null;
    DistanceFilterPopup distanceDialog = null;
    SortFilterPopup sortDialog = null;
    TextView sortTextView;// 综合---排序
    TextView locationTextView;// 定位地址
    private ImageView mapImageView;// 地图模式图片
    TextView carTypeTextView;// 车型---排序
    TextView distanceTextView;// 距离---排序
    /**
     * Next page to request. applyFilters resets it to 1, and parseShopResponse raises it by one
     * after each page that leaves shopList non-empty, so it is 2 after the first page arrives.
     */
    int pageIndex = 1;// 页码
    int carTypeIndex = 1;// 车型排序条件 1=普洗轿车，2=精洗轿车，3=普洗SUV，4=精洗SUV，5=普洗商务车，6=精洗商务车
    int sortIndex = 1;// 综合排序 1=距离最近，2=价格最低，3=人气最高
    String longitude = "";// 当前经度
    String latitude = "";// 当前纬度
    private String address = "";// 定位地址
    String carTypeText = "";// 车型
    /**
     * This is only a starting value: applyFilters overwrites it from distanceTextView before any
     * request, so the label text decides the radius that is sent.
     */
    String distance = "5000";// 距离--当前设定值
    /**
     * The three last* fields start at 0 or "", which never match the starting filter values, so
     * the first applyFilters call always loads the list.
     */
    private int lastCarTypeIndex = 0;// 上次的车型
    private int lastSortIndex = 0;// 上次的综合排序
    private String lastDistance = "";// 上次的距离
    String sortText = "";// 综合排序文字
    ImageView adImageView;// 广告图片
    private String loginUserId;// 用户ID
    private String loginUuid;
    /**
     * Replaced by a fresh list when page 1 is loaded or the network is down, and appended to for
     * later pages; the adapter receives it on each update.
     */
    List<Map<String, Object>> shopList = null;// 服务商数据
    private String lastLocation = "";// 上次定位城市
    CarWashMapView mapMode = null;// 地图类

    ListView shopListView;// 服务商ListView
    ImageView carTypeArrow;// 车型
    ImageView distanceArrow;// 距离
    ImageView sortArrow;// 综合
    public static List<Map<String, Object>> washShopList = new ArrayList<Map<String, Object>>();// 洗车店集合

    String location;// 定位城市名称
    View bottomLine;
    String adTitlePicUrl = "";
    String adContentUrl = "";
    MapViewHolder mapController = null;
    String cityName = "";// 城市名
    /**
     * Starts true, so until updateServiceState sees an unsupported city the filters stay visible
     * and applyFilters takes the server path.
     */
    boolean serviceAvailable = true;// 是否已开通服务

    /**
     * Order matters: views are looked up first, then the map is added into mapLayout, then
     * listeners are set and location is read. Location sets serviceAvailable and location, which
     * applyFilters compares. The footer is added before setAdapter, and the user fields are
     * loaded before the advertisement request parses loginUserId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chelexixi);
        initViews();// 初始化控件
        initMap();// 初始化地图
        bindListeners();// 设置点击监听
        showLocation();// 读取定位信息
        addListFooter();// 列表底部留白
        initAdapter();// 初始化用户数据与适配器
        requestAd();// 请求广告
        // Runs here with the last* fields unset, so it always loads. The onResume that follows
        // calls it again and, for a supported city with unchanged filters and city, skips the
        // reload.
        applyFilters();// 加载列表
    }

    /**
     * 界面可见
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        /*
         * 定位
         */
        Map<String, String> maps = LocationStore.getLocationMap();// 首先读取map
        // This local shadows the location field, so the city read here only updates cityName;
        // applyFilters still compares the field set by showLocation.
        String location = "";
        if (maps.containsKey("City"))
        {
            location = maps.get(LocationStore.CITY_KEY).toString();
            cityName = location;
        }
        // The last logged-in user is re-read on every resume and published to QuadevikApplication,
        // so the next loadShops request uses whatever user is stored at that moment.
        final UserInfo userInfo = new UserInfo();// 读取最后登录的用户
        userInfo.loadLastLoginUser();
        this.loginUuid = userInfo.uuid;
        this.loginUserId = userInfo.userId;// 用户id
        QuadevikApplication.loginUserId = this.loginUserId;// 用户
        QuadevikApplication.loginUuid = this.loginUuid;// 用户uuid
        // Cleared only after its two values have been copied into the fields and the application.
        userInfo.clear();// 清空
        applyFilters();

        // mapMode must already exist, which onCreate ensures through initMap.
        mapMode.onResume();// 地图
    }

    /**
     * 界面不可见
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        mapMode.onPause();
    }

    /**
     * 关闭界面
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        mapMode.onDestroy();
    }

    /**
     * 返回，按钮处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = false;

        // Back closes the topmost overlay first: the map-mode list, then the city, car-type,
        // distance and sort popups in that order. Only when none is open does it finish the
        // activity, and the key is consumed by returning true in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (mapMode.isListVisible())
            {
                mapMode.switchMode(View.GONE, mapController);
            } else if (cityDialog != null && cityDialog.popupWindow.isShowing())
            {
                cityDialog.popupWindow.dismiss();
            } else if (carTypeDialog != null && carTypeDialog.popupWindow.isShowing())
            {
                // Closing a filter popup with Back also calls updateFilterArrows(0) to hide all
                // three arrows; the city popup branch leaves the arrows alone.
                updateFilterArrows(0);
                carTypeDialog.popupWindow.dismiss();
            } else if (distanceDialog != null && distanceDialog.popupWindow.isShowing())
            {
                updateFilterArrows(0);
                distanceDialog.popupWindow.dismiss();
            } else if (sortDialog != null && sortDialog.popupWindow.isShowing())
            {
                updateFilterArrows(0);
                sortDialog.popupWindow.dismiss();
            } else
            {
                finish();
            }

            flag = true;
        } else
        {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 初始化控件id
     */
    private void initViews()
    {
        TextView textView = (TextView) findViewById(R.id.common_title_tv);
        textView.setText("洗车");
        this.adImageView = (ImageView) findViewById(R.id.activity_chelexixi_guang_gao_imgaeView);// 广告图片
        this.emptyTipTextView = (TextView) findViewById(R.id.activity_chelexixi_no_fu_wu_shang_textView);// 没有范围内服务商
        this.filterLayout = (LinearLayout) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_ly);
        this.carTypeLayout = (RelativeLayout) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_car_type_rl);// 车型布局
        this.carTypeTextView = (TextView) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_car_type_textView);// 车型排序
        this.distanceLayout = (RelativeLayout) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_ju_li_rl);// 距离布局
        this.distanceTextView = (TextView) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_ju_li_textView);// 距离排序
        this.sortLayout = (RelativeLayout) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_pai_xu_rl);// 综合布局
        this.sortTextView = (TextView) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_zong_he_textView);// 综合排序
        this.bottomLine = findViewById(R.id.activity_chelexixi_shai_xuan_bottom_xian_view);// 过滤底部线
        this.carTypeArrow = (ImageView) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_car_type_san_jiao_imageView);
        this.distanceArrow = (ImageView) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_ju_li_san_jiao_imageView);
        this.sortArrow = (ImageView) findViewById(R.id.activity_chelexixi_shai_xuan_tiao_jian_pai_xu_san_jiao_imageView);
        this.shopListView = (ListView) findViewById(R.id.activity_chelexixi_xi_che_dian_listView);// 服务商ListView
        // A transparent selector removes the pressed highlight on list rows.
        this.shopListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.mapLayout = (LinearLayout) findViewById(R.id.activity_chelexixi_xi_che_layout_map);// 地图布局
        this.bottomLayout = (RelativeLayout) findViewById(R.id.activity_chelexixi_bottom_rl);// 底部定位、地图布局
        this.refreshLayout = (RelativeLayout) findViewById(R.id.activity_chelexixi_bottom_loaction_shua_xin_rl);
        this.locationTextView = (TextView) findViewById(R.id.activity_chelexixi_bottom_rl_location_textView);// 定位布局文字
        this.mapImageView = (ImageView) findViewById(R.id.activity_chelexixi_bottom_rl_di_tu_imgaeView);// 地图模式图片
        // mapController bundles the list, bottom bar, map container, ad image and sort label;
        // onKeyDown hands it to mapMode.switchMode.
        this.mapController = new MapViewHolder();
        this.mapController.setListView(this.shopListView);
        this.mapController.setTopLayout(this.bottomLayout);
        this.mapController.setBottomLayout(this.mapLayout);
        this.mapController.setLeftImage(this.adImageView);
        this.mapController.setTitleView(this.sortTextView);
        this.mapController.setSecondText(adTitlePicUrl);
    }

    /**
     * 初始化地图
     */
    private void initMap()
    {
        // Needs mapLayout from initViews, which is why initMap runs after it; the map's root view
        // becomes a child of that layout.
        this.mapMode = new CarWashMapView(context, this);
        this.mapMode.initAll();
        this.mapLayout.addView(this.mapMode.getRootView());// 加载地图
    }

    /**
     * 读取用户数据，初始化列表适配器
     */
    private void initAdapter()
    {
        // Takes the user from QuadevikApplication; onResume later refreshes both fields from the
        // last logged-in user.
        this.loginUserId = QuadevikApplication.loginUserId;// 用户
        this.loginUuid = QuadevikApplication.loginUuid;// 用户uuid
        this.shopList = new ArrayList<Map<String, Object>>();// 服务商数据
        this.shopAdapter = new CarWashListController();// 适配器
        this.shopAdapter.setListener(new PageLoadListener(CheLeXiXiActivity.this));
        this.shopListView.setAdapter(this.shopAdapter.getAdapter(context));
    }

    /**
     * 列表底部留出空间
     */
    private void addListFooter()
    {
        TextView textView = new TextView(context);
        textView.setWidth(LayoutParams.MATCH_PARENT);
        float biaoZhunHeight = 51;
        // 51dp is converted to pixels with the display density, and the cast truncates: at density
        // 1.5 this gives 76.5, so the footer is 76 px high.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, biaoZhunHeight, QuadevikApplication.getInstance().getResources().getDisplayMetrics());
        textView.setHeight((int) (px));
        LogUtils.logDebugFor(CheLeXiXiActivity.this,"底部宽度 = "+px);

        // The footer is added before initAdapter calls setAdapter, since older Android versions
        // reject addFooterView once an adapter is set.
        this.shopListView.addFooterView(textView);
    }

    /**
     * 设置点击监听
     */
    private void bindListeners()
    {
        this.adImageView.setOnClickListener(new HuoDongEntryClickListener(this));
        this.carTypeLayout.setOnClickListener(new XiCheTypeClickListener(this));
        this.distanceLayout.setOnClickListener(new DistanceClickListener(this));
        this.sortLayout.setOnClickListener(new CityClickListener(this));
        this.mapImageView.setOnClickListener(new DiTuModeClickListener(this));
        this.refreshLayout.setOnClickListener(new RelocateClickListener(this));
        this.shopListView.setOnItemClickListener(new ShopItemClickListener(this));
    }

    /**
     * 定位 获取经度、纬度、地址信息
     */
    final void showLocation()
    {
		/*定位--经度、纬度、地址信息*/
        longitude = LocationInfo.longitude;
        latitude = LocationInfo.latitude;
        address = LocationInfo.address;

		/*定位显示*/
        this.location = LocationInfo.city;// 定位城市
        String district = LocationInfo.district;
        // A null or placeholder address is replaced by the failure text before the district check
        // runs on it.
        if (StringUtils2.isNullOrPlaceholder(this.address))
        {
            this.address = "定位失败!";
        }
        // When the address contains the district name, everything before it is cut off: an address
        // "A省B市C区D路" with district "C区" is shown as "C区D路".
        if (this.address.contains(district))
        {
            int index = this.address.indexOf(district);
            this.address = this.address.substring(index, this.address.length());// 截取
            LogUtils.logDebug(tag, "截取地址：" + address);
        }
        // With no usable city, updateServiceState is not called and serviceAvailable keeps its
        // previous value, which is true on the first run.
        if (!StringUtils2.isNullOrPlaceholder(this.location))
        {
            updateServiceState(this.location);
        }

        this.locationTextView.setText(this.address);
    }

    /**
     * 根据定位城市是否开通服务，显示或隐藏筛选条件
     *
     * @param city 定位城市
     */
    private void updateServiceState(String city)
    {
        // An unsupported city hides both the filter row and the ad image. The supported branch
        // shows the filter row but leaves the ad image's visibility as it was.
        if (!CityRegistry.isSupportedCity(city))
        {
            this.serviceAvailable = false;
            this.filterLayout.setVisibility(View.GONE);// 过滤条件不可见
            this.adImageView.setVisibility(View.GONE);
        } else
        {
            this.serviceAvailable = true;
            this.filterLayout.setVisibility(View.VISIBLE);// 过滤条件可见
        }
    }

    /**
     * 读取筛选条件，条件变化时重新加载列表
     */
    final void applyFilters()
    {
        // Filters are read back from the label texts set by the popups. A contained "m" makes the
        // code drop the last character, so "5000m" becomes "5000".
        this.distance = this.distanceTextView.getText().toString().trim();// 获取距离数据
        if (this.distance.contains("m"))
        {
            this.distance = this.distance.substring(0, this.distance.length() - 1);// 去掉“m”
            LogUtils.logDebug("12345", "距离：" + distance);
        }
        this.sortText = this.sortTextView.getText().toString().trim();// 获取综合数据
        // A sort label that matches none of the three phrases leaves sortIndex at its previous
        // value.
        if (this.sortText.contains("距离最近"))
        {
            this.sortIndex = 1;
        } else if (this.sortText.contains("价格最低"))
        {
            this.sortIndex = 2;
        } else if (this.sortText.contains("人气最高"))
        {
            this.sortIndex = 3;
        }
        this.carTypeText = this.carTypeTextView.getText().toString().trim();// 获取车型
        // The checks run in order and the first matching pair wins; "精洗SUV" fails every 普洗 test
        // and sets 4. A text that matches no pair keeps the previous carTypeIndex.
        if (this.carTypeText.contains("普洗") && this.carTypeText.contains("轿车"))
        {
            this.carTypeIndex = 1;
        } else if (this.carTypeText.contains("精洗") && this.carTypeText.contains("轿车"))
        {
            this.carTypeIndex = 2;
        } else if (this.carTypeText.contains("普洗") && this.carTypeText.contains("SUV"))
        {
            this.carTypeIndex = 3;
        } else if (this.carTypeText.contains("精洗") && this.carTypeText.contains("SUV"))
        {
            this.carTypeIndex = 4;
        } else if (this.carTypeText.contains("普洗") && this.carTypeText.contains("商务车"))
        {
            this.carTypeIndex = 5;
        } else if (this.carTypeText.contains("精洗") && this.carTypeText.contains("商务车"))
        {
            this.carTypeIndex = 6;
        }

        // The reload is skipped only when the city is supported and distance, sort, car type and
        // city all equal the values from the last load; the city test treats two nulls as equal.
        // An unsupported city never passes this test, so every call in that state runs fetchShops
        // again.
        if (this.serviceAvailable && this.lastDistance.equals(this.distance) && this.lastSortIndex == this.sortIndex
                && this.lastCarTypeIndex == this.carTypeIndex
                && (this.location == null ? this.lastLocation == null : this.location.equals(this.lastLocation)))
        {// 开通了城市，定位相同，筛选条件相同不刷新列表
            LogUtils.logDebug(tag, "重复情况不刷新列表!");
        } else
        {
            // The compared values are recorded before the request starts, so a repeat call with
            // the same values while it is in flight is skipped as a duplicate.
            this.lastDistance = this.distance;// 上次的距离
            this.lastSortIndex = this.sortIndex;// 上次综合排序
            this.lastCarTypeIndex = this.carTypeIndex;// 上次车型
            this.lastLocation = this.location;// 上次定位城市
            this.pageIndex = 1;// 第一页
            LogUtils.logDebug("12345", "重新加载");
            if (this.serviceAvailable)
            {
				/*网络请求*/
                this.shopList = new ArrayList<Map<String, Object>>();// 服务商数据
                loadShops(this.pageIndex, this.carTypeIndex, this.sortIndex, this.distance);
            } else
            {// 没有开通城市
                // The search starts from page 0 here, not from pageIndex.
                fetchShops(0);
            }
        }

    }

    /**
     * 获取百度洗车店的数据
     *
     * @param pageIndex 页码
     */
    void fetchShops(int pageIndex)
    {
        LogUtils.logDebug(tag, "获取百度洗车店的数据_getBaiduXiCheDianData()");
        // A new CarWashSearch is created on each call, and its results go to a ShopListCallback
        // bound to this activity.
        new CarWashSearch(this.context).startSearch(pageIndex, new ShopListCallback(this));
    }

    /**
     * 请求服务商列表
     *
     * @param carTypeIndex 车型排序条件 1=普洗轿车，2=精洗轿车，3=普洗SUV，4=精洗SUV，5=普洗商务车，6=精洗商务车
     * @param sortIndex    综合排序 1=距离最近，2=价格最低，3=人气最高
     * @param distance     距离
     */
    final void loadShops(int pageIndex, int carTypeIndex, int sortIndex, String distance)
    {

        // When offline, the list is emptied and the network-error tip is shown without any
        // request, and pageIndex keeps whatever value the caller left.
        if (!NetWorkUtil.isNetworkAvailable())
        {// 没网络
            this.emptyTipTextView.setText("非常抱歉，网络异常!");// 没有洗车店提示
            this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
            this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
            this.shopList = new ArrayList<Map<String, Object>>();
            this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);

        } else
        {// 有网络情况
            CarWashListTask listTask = new CarWashListTask(context, UrlConstants.clxxBaseUrl + UrlConstants.couponCarwashIndexPath, this.loginUserId, this.loginUuid, RequestParams2.apiVersion,
                    carTypeIndex + "", sortIndex + "", longitude, latitude, this.pageIndex + "", Integer.valueOf(distance) + "", System.currentTimeMillis() + "");
            // Every argument above is sent as a string. The indexes are concatenated, and distance
            // passes through Integer.valueOf, so it must be an integer string such as "5000". The
            // current time is sent in milliseconds, and the page number comes from the pageIndex
            // field.
            listTask.setLogTag(tag);
            // The reply is delivered to a CarWashListResultCallback that holds this activity.
            listTask.setCallback(new CarWashListResultCallback(this));
            listTask.execute("");
        }
    }

    /**
     * 解析服务商数据
     */
    void parseShopResponse(String result)
    {
        // A null or placeholder reply shows the network error, and whatever shopList already holds
        // is passed to the adapter unchanged.
        if (StringUtils2.isNullOrPlaceholder(result))
        {// 数据异常
            LogUtils.logDebug(tag, "联网参数错误;");
            this.emptyTipTextView.setText("非常抱歉，网络异常!");// 没有洗车店提示
            this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
            this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
            this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
            ToastUtils.showToastResId(R.string.NetWorkException);
        } else
        {
            try
            {
                JSONObject obj = new JSONObject(result);
                // A reply without a code shows the no-shops tip together with a network-error
                // toast.
                if (!obj.has("code"))
                {
                    LogUtils.logDebug(tag, "数据异常!");
                    this.emptyTipTextView.setText("非常抱歉，还没有该区域的服务商信息!");// 没有洗车店提示
                    this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
                    this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
                    this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                    ToastUtils.showToastResId(R.string.NetWorkException);
                    return;
                }
                int code = obj.getInt("code");

                switch (code)
                {
                    case 0:
                        JSONArray data = obj.optJSONArray("data");// 取出data数据
                        JSONObject jsonObject = null;
                        // Pages after the first are appended row by row, while page 1 replaces
                        // shopList with the whole parsed array.
                        if (this.pageIndex != 1)
                        {// 加载更多服务商数据
                            for (int j = 0; j < data.length(); j++)
                            {// 循环添加数据
                                jsonObject = data.getJSONObject(j);
                                this.shopList.add(JsonUtils.parseJsonObject(jsonObject.toString().trim()));
                            }
                        } else
                        {
                            this.shopList = JsonUtils.parseJsonArray(data.toString().trim());// 初始装载服务商数据
                        }
                        // The size test covers the whole list, so a later page with no new rows
                        // still takes the data branch when earlier rows exist. For example, with
                        // 20 rows at pageIndex 3 the list stays visible and pageIndex becomes 4.
                        if (this.shopList.size() == 0)
                        {// 没数据
                            LogUtils.logDebug(tag, "mListXiCheDianLieBiao.size() == 0没有数据！");
                            this.emptyTipTextView.setText("非常抱歉，还没有该区域的服务商信息!");// 没有洗车店提示
                            this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
                            this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
                            this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                        } else
                        {// 有数据
                            this.emptyTipTextView.setVisibility(View.GONE);
                            this.shopListView.setVisibility(View.VISIBLE);
                            this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                            // Raised only after a non-empty list, so the next request asks for the
                            // following page.
                            this.pageIndex++;// 下一页
                        }

                        break;
                    // Code 106 switches to the no-shops tip on any page. Codes 888, 315 and all
                    // other codes do so only on page 1 and otherwise leave the current list on
                    // screen.
                    case 106:
                        this.emptyTipTextView.setText("非常抱歉，还没有该区域的服务商信息!");// 没有洗车店提示
                        this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
                        this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
                        this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                        break;
                    case 888:
                        LogUtils.logDebug(tag, "code = " + code + ",后台数据异常");
                        if (this.pageIndex == 1)
                        {
                            this.emptyTipTextView.setText("非常抱歉，还没有该区域的服务商信息!");// 没有洗车店提示
                            this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
                            this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
                            this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                        }
                        break;
                    case 315:
                        LogUtils.logDebug(tag, "code = " + code + ",没有要找到洗车店!");
                        if (this.pageIndex == 1)
                        {
                            // This branch and the default one do not set the tip text, so the tip
                            // shows whatever text was set last.
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            this.emptyTipTextView.setVisibility(View.VISIBLE);
                            this.shopListView.setVisibility(View.INVISIBLE);
                            this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                        }
                        break;
                    default:
                        if (this.pageIndex == 1)
                        {
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
                            this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
                            this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                        }
                        break;
                }
            } catch (JSONException ex)
            {
                // Malformed JSON, or a failure while reading rows, is reported as a network error,
                // and shopList is passed to the adapter unchanged.
                ex.printStackTrace();
                this.emptyTipTextView.setText("非常抱歉，网络异常!");// 没有洗车店提示
                this.emptyTipTextView.setVisibility(View.VISIBLE);// 显示底部
                this.shopListView.setVisibility(View.INVISIBLE);// 不显示列表
                this.shopAdapter.updateData(this.location, this.pageIndex, this.shopList);
                ToastUtils.showToastResId(R.string.NetWorkException);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 筛选条件的三角图标，所有类型都隐藏
     *
     * @param type 0=无，1=车型，2=距离，3=综合
     */
    void updateFilterArrows(int type)
    {
        // Values outside 0 to 3 match no case and change no arrow.
        switch (type)
        {
            case 0:
                this.carTypeArrow.setVisibility(View.INVISIBLE);
                this.distanceArrow.setVisibility(View.INVISIBLE);
                this.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.carTypeArrow.setVisibility(View.INVISIBLE);
                this.distanceArrow.setVisibility(View.INVISIBLE);
                this.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.carTypeArrow.setVisibility(View.INVISIBLE);
                this.distanceArrow.setVisibility(View.INVISIBLE);
                this.sortArrow.setVisibility(View.INVISIBLE);
                break;
            case 3:
                this.carTypeArrow.setVisibility(View.INVISIBLE);
                this.distanceArrow.setVisibility(View.INVISIBLE);
                this.sortArrow.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 请求广告图片
     */
    final void requestAd()
    {
        // When offline, the ad image is hidden and the controller's second text is cleared, and no
        // request is made.
        if (!NetWorkUtil.isNetworkAvailable())
        {// 无网
            this.adImageView.setVisibility(View.GONE);// 不显示广告图片
            this.mapController.setSecondText("");
            return;
        }

        // 广告请求
        CarWashAdTask adTask = new CarWashAdTask(this.context, UrlConstants.clxxBaseUrl + UrlConstants.couponAdvertisementPath, Long.valueOf(this.loginUserId) + "", this.loginUuid, this.location);
        // The request above converts loginUserId with Long.valueOf, so the user ID must be a
        // numeric string. The city it sends is the location field set by showLocation, and replies
        // go to CheLeXiXiAdCallback.
        adTask.setLogTag(tag);
        adTask.setCallback(new CheLeXiXiAdCallback(this));
        adTask.execute("");
    }

}
