/*
 * Shows a paged list of orders fetched from the server and reloads it when asked. myLoadData posts
 * the current page number and turns each returned JSON object into a map that holds only the keys
 * it carries. It appends those maps to mList and hands mList to LiShiDingDanAdapter. The adapter
 * drives paging back through its LoadMore callback, and reports a successful delete through
 * DeleteOrder. Both callbacks, like a raised DaiJiaInfo.isReflesh flag seen in onResume, work on
 * the shared page counter, more-data flag and list.
 */
package com.quadevik.activity.daijia.lishidingdan;


import com.quadevik.ToolUtils.ToastUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.MyBaseUtils.MyBaseNewJieKouAsyncTask;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.daijia.entity.DaiJiaInfo;
import com.quadevik.common.MyServletUtil.MyNewServletUtils;
import com.quadevik.common.MyString.MyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：代驾历史订单
 */

public class LiShiDingDanActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext = LiShiDingDanActivity.this;
    private ListView mListView = null;
    private LiShiDingDanAdapter liShiDingDanAdapter = null;
    /**
     * Page number sent with the next request; it starts at 1 and is set back to 1 whenever the
     * list is rebuilt.
     */
    private int mIntPage = 1;
    /**
     * Rows accumulated across all pages loaded so far. It is created in myInit, so onResume and
     * the callbacks that clear it can only run after onCreate.
     */
    private List<Map<String, Object>> mList = null;
    /**
     * Becomes false once a page comes back empty. After that, LoadMore requests no longer advance
     * the page until a reset sets it true again.
     */
    private boolean hasMoreData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_jia_li_shi_ding_dan);
        // The order matters: myInit needs mListView from myFindView, and myClick needs the adapter
        // that myInit creates. The first load comes last, so both callbacks are in place before
        // any row binds.
        myFindView();
        myInit();
        myClick();
        myLoadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one raise triggers one rebuild. Page, flag and
        // list are reset together so the reload starts from page 1 instead of appending to the old
        // rows.
        if (DaiJiaInfo.isReflesh) {
            DaiJiaInfo.isReflesh = false;
            mIntPage = 1;
            hasMoreData = true;
            mList.clear();
            myLoadData();
        }
    }

    private void myFindView() {
        mListView = (ListView) findViewById(R.id.activity_dai_jia_li_shi_ding_dan_lv);
        findViewById(R.id.activity_dai_jia_li_shi_ding_dan_btn_back).setOnClickListener(LiShiDingDanActivity.this);
    }

    private void myInit() {
        mList = new ArrayList<Map<String, Object>>();
        liShiDingDanAdapter = new LiShiDingDanAdapter(LiShiDingDanActivity.this, LiShiDingDanActivity.this);
        mListView.setAdapter(liShiDingDanAdapter);
    }

    private void myClick() {
        liShiDingDanAdapter.setLoadMore(new LiShiDingDanAdapter.LoadMore() {
            @Override
            public void loadMore() {
                // Without this check the page would keep advancing past the end. Once hasMoreData
                // is false, the adapter's requests are ignored.
                if (hasMoreData) {
                    mIntPage++;
                    myLoadData();
                }
            }
        });
        liShiDingDanAdapter.setDeleteOrder(new LiShiDingDanAdapter.DeleteOrder() {
            @Override
            public void deleteOrder() {
                // After a server-side delete the whole list is rebuilt from page 1, so the removed
                // order disappears and the pages already shown are fetched again from the start.
                mIntPage = 1;
                hasMoreData = true;
                mList.clear();
                myLoadData();
            }
        });
    }

    private void myLoadData() {
        // With no network nothing is sent and no message is shown; mIntPage keeps whatever value
        // the caller set.
        if (NetWorkUtil.isNetworkAvailable(LiShiDingDanActivity.this)) {
            String url = MyNewServletUtils.DaiJia + MyNewServletUtils.OWNER_GETORDERS;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("page", mIntPage);

            new MyBaseNewJieKouAsyncTask(LiShiDingDanActivity.this, url, map, true) {
                @SuppressWarnings("unused")
                @Override
                protected void result(String result) {
                    // An empty reply is reported as a network error. Replies whose code is not 0
                    // fall through the switch and change nothing.
                    if (MyString.isEmptyServerData(result)) {
                        ToastUtils.showToastResId(R.string.NetWorkException);
                    } else {
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            if (resultJson.has("code")) {
                                switch (resultJson.getInt("code")) {
                                    case 0:
                                        Map<String, Object> tempMap = null;
                                        if (resultJson.has("data")) {
                                            JSONArray jsonArray = resultJson.getJSONArray("data");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each row copies only the keys present in that
                                                // element, so absent fields stay out of the map and
                                                // the adapter's containsKey checks decide what to
                                                // show.
                                                tempMap = new HashMap<String, Object>();
                                                if (jsonArray.getJSONObject(i).has("runningNum")) {
                                                    tempMap.put("runningNum", jsonArray.getJSONObject(i).get("runningNum"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("beginTime")) {
                                                    tempMap.put("beginTime", jsonArray.getJSONObject(i).get("beginTime"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("driverName")) {
                                                    tempMap.put("driverName", jsonArray.getJSONObject(i).get("driverName"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("driverLocation")) {
                                                    tempMap.put("driverLocation", jsonArray.getJSONObject(i).get("driverLocation"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("phone")) {
                                                    tempMap.put("phone", jsonArray.getJSONObject(i).get("phone"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("status")) {
                                                    tempMap.put("status", jsonArray.getJSONObject(i).get("status"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("assessStatus")) {
                                                    tempMap.put("assessStatus", jsonArray.getJSONObject(i).get("assessStatus"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("did")) {
                                                    tempMap.put("did", jsonArray.getJSONObject(i).get("did"));
                                                }
                                                if (jsonArray.getJSONObject(i).has("oid")) {
                                                    tempMap.put("oid", jsonArray.getJSONObject(i).get("oid"));
                                                }
                                                mList.add(tempMap);
                                            }
                                            // tempMap holds the last row built. It stays null when
                                            // data is an empty array, for example when asking for
                                            // page 3 when only two pages exist, and that marks the
                                            // end of the list. A last row with none of the nine
                                            // keys also counts as the end.
                                            if (tempMap == null || tempMap.size() == 0) {
                                                hasMoreData = false;
                                            }
                                            // This is called even when nothing was appended, which
                                            // also lets the adapter reset its load-more guard.
                                            liShiDingDanAdapter.mySetList(mList);
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a wrong field type ends up here. Rows appended
                            // before the failure remain in mList.
                            ToastUtils.showToastResId(R.string.NetWorkException);
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this activity as its click listener, so any click here
        // closes the screen.
        finish();
    }
}
