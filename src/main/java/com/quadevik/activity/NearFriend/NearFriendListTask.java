/*
 * Requests one page of nearby friends for the given sex and car filter codes and merges the answer
 * into NearFriendActivity's list. setRequest builds the parameters and also blocks pull-down
 * refresh until message 12 arrives 20 seconds later. onResult first resets the spinner, the filter
 * arrow and the scroll latch, then branches on the response code. Only a code 0 answer with a
 * non-empty list moves activity.pageNo on and can append to friendList.
 */
package com.quadevik.activity.NearFriend;

import android.content.Context;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.JsonUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.common.log.LogUtils;
import com.quadevik.database.UserInfo;
import com.quadevik.net.BaseHttpTask;
import com.quadevik.net.request.ProfileUpdater;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NearFriendListTask extends BaseHttpTask {
    final NearFriendActivity activity;
    /**
     * Request inputs fixed at construction. sexType and carFilterType are numeric code strings
     * that setRequest parses.
     */
    private final String userId;
    private final int page;
    private final String sexType;
    private final String carFilterType;
    private final String carBrand;
    private final String carModel;

    NearFriendListTask(NearFriendActivity activity, Context context, boolean showProgress, String userId, int page, String sexType, String carFilterType, String carBrand, String carModel) {
        super(context, showProgress);
        this.activity = activity;
        this.userId = userId;
        this.page = page;
        this.sexType = sexType;
        this.carFilterType = carFilterType;
        this.carBrand = carBrand;
        this.carModel = carModel;
    }

    @Override
    protected void setRequest(String url, Map<String, Object> params) {
        // Pull-down refresh is refused while firstLoad is false. Message 12, due 20 000 ms later,
        // is the code NearFriendHandler answers by setting it back, even when this request
        // finishes sooner.
        activity.firstLoad = false;
        activity.locationHandler.sendEmptyMessageDelayed(12, 20000);

        // A new map replaces the params argument, and the super call below uses a fixed URL, so
        // the arguments passed in are not used.
        params = new HashMap<>();
        params.put("userId", this.userId);
        params.put("page", this.page + "");
        LogUtils.logDebugFor(this, "性别：sexType = " + this.sexType);
        // Code 2 adds sex 男 and 3 adds 女. Code 1 or any other number sends no sex parameter, and a
        // non-numeric sexType makes parseInt throw NumberFormatException.
        switch (Integer.parseInt(this.sexType)) {
            case 2:
                params.put("sex", "男");
                break;
            case 3:
                params.put("sex", "女");
                break;
        }
        LogUtils.logDebugFor(this, "车：type = " + this.carFilterType);
        // Mode 1 or any unlisted number sends no car parameter. Mode 2 sends carBrand, mode 3
        // sends carModel under the key carType, and mode 4 sends carBrand plus carType unless the
        // model is 全部车型. For example, mode 4 with model 全部车型 sends only carBrand.
        switch (Integer.parseInt(this.carFilterType)) {
            case 2:
                params.put("carBrand", this.carBrand);
                break;
            case 3:
                params.put("carType", this.carModel);
                break;
            case 4:
                params.put("carBrand", this.carBrand);
                if (!"全部车型".equals(this.carModel))
                    params.put("carType", this.carModel);
                break;
        }
        super.setRequest(UrlConfig.mobileUrl + UrlConfig.nearFriendPath, params);
    }

    @Override
    protected void onResult(String result) {
        LogUtils.logDebug("12345", "附近好友：result = " + result);
        // The spinner, the filter arrow and the scroll latch are reset before parsing, so they
        // recover even when the result is empty, lacks "code" or fails to parse.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.filterArrowLayout.setClickable(true);
        activity.pageIndex = 1;
        // Only null returns here. A string that is not JSON is caught by the JSONException handler
        // below.
        if ((result == null) || (result == null)) {
            return;
        }
        try {
            JSONObject response = new JSONObject(result);
            // An answer without code is dropped without a toast.
            if (!response.has("code")) return;
            switch (response.getInt("code")) {
                case 999:
                    // Code 999 in mode 2 or 3 builds a ProfileUpdater from the last logged-in
                    // user's nickname and gender, with NearFriendErrorListener as its callback.
                    // The other modes only show a network error toast.
                    if (("2".equals(this.carFilterType)) || ("3".equals(this.carFilterType))) {
                        UserInfo user = new UserInfo();
                        user.loadLastLoginUser();
                        new ProfileUpdater(activity.context, user.nickname, user.gender, new NearFriendErrorListener(this));
                        user.clear();
                    } else {
                        ToastUtils.showToastResId(R.string.NetWorkException);
                    }
                    break;
                case 0:
                    JSONObject data = response.getJSONObject("data");
                    if (data.has("count")) {
                        // If count is absent, totalCount keeps the value from the previous answer.
                        activity.totalCount = data.getInt("count");
                    }
                    // A total of zero empties the list, shows the no-data toast and returns before
                    // pageNo moves.
                    if (activity.totalCount == 0) {
                        if (activity.friendList.size() > 0) {
                            activity.friendList.clear();
                        }
                        activity.friendAdapter.setData(activity.friendList);
                        ToastUtils.showToastResId(R.string.ServiceDataIsNullException);
                        return;
                    }
                    // A missing or empty "list" returns before pageNo moves on, so the next
                    // scroll asks for the same page again.
                    JSONArray friendArray = data.has("list") ? data.getJSONArray("list") : null;
                    if ((friendArray == null) || (friendArray.length() == 0)) {
                        return;
                    }
                    // The page is in: the next scroll asks for the one after it.
                    activity.pageNo = this.page;
                    // Items are appended only while the total is larger than what is held. For
                    // example, with count 25 and 20 held, the whole page is appended even if that
                    // makes 30. Once 25 or more are held, the page is dropped, but pageNo has
                    // already moved on.
                    if (activity.totalCount > activity.friendList.size()) {
                        for (int i = 0; i < friendArray.length(); ++i) {
                            JSONObject userItem = friendArray.getJSONObject(i);
                            activity.friendList.add(JsonUtils.parseJsonObject(userItem.toString()));
                        }
                    }
                    // The adapter is handed the same list again even when nothing was appended.
                    activity.friendAdapter.setData(activity.friendList);
                    return;
                case 101:
                    // Code 101 is forwarded to activity.handler as message 101. Any other code
                    // does nothing beyond the resets at the top.
                    activity.handler.sendEmptyMessage(101);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToastResId(R.string.NetWorkException);
        }
    }
}
