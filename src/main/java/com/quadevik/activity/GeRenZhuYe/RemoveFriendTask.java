/*
 * Sends an unfollow request for the profile's user. On code 0 it deletes the matching FRIEND row,
 * sets "type" to "1" in userInfoMap, marks the activity changed and refreshes its follow buttons
 * and friendship check; 101 is forwarded to the activity's handler, and other codes show a failure
 * toast.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.database.DBAdapter;
import com.quadevik.net.BaseHttpTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveFriendTask extends BaseHttpTask {
	final XiangXiZiLiaoActivity activity;
	
	@Override
	protected void setRequest(String API, Map<String, Object> params) {
		String API2 = UrlConfig.mobileUrl + UrlConfig.removeFriendPath;
		Map<String, Object> params2 = new HashMap<String, Object>();
		params2.put("userId", activity.myUserId);
		params2.put("friendId", activity.otherUserId);
		super.setRequest(API2, params2);
	}

	@Override
	protected void onResult(String result) {
		if (result == null) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else { 
			JSONObject jsonObject;
			
			try {
				jsonObject = new JSONObject(result);
				
				switch(jsonObject.getInt("code")) {
				case 0:
					try {
						DBAdapter db = new DBAdapter();
						db.open();
						// Both ids are escaped, and the user condition leaves rows owned by other
						// users for the same friend. An SQLException is caught, so the screen
						// still switches to the unfollowed state.
						db.delete("FRIEND", "friend_id = " + DatabaseUtils.sqlEscapeString(activity.otherUserId)
								+ " AND user = " + DatabaseUtils.sqlEscapeString(activity.myUserId), null);
						db.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// The new type is stored before updateFollowButtons and checkFriendship so
					// both read the unfollowed state.
					activity.userInfoMap.put("type", "1");
					activity.isChanged = true;
					activity.updateFollowButtons();
					activity.checkFriendship();
					
					ToastUtils.showToast("取消关注成功");
					StringUtils2.isVisible = true;
					break;
				case 101:
					activity.handler.sendEmptyMessage(101);
					break;
				default:
					ToastUtils.showToast("取消关注失败");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	RemoveFriendTask(XiangXiZiLiaoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		
	}
}
