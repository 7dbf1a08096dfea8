/*
 * Shows the list of violation processing points for the stored city. onCreate wires the views,
 * reads the city from LocalDataDb, requests page 1 with ChuLiDianLieBiaoTask, and attaches a
 * ChuLiDianLieBiaoAdapterHelper whose page trigger calls loadList again through
 * PageReachedRefresher. Each response reaches handleListResponse, which replaces or appends rows,
 * hands them to the helper and advances pageIndex. checkNetwork and showError switch between the
 * list with its call bar and the empty or error page. Pull-to-refresh starts a location lookup.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.XiaLaShuaXin.xlistView.XListView;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.RequestParams2;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.db.LocalDataDb;
import com.quadevik.location.BaiduLocator;
import com.quadevik.location.LocationStore;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章代办点列表
 *
 */
public class WeiZhangDaiBanDianLieBiaoActivity extends BaseActivity implements XListView.IXListViewListener {
    private final String tag = "WeiZhangDaiBanDianLieBiaoActivity";
    /**
     * Refers to the activity itself and is used for views, tasks and the adapter.
     */
    Context context = WeiZhangDaiBanDianLieBiaoActivity.this;
    XListView listView ;                            //列表
    /**
     * After setPageData the helper holds this same list, so later pages are appended to the object
     * it shows.
     */
    ArrayList<Map<String, Object>> dataList;        //数据集合
    private String cityName = "", cityCode = "";
    /**
     * The page the next loadList call asks for. A value of 1 makes handleListResponse replace the
     * rows, and any higher value appends.
     */
    private int pageIndex = 1;                      //当前页索引
    /**
     * Filled by loadFirstPage from LocationStore; loadList sends cityName and cityCode rather than
     * these.
     */
    private String longitude = "", latitude = "", city = "";    //定位坐标串
    private RelativeLayout bottomLayout ;           //底部布局
    TextView bottomTextView;                        //底部文本框
    private ChuLiDianLieBiaoAdapterHelper adapter = null;   //适配器
    private View emptyView = null ;                 //空数据
    private ImageView emptyImage = null ;           //提示图片
    private TextView emptyText = null ;             //提示文字
    /**
     * Result of the latest checkNetwork call.
     */
    private boolean networkAvailable = true;        //网络状态.

    /**
     * Order matters. Views are looked up before the footer is added and before any load. The
     * stored city is read before loadFirstPage sends the first request, which carries cityName
     * and cityCode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_zhang_dai_ban_dian_lie_biao);
        initViews();
        addFooterLine();
        loadLocalCity();
        loadFirstPage();
        initAdapter();
        // 按钮事件
        bindListeners();
    }

    /** 界面布局初始化. */
    private void initViews() {
        TextView titleTextView = (TextView) findViewById(R.id.common_title_tv);
        titleTextView.setText("违章处理点");
        emptyView = findViewById(R.id.activity_wei_zhang_dai_ban_dian_lie_biao_ry_empty_show);
        emptyImage = (ImageView) emptyView.findViewById(R.id.activity_empty_default_iv_img);
        emptyText = (TextView) emptyView.findViewById(R.id.activity_empty_default_tv_text);
        // 列表显示
        bottomLayout = (RelativeLayout) findViewById(R.id.activity_wei_zhang_dai_ban_dian_lie_biao_bottom_rl);
        bottomTextView = (TextView) findViewById(R.id.activity_wei_zhang_dai_ban_dian_lie_biao_dian_huabottom_textView);
        listView = (XListView) findViewById(R.id.activity_wei_zhang_dai_ban_dian_lie_biao_listview_service);
    }

    /** 给最下面的listview加上45dp高度的一条线,防止最后一行不能看见全部 . */
    private void addFooterLine() {
        TextView textView_butomline = new TextView(context);
        textView_butomline.setWidth(LayoutParams.MATCH_PARENT);
        // 45 dp converted to pixels with the application's display metrics, for example 90 px at
        // density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, QuadevikApplication.getInstance().getResources().getDisplayMetrics());
        textView_butomline.setHeight(height);
        listView.addFooterView(textView_butomline);
    }

    /** 参数初始化.*/
    private void loadLocalCity() {
        // Copies the stored city into this activity and into QuadevikApplication's static fields,
        // then closes the database.
        LocalDataDb dbselectalldata = new LocalDataDb();
        dbselectalldata.selectAll();
        cityCode = dbselectalldata.cityCode;
        cityName = dbselectalldata.cityName;
        QuadevikApplication.cityName = cityName;
        QuadevikApplication.cityCode = cityCode;
        dbselectalldata.close();
    }

    /*** 读取定位信息并加载第一页. */
    final void loadFirstPage() {
        // When offline, checkNetwork has already shown the error page, so nothing more is done.
        if (!checkNetwork()) {
            return;
        } else {
            // containsKey uses literal key names while get uses LocationStore constants, so both
            // must name the same keys. A missing key keeps the previous value, which is "" at
            // start.
            Map<String, String> locationStore = LocationStore.getLocationMap();
            // 城市
            if (locationStore.containsKey("City")) {
                city = locationStore.get(LocationStore.CITY_KEY).toString().trim();
            }
            if (locationStore.containsKey("Latitude")) {
                latitude = locationStore.get(LocationStore.LATITUDE_KEY).toString().trim();
            }
            // 经纬度
            if (locationStore.containsKey("Longitude")) {
                longitude = locationStore.get(LocationStore.LONGITUDE_KEY).toString().trim();
            }
            // Page 1 makes the response replace any earlier rows.
            pageIndex = 1;
            loadList();
        }
    }

    /*** 初始化列表适配器. */
    private void initAdapter() {
        dataList = new ArrayList<Map<String, Object>>();
        adapter = new ChuLiDianLieBiaoAdapterHelper();
        // The listener is set before the adapter is attached, because getView calls it once rows
        // reach the trigger position.
        adapter.setListener(new PageReachedRefresher(WeiZhangDaiBanDianLieBiaoActivity.this));
        listView.setAdapter(adapter.getAdapter(context));
        listView.setXListViewListener(WeiZhangDaiBanDianLieBiaoActivity.this);
    }

    /*** 绑定按钮事件. */
    private void bindListeners() {
        bottomLayout.setOnClickListener(new CallCompanyClickListener(WeiZhangDaiBanDianLieBiaoActivity.this));
        listView.setOnItemClickListener(new DaiBanDianItemClickListener(WeiZhangDaiBanDianLieBiaoActivity.this));
    }

    /*** 联网请求处理点列表. */
    final void loadList() {
        // Offline, checkNetwork has already shown the error page.
        if (!checkNetwork()) {
            return;
        } else {
            // The order must match ChuLiDianLieBiaoTask's indices: URL, version, page, city name,
            // city code. For example, pageIndex 2 is sent as "2".
            ChuLiDianLieBiaoTask task = new ChuLiDianLieBiaoTask(context,
                    UrlConfig.mobileUrl + UrlConstants.violationAgentListPath,
                    RequestParams2.apiVersion,
                    pageIndex+"",
                    cityName,
                    cityCode);
            task.setTag(tag);
            task.setCallback(new StringCallbackListener(WeiZhangDaiBanDianLieBiaoActivity.this));
            task.execute("");
        }
    }

    /*** 回调点列表. -- StringCallbackListener*/
    final void handleListResponse(String result) {
        // An empty response counts as a network failure; a body without "code" or usable data
        // counts as a data failure.
        if (StringUtils2.isEmpty(result)) {
            showError(R.string.str_request_network_failed, true);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                showError(R.string.str_request_data_failed, true);
                return;
            }
            int code = jsonObject.getInt("code"); //返回码

            switch (code) {
                case 0: // 信息获取成功
                    if (!jsonObject.has("data")) {
                        showError(R.string.str_request_data_failed, true);
                        LogUtils.logDebug(tag, "数据异常");
                        return;
                    }
                    JSONObject object = jsonObject.getJSONObject("data");
                    // optJSONArray gives null when "list" is absent or not an array.
                    JSONArray array = object.optJSONArray("list");
                    if (array == null) {
                        showError(R.string.str_request_data_failed, true);
                        LogUtils.logDebug(tag, "数据异常");
                        return;
                    }
                    if (pageIndex != 1) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            dataList.add(JsonUtils.parseJsonObject(obj.toString().trim()));
                        }
                    } else {
                        // Page 1 discards earlier rows and swaps in a freshly parsed list, which
                        // setPageData below passes to the helper.
                        dataList.clear();
                        dataList = JsonUtils.parseJsonArray(array.toString().trim());   //将JSONArray转换成arraylist
                    }
                    // 数据判空
                    if (dataList.size() == 0) {
                        // Reached only when no rows exist at all. A later page with no new rows
                        // still keeps the earlier rows, so the list refreshes and pageIndex still
                        // advances; for example, 40 rows stay shown and page 4 is next.
                        LogUtils.logDebug(tag, "没有数据！");
                        showError(R.string.str_request_list_empty, false);
                        return;
                    }
                    // The helper receives the page just loaded, and the increment then points
                    // loadList at the next page. For example, after page 1 the helper index is 1
                    // and the activity index is 2.
                    adapter.setPageData(pageIndex, dataList);
                    pageIndex++;
                    break;
                case 888: // [暂时对所有的888,报数据异常]
                    LogUtils.logDebug(tag, "code = " + code + ",后台数据异常");
                    showError(R.string.str_request_data_failed, true);
                    break;
                // Any other code is reported as a network failure.
                default:
                    showError(R.string.str_request_network_failed, true);
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON is also shown as a network failure.
            showError(R.string.str_request_network_failed, true);
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Offline, only the pull animation stops and no lookup starts.
        if (!NetWorkUtil.isNetworkAvailable()) {
            listView.onRefreshComplete();
            return;
        }
        // The refresh only starts a BaiduLocator; what happens next depends on
        // LocationRefreshListener.
        BaiduLocator locator = new BaiduLocator(context);
        locator.setCallback(new LocationRefreshListener(WeiZhangDaiBanDianLieBiaoActivity.this));
    }

    /**
     * Left empty because further pages are requested through the adapter's page trigger.
     */
    @Override
    public void onLoadMore() {

    }

    /** 网络检测，数据网络，无连接可用 . */
    public boolean checkNetwork() {
        // Besides returning the state, this changes the screen. Offline it shows the error page;
        // online it hides that page and restores the list and call bar, so every load starts from
        // the list view.
        if (!NetWorkUtil.isNetworkAvailable()) {
            showError(R.string.str_request_network_failed, true);
            networkAvailable = false;
        } else {
            networkAvailable = true;
            emptyView.setVisibility(View.GONE);     //默认隐藏 -- 需要显示，在加载的时候显示。
            listView.setVisibility(View.VISIBLE);   // XListView
            bottomLayout.setVisibility(View.VISIBLE);//显示底部拨打电话布局
        }
        return networkAvailable;
    }

    /**
     * 默认界面显示, 针对错误情况的空页面.
     *
     * @param resId     提示文字资源
     * @param isHasZan  未使用
     */
    public  void showError(int resId, boolean isHasZan) {
        // 隐藏等待动画
        listView.onRefreshComplete();
        // 更新界面
        emptyView.setVisibility(View.VISIBLE);
        // With the list and call bar hidden, only the empty view remains, with the fixed image and
        // the given message.
        listView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);//隐藏底部拨打电话布局
        emptyImage.setImageResource(R.drawable.empty_default_iv_img1);
        emptyText.setText(resId);
    }
}
