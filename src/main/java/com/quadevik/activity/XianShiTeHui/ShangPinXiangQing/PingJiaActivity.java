/*
 * Shows the review list for an activity or a service. It reads the id, picture, rating and service
 * type from the launching intent. It places a header above the list and requests the first page of
 * reviews. loadReviews builds the request parameters, records the page and hands them to
 * PingJiaListRequest.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.config.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingJiaActivity extends BaseActivity {
    private Context context = this;
    TextView titleView = null;
    ListView listView = null;
    PingJiaAdapter adapter = null;
    PingJiaListHeadData headData = null;
    PingJiaHeaderView headerView = null;
    List<Map<String, Object>> reviews = new ArrayList<Map<String, Object>>();
    /**
     * Holds the page most recently requested, not the last one loaded.
     */
    int page = 1;
    String activityId = "";
    private String pic = "";
    private double rating = 0;
    /**
     * Chooses the request key: 0 sends the id as activityId and 1 as serviceId. Any other value
     * sends neither.
     */
    private int serviceType = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia);
        // Order matters. initData builds headerView, which initViews adds as a list
        // header. initViews assigns listView before initAdapter sets the adapter. Older
        // Android versions reject addHeaderView after setAdapter.
        this.initData();
        this.initViews();
        this.initAdapter();
        // The first load asks for type 0, page 1.
        this.loadReviews(this.activityId, 0, 1);
        this.unregisterReceivers();
    }

    private void initData() {
        this.headerView = new PingJiaHeaderView(this.context);
        this.headData = new PingJiaListHeadData();
        Intent intent = getIntent();
        // With no extras, headData keeps its own defaults for picUrl and score.
        if (intent.getExtras() != null) {
            if (intent.hasExtra("activityId")) this.activityId = intent.getStringExtra("activityId");
            if (intent.hasExtra("pic")) this.pic = intent.getStringExtra("pic");
            // The default 5 applies only when the extra exists but is not a double. With no extra
            // at all, rating stays 0.
            if (intent.hasExtra("activityXingJi")) this.rating = intent.getDoubleExtra("activityXingJi", 5);
            if (intent.hasExtra("serviceType"))this.serviceType = intent.getIntExtra("serviceType", 0);
            this.headData.picUrl =this.pic;
            this.headData.score =this.rating;

        }
    }

    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.common_title_tv);
        this.titleView.setText("评价");
        this.listView = (ListView) findViewById(R.id.activity_ping_jia_lv_ping_jia_content);
        this.listView.addHeaderView(this.headerView.getHeadView());
        // Replaces the title set above with the loading text. INVISIBLE hides the list but keeps
        // its layout space.
        this.showLoading();
    }

    private void showLoading() {
        this.titleView.setText("加载中...");
        this.listView.setVisibility(View.INVISIBLE);
    }

    private void initAdapter() {
        // All three arguments refer to this activity, because context is initialised to this.
        adapter = new PingJiaPageListener(this, this.context, this);
        this.listView.setAdapter(adapter);
    }

    private void unregisterReceivers() {
    }

    final void loadReviews(String id, int type, int page) {
        // The endpoint is the base mobile URL joined with the assess-list path.
        String requestUrl = UrlConfig.newActivityMobileUrl + UrlConfig.activityAssessListPath;
        Map<String, Object> params1 = new HashMap<String, Object>();
        if (this.serviceType == 0) {
            params1.put("activityId", id);
        } else if (this.serviceType == 1) {
            params1.put("serviceId", id);
        }
        params1.put("type", type);
        params1.put("page", page);
        // Recorded before the request is sent, so page reflects the request even if it later
        // fails.
        this.page = page;
        PingJiaListRequest reviewRequest = new PingJiaListRequest(this, this, requestUrl, params1, false);
        reviewRequest.execute("");
    }
}
