/*
 * Handles the reply listing entries for the post, each with pic1, status, userId and petName. It
 * stores them in the activity's detailWeiboMap under "headPics" and removes that key when the list
 * is empty. isRefresh, chosen by loadDetail, decides what follows. A refresh reuses the current
 * commentDataList in the adapter. A first load requests comment page 1, whose loader places
 * detailWeiboMap at the top of the list. start() is empty here.
 */
package com.quadevik.activity.DongTaiXiangQing;

import android.content.Context;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.net.AbstractLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HeadPicsLoader extends AbstractLoader {

    HeadPicsLoader(DongTaiXiangQingActivity activity, Context context, Map<String, Object> params, boolean isRefresh) {
        super(context, params);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    final DongTaiXiangQingActivity activity;
    
    private final boolean isRefresh;
    
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void execute2(String... strings) {
        // Only the first argument is read; it holds the raw reply.
        String result = strings[0];
        // On an empty reply only the toast is shown, so a first load does not go on to request the
        // comment list.
        if (StringUtils2.isNullOrPlaceholder(result)) {
            ToastUtils.showToastResId(R.string.NetWorkException);
        } else {
            try {
                LogUtils.logDebugFor(this, "MyFriendZan_result = " + result + ";");
                JSONObject jsonObject = new JSONObject(result);
                // Any code other than 0 is ignored: the adapter is not refreshed and page 1 is not
                // requested.
                switch (jsonObject.getInt("code")) {
                case 0:
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Example: a data array of 3 objects yields 3 maps in the same order. A field
                    // missing from an object is left out of its map. A missing "data" array throws
                    // JSONException, handled below.
                    if (jsonArray.length() > 0) {
                        ArrayList<Map<String, Object>> zanList = new ArrayList<Map<String, Object>>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Map<String, Object> mapZan = new HashMap<String, Object>();
                            
                            if (jsonObject1.has("pic1")) {
                                mapZan.put("pic1", jsonObject1.getString("pic1"));
                            }
                            
                            if (jsonObject1.has("status")) {
                                mapZan.put("status", jsonObject1.getString("status"));
                            }
                            if (jsonObject1.has("userId")) {
                                mapZan.put("userId", jsonObject1.getString("userId"));
                            }
                            if (jsonObject1.has("petName")) {
                                mapZan.put("petName", jsonObject1.getString("petName"));
                            }
                            zanList.add(mapZan);
                        }
                        // This is the same map object RecordListLoader puts first in
                        // commentDataList, so the header row sees the new list when the adapter
                        // redraws.
                        this.activity.detailWeiboMap.put("headPics", zanList);
                    } else {
                        if (this.activity.detailWeiboMap.containsKey("headPics")) {
                            this.activity.detailWeiboMap.remove("headPics");
                        }
                    }
                    
                    if(this.isRefresh) {
                        // A refresh reuses the comments already loaded instead of requesting them
                        // again.
                        this.activity.adapter.setData(this.activity.commentDataList);
                    } else {
                        this.activity.loadRecords(1);
                    }
                    break;
                default:
                    break;
                }
            } catch (JSONException e) {
                // A malformed response is printed and reported, and the first load still fetches
                // the comment list.
                e.printStackTrace();
                ToastUtils.showToastResId(R.string.NetWorkException);
                if (!this.isRefresh) {
                    this.activity.loadRecords(1);
                }
            }
        }
    }

    @Override
    protected boolean onUploaded(String response) {
        return false;
    }

    @Override
    public void start() {
    }
}
