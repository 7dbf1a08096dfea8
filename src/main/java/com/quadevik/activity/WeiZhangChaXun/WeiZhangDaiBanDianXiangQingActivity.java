/*
 * Shows the details of one processing point. onCreate finds the views, reads the stored city,
 * takes the point id from the intent and, when online, posts ChuLiDianXiangQingTask. The response
 * reaches handleDetailResponse, which stores name, address, schedule, coordinates and phone in
 * fields and then calls showDetail to fill the views. The address and phone rows get
 * MapNavigateClickListener and PhoneCallClickListener after the request is sent.
 */
package com.quadevik.activity.WeiZhangChaXun;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.UrlConstants;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.db.LocalDataDb;
import com.quadevik.ToolUtils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代办点详情界面。
 *
 */
public class WeiZhangDaiBanDianXiangQingActivity extends BaseActivity {
    /**
     * Used for this class's log lines and as the detail task's log tag.
     */
    private final String tag = "WeiZhangDaiBanDianXiangQingActivity";    //日志TAG
    Context context = WeiZhangDaiBanDianXiangQingActivity.this;
    /**
     * pointId stays "" when the intent has no extras, and becomes "0" when extras exist without an
     * id.
     */
    String pointId = "", name = "";
    private String workTime = "", address = "";
    /**
     * Filled only by a successful detail response; they are "" until then.
     */
    String longitude = "", latitude = "";   //定位坐标串
    private String cityName = "", cityCode = "", phone = "";
    private TextView nameView ;             //违章代办点名称
    private TextView workTimeView ;         //违章代办点工作时间
    private TextView addressView ;          //违章代办点地址
    private RelativeLayout addressLayout ;  //代办点地址布局
    private RelativeLayout phoneLayout ;    //代办点电话布局
    TextView phoneView ;                    //违章代办点电话

    /**
     * Order matters. Views are found first. City and pointId are read before requestDetail
     * sends the request, because the task takes them as arguments when it is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_zhang_dai_ban_dian_xiang_qing);
        initViews();
        loadLocalCity();
        initIntentData();
        requestDetail();
        bindListeners();
    }

    /*** 获取传入的处理点Id. */
    private void initIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pointId = extras.getString("id") == null ? "0"  : extras.getString("id");
            LogUtils.logDebug(tag, "处理点Id" + pointId);
        }
    }

    /** 参数初始化.*/
    private void loadLocalCity() {
        // Copies the stored city here and into QuadevikApplication's static fields before closing
        // the database.
        LocalDataDb dbselectalldata = new LocalDataDb();
        dbselectalldata.selectAll();
        cityCode = dbselectalldata.cityCode;
        cityName = dbselectalldata.cityName;
        QuadevikApplication.cityName = cityName;
        QuadevikApplication.cityCode = cityCode;
        dbselectalldata.close();
    }

    /** 标题、布局控件初始化. */
    private void  initViews(){
        TextView titleTextView = (TextView) findViewById(R.id.common_title_tv);
        titleTextView.setText("违章处理点详情");
        nameView = (TextView) findViewById(R.id.activity_wei_zhang_chu_li_dian_name_textView);
        workTimeView = (TextView) findViewById(R.id.activity_wei_zhang_chu_li_dian_gong_zuo_shi_jian_textView);
        addressView = (TextView) findViewById(R.id.activity_wei_zhang_chu_li_dian_di_zhi_textView);
        addressLayout = (RelativeLayout) findViewById(R.id.activity_wei_zhang_chu_li_dian_di_zhi_title);
        phoneLayout  = (RelativeLayout) findViewById(R.id.activity_wei_zhang_chu_li_dian_dian_hua_title);
        phoneView  = (TextView) findViewById(R.id.activity_wei_zhang_chu_li_dian_dian_hua_textView);
    }

    /** 绑定点击事件. */
    private void bindListeners() {
        addressLayout.setOnClickListener(new MapNavigateClickListener(WeiZhangDaiBanDianXiangQingActivity.this));
        phoneLayout.setOnClickListener(new PhoneCallClickListener(WeiZhangDaiBanDianXiangQingActivity.this));
    }

    /** 联网请求处理点详情. */
    private void requestDetail() {
        // Offline, nothing is requested and no message is shown, so the views keep their layout
        // defaults.
        if (NetWorkUtil.isNetworkAvailable()) {
            // The order must match ChuLiDianXiangQingTask's indices: URL, point id, city name,
            // city code.
            ChuLiDianXiangQingTask task = new ChuLiDianXiangQingTask(context,
                    UrlConfig.mobileUrl + UrlConstants.violationAgentPath,
                    pointId, cityName, cityCode);
            task.setTag(tag);
            task.setCallback(new ShowMessageListener(WeiZhangDaiBanDianXiangQingActivity.this));
            task.execute("");
        }
    }

    /** 回调代办点详情信息. -- StringCallbackListener*/
    final void handleDetailResponse(String result) {
        // An empty response and a response without "code" both show the network-exception toast.
        if (StringUtils2.isEmpty(result)) {
            LogUtils.logDebug(tag, "联网参数错误;");
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.has("code")) {
                LogUtils.logDebug(tag, "数据异常!");
                ToastUtils.showToastResId(R.string.NetWorkException);
                return;
            }
            int code = jsonObject.getInt("code"); //返回码

            switch (code) {
                case 0: // 信息获取成功
                    // A missing "data" is only logged; getJSONObject below then throws, and the
                    // catch turns that into the network-exception toast.
                    if (!jsonObject.has("data"))
                        LogUtils.logDebug(tag, "数据异常");

                    JSONObject geojson = jsonObject.getJSONObject("data");
                    // Every key is required. Any missing one throws before showDetail runs, so the
                    // view is filled all-or-nothing.
                    name = geojson.getString("name").trim();
                    address = geojson.getString("address").trim();
                    workTime = geojson.getString("schedule").trim();
                    longitude = geojson.getString("longitude").trim();
                    latitude = geojson.getString("latitude").trim();
                    phone = geojson.getString("phone").trim();
                    LogUtils.logDebug(tag, "mStrLongitude = " + longitude + "、mStrLatitude = " + latitude);
                    showDetail();
                    break;
                // Code 888 shows a retry toast, and any other non-zero code is ignored without
                // feedback.
                case 888: //[暂时对所以的888,报数据异常]
                    ToastUtils.showToast("服务器在偷懒，再试试吧！");
                    LogUtils.logDebug(tag, "code = " + code + ",后台数据异常");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Also reached when "data" or any required key is missing, so no view is partly
            // filled.
            e.printStackTrace();
            ToastUtils.showToastResId(R.string.NetWorkException);
        }
    }

    /** 详情中的数据设置.*/
    private void showDetail (){
        nameView.setText(name);
        // The schedule is shown after a work-time label.
        workTimeView.setText("工作时间：" + workTime);
        addressView.setText(address);
        // An empty phone hides the phone row and writes placeholder text into both phone and
        // phoneView, so phone is no longer empty afterwards.
        if (StringUtils2.isEmpty(phone)) {
            phoneLayout.setVisibility(View.GONE);
            phone = "还未收录该办事处电话";
        }
        phoneView.setText(phone);
    }
}
