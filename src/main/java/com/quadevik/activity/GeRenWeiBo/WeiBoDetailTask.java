/*
 * Handles the server reply to one post's detail request for GeRenWeiBoAdapter, turning it into a
 * launch of the post-detail screen, a row removal or a toast. execute2 reads the raw response from
 * its first parameter. The constructor keeps the post id, author id, comment count and row
 * position, which the reply does not supply: the first three are passed on to the next screen, and
 * the position identifies the row to drop. start does nothing.
 */
package com.quadevik.activity.GeRenWeiBo;

import android.content.Context;
import android.content.Intent;

import com.quadevik.R;
import com.quadevik.activity.DongTaiXiangQing.BaseDetailTask;
import com.quadevik.activity.DongTaiXiangQing.DongTaiXiangQingActivity;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeiBoDetailTask extends BaseDetailTask {
    final GeRenWeiBoAdapter adapter;
    private final String weiboId;
    private final String userId;
    private final String cntComment;
    /**
     * Index into adapter.dataList of the tapped row; it is used only when the server reports code
     * 377, to remove that row.
     */
    private final int position;

    WeiBoDetailTask(GeRenWeiBoAdapter adapter, Context context, Map<String, Object> i_data, String weiboId, String userId, String cntComment, int position) {
        super(context, i_data);
        this.adapter = adapter;
        this.weiboId = weiboId;
        this.userId = userId;
        this.cntComment = cntComment;
        this.position = position;
    }

    @Override
    public void execute2(String... params) {
        // Only params[0] is read; a result that StringUtils2 reports as null or placeholder is
        // treated as a network failure, and nothing else happens.
        String result = params[0];
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            return;
        }
        try {
            LogUtils.logDebugFor(this, "GetWeiBoData_result = " + result + ";");
            JSONObject j_data = new JSONObject(result);
            // getInt throws JSONException when code is missing or not numeric; that is caught
            // below and only printed, so the user sees nothing.
            switch (j_data.getInt("code")) {
                case 0:
                    Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                    JSONObject j_success = j_data.getJSONObject("data");
                    // Each field is copied only if present, so the detail screen must cope with
                    // any of these extras being absent.
                    if (j_success.has("content")) {
                        intent.putExtra("content", j_success.getString("content"));
                    }
                    if (j_success.has("createTime")) {
                        intent.putExtra("createTime", j_success.getString("createTime"));
                    }
                    if (j_success.has("address")) {
                        intent.putExtra("address", j_success.getString("address"));
                    }
                    if (j_success.has("petName")) {
                        intent.putExtra("petName", j_success.getString("petName"));
                    }
                    if (j_success.has("personalDiscrip")) {
                        intent.putExtra("personalDiscrip", j_success.getString("personalDiscrip"));
                    }
                    if (j_success.has("icon")) {
                        intent.putExtra("icon", j_success.getString("icon"));
                    }
                    if (j_success.has("carBrand")) {
                        intent.putExtra("carBrand", j_success.getString("carBrand"));
                    }
                    if (j_success.has("carBrandIcon")) {
                        intent.putExtra("carBrandIcon", j_success.getString("carBrandIcon"));
                    }
                    if (j_success.has("cntZan")) {
                        intent.putExtra("cntZan", j_success.getString("cntZan"));
                    }
                    if (j_success.has("status")) {
                        intent.putExtra("status", j_success.getString("status"));
                    }
                    if (j_success.has("certificationStatus")) {
                        intent.putExtra("certificationStatus", j_success.getString("certificationStatus"));
                    }
                    // The picture array is re-parsed through JsonUtils and passed under the key
                    // tempListPics rather than weiboPics.
                    if (j_success.has("weiboPics")) {
                        JSONArray listPics = j_success.getJSONArray("weiboPics");
                        new ArrayList<>();
                        intent.putExtra("tempListPics", JsonUtils.parseJsonArray(listPics.toString()));
                    }
                    // These three extras come from the constructor, not the response, and are set
                    // on every successful reply.
                    intent.putExtra("weiboId", this.weiboId);
                    intent.putExtra("userId", this.userId);
                    intent.putExtra("cntComment", this.cntComment);
                    // Started for a result with request code 789, so the hosting activity's
                    // onActivityResult receives the outcome of the detail screen.
                    adapter.activity.startActivityForResult(intent, 789);
                    return;
                case 377:
                    ToastUtils.showToast("此微博已删除！");
                    // Removes the row at the position captured at construction, then refreshes the
                    // list so the deleted post disappears.
                    adapter.dataList.remove(this.position);
                    adapter.notifyDataSetChanged();
                    return;
                case 888:
                    ToastUtils.showToast("数据异常！");
                    LogUtils.logDebugFor(this, "code = 888");
                    return;
                // Any other code is ignored silently.
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
    }
}
