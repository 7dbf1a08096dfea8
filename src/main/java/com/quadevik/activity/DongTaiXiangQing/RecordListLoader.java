/*
 * Turns one page of comment records into maps, appends them to the activity's commentDataList and
 * hands the list to the adapter. For page 1 it first clears the list and puts detailWeiboMap at
 * index 0, so the post itself is always the first row. Later pages append after what is already
 * there. BaseRecordTask's constructor sends the request with params holding weiboId and page.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecordListLoader extends BaseRecordTask {

    RecordListLoader(DongTaiXiangQingActivity activity, Context context, Map<String, Object> params, int pageNum) {
        // The request is started inside this super call; activity and pageNum are assigned only
        // after it returns.
        super(context, params);
        this.activity = activity;
        this.pageNum = pageNum;
    }

    final DongTaiXiangQingActivity activity;
    
    private final int pageNum;

    @Override
    public void execute2(String... strings) {
        // This runs before the reply is checked, so even a failed page 1 leaves the list holding
        // just the post header.
        if (this.pageNum == 1) {
            this.activity.commentDataList.clear();
            this.activity.commentDataList.add(this.activity.detailWeiboMap);
        }
        
        String result = strings[0];
        // On a network failure the adapter is given the list as it now stands.
        if(StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
            // On a network failure the adapter is given the list as it now stands.
            this.activity.adapter.setData(this.activity.commentDataList);
        } else {
            try {
                // 评论记录
                LogUtils.logDebugFor(this, "GetJiLuData_result = " + result + ";");
                JSONObject jsonObject = null;
                JSONArray jsonArray = null;

                jsonObject = new JSONObject(result);
                // The records sit under data.list. A non-zero code adds nothing but still
                // refreshes the adapter below.
                switch (jsonObject.getInt("code")) {
                    case 0:
                        jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject1 = null;
                            Map<String, Object> dataMap = null;
                            // Example: page 1 with 2 comments gives [detailWeiboMap, c1, c2]. Page
                            // 2 with 2 more gives 5 entries. DetailListAdapter.loadPage skips the
                            // current pageNum, so the same page is not appended twice in a row.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject1 = jsonArray.getJSONObject(i);
                                dataMap = new HashMap<String, Object>();
                                
                                // Only fields present in a record are copied; absent ones are left
                                // out of its map rather than set to "".
                                if (jsonObject1.has("createTime")) {
                                    dataMap.put("createTime", jsonObject1.getString("createTime"));
                                }
                                if (jsonObject1.has("petName")) {
                                    dataMap.put("petName", jsonObject1.getString("petName"));
                                }
                                if (jsonObject1.has("userId")) {
                                    dataMap.put("userId", jsonObject1.getString("userId"));
                                }
                                if (jsonObject1.has("content")) {
                                    dataMap.put("content", jsonObject1.getString("content"));
                                }
                                if (jsonObject1.has("pic1")) {
                                    dataMap.put("pic1", jsonObject1.getString("pic1"));
                                }

                                this.activity.commentDataList.add(dataMap);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                // Parsing stops at the first error, but records added before it stay in the list
                // and are still shown by the call below.
                e.printStackTrace();
            }
            this.activity.adapter.setData(this.activity.commentDataList);
        }
    }

    @Override
    public void start() {
    }
}
