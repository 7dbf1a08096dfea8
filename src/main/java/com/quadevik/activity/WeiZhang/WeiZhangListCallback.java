/*
 * Handles the violation-list reply in the city-list view. Any reply with a code first switches the
 * screen to that list, adds a header once and binds the adapter. Code 0 then parses the records
 * into violationList and shows their count in the header; any other code clears the list and may
 * show an error toast. Empty replies, or replies without code, change nothing.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.adapter.ViolationListAdapter;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WeiZhangListCallback implements ResultCallback {
    final ShowWeiZhangXiangQingActivity activity;

    WeiZhangListCallback(ShowWeiZhangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String msg) {
        if (StringUtils2.isNullOrPlaceholder(msg)) {
            return;
        }
        try {
            JSONObject rootObj = new JSONObject(msg);
            if (rootObj.has("code")) {
                activity.cityList.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.emptyRefreshLayout.setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.GONE);
                activity.weiZhangList.setVisibility(View.GONE);

                // The header view and its tip text are made only once and kept on the activity.
                // The header is added before setAdapter is called below.
                if (activity.emptyView == null) {
                    activity.emptyView = activity.inflateHeaderView();
                    activity.titleText = (TextView) activity.emptyView.findViewById(R.id.weizhang_list_headview_tip);
                    activity.cityList.addHeaderView(activity.emptyView);
                }

                if (activity.adapter == null) {
                    activity.adapter = new ViolationListAdapter(activity.context, R.layout.weizhang_xiang_qing_list_item, activity.violationList);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // The adapter is bound to violationList, so later changes to that list show
                // through notifyDataSetChanged.
                activity.cityList.setAdapter(activity.adapter);

                int code = rootObj.getInt("code");
                if (code == 0) {
                    activity.parseViolationList(rootObj);
                    if (activity.violationList != null && activity.violationList.size() > 0) {
                        activity.adapter.notifyDataSetChanged();
                        activity.titleText.setText("查询到" + activity.violationList.size() + "条违章记录");
                    } else {
                        activity.titleText.setText("查询到0条违章记录");
                    }
                } else {
                    String msgText = null;
                    // Only codes 10003 to 10006 have a message. Any other non-zero code still
                    // empties the list and sets the count to 0, but shows no toast.
                    if (code == 10003) {
                        msgText = "车辆信息错误";
                    } else if (code == 10004) {
                        msgText = "交管局网络原因暂时无法查询";
                    } else if (code == 10005) {
                        msgText = "没找到此城市";
                    } else if (code == 10006) {
                        msgText = "系统错误";
                    }

                    activity.violationList.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.titleText.setText("查询到0条违章记录");
                    if (!com.quadevik.ToolUtils.StringUtils2.isEmpty(msgText)) {
                        ToastUtils.showToast(msgText);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
