package com.quadevik.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;

public class SearchHistoryStore {
    private SharedPreferences prefs = null;
    private Context context = null;
    private SearchHistoryInfo info = null;

    public SearchHistoryStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(
                CacheKeys.searchHistoryKey, Context.MODE_PRIVATE);
    }

    /**
     * 保存信息
     *
     * @param info
     */
    public void saveInfo(SearchHistoryInfo info) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("Record", info.getRecord());
        editor.putString("userId", info.getUserId());

        editor.commit();
        this.info = null;
    }

    /**
     * 获取信息
     */
    public SearchHistoryInfo getInfo() {
        // Cached per instance until saved or cleared. If nothing was saved, the stored id defaults
        // to "12345". On a mismatch, or with no last-login row, record stays "".
        if (info == null) {
            info = new SearchHistoryInfo();

            UserInfo user = new UserInfo();
            user.loadLastLoginUser();

            // 只读取属于当前登录用户的缓存
            if (prefs.getString("userId",
                    "12345").equals(user.userId)) {
                info.setRecord(prefs.getString("Record", ""));
                info.setUserId(prefs.getString("userId",
                        "12345"));
            }

            user.clear();
        }

        LogUtils.logDebugFor(this, "MySearchHistoryInfo = " + info.toString());
        return info;
    }

    /**
     * 清除信息
     */
    public void clearInfo() {
        // Writes empty values rather than removing the keys. This instance's cached info is
        // reset.
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("Record", "");
        editor.putString("userId", "");

        editor.commit();
        info = null;
    }
}
