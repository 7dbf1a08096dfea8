/*
 * Handles the violation query reply for the detail screen's own list, choosing between the filled
 * list and the empty layout with its refresh area. Code 0 parses the records and shows them if
 * there are any. Codes 10002 and 888 show the empty layout, with 888 adding a failure toast. Empty
 * replies and unparsable JSON show the empty layout too.
 */
package com.quadevik.activity.WeiZhang;

import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.adapter.ViolationListAdapter;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WeiZhangResultCallback implements ResultCallback {
    final ShowWeiZhangXiangQingActivity activity;

    WeiZhangResultCallback(ShowWeiZhangXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String msg) {
        if (StringUtils2.isNullOrPlaceholder(msg)) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.emptyRefreshLayout.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
            return;
        }

        try {
            JSONObject rootObj = new JSONObject(msg);
            if (rootObj.has("code")) {
                int code = rootObj.getInt("code");
                // Codes other than 0, 10002 and 888, and replies without code, leave the views as
                // they were.
                switch (code) {
                case 0:
                    activity.parseViolationList(rootObj);
                    if (activity.violationList != null && activity.violationList.size() > 0) {
                        activity.emptyRefreshLayout.setVisibility(View.GONE);
                        activity.weiZhangList.setVisibility(View.VISIBLE);
                        // The adapter is made and attached on the first non-empty result. Later
                        // results only notify it, since it holds violationList.
                        if (activity.adapter == null) {
                            activity.adapter = new ViolationListAdapter(activity.context, R.layout.weizhang_xiang_qing_list_item, activity.violationList);
                            activity.weiZhangList.setAdapter(activity.adapter);
                        } else {
                            activity.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty parse hides the list and shows the empty layout with its
                        // refresh area, as for 10002.
                        activity.weiZhangList.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.emptyRefreshLayout.setVisibility(View.VISIBLE);
                        activity.refreshLayout.setVisibility(View.GONE);
                    }
                    break;
                case 10002:
                    activity.weiZhangList.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.emptyRefreshLayout.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                    break;
                case 888:
                    activity.weiZhangList.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.emptyRefreshLayout.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                    ToastUtils.showToast("查询失败");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.emptyRefreshLayout.setVisibility(View.VISIBLE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
    }
}
