/*
 * Sends a follow request from the signed-in user to the profile's user and applies the server's
 * answer to the local database and to the owning activity. setRequest ignores its arguments and
 * builds the URL and the userId/friendId pair from the activity. onResult branches on the JSON
 * "code": 0 stores the friend and refreshes the activity's follow state, while 324, 101 and other
 * codes only notify. The activity's userInfoMap is read to fill the friend row and written for
 * "type".
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.ContentValues;
import android.content.Context;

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

class AddFriendTask extends BaseHttpTask {
	final XiangXiZiLiaoActivity activity;
	
	/**
	 * The API and params passed in are replaced, so the request always targets the add-friend path
	 * with the activity's two ids.
	 */
	@Override
	protected void setRequest(String API, Map<String, Object> params) {
		String API2 = UrlConfig.mobileUrl + UrlConfig.addFriendPath;
		Map<String, Object> params2 = new HashMap<String, Object>();
		params2.put("userId", activity.myUserId);
		params2.put("friendId", activity.otherUserId);
		super.setRequest(API2, params2);
	}
	
	@Override
	protected void onResult(String result) {
		// A null result is shown as a network failure. A body that is not JSON or lacks an integer
		// "code" only prints a stack trace, so the user sees nothing.
		if (result == null) {
			ToastUtils.showToastResId(R.string.NetWorkException);
		} else { 
			JSONObject jsonObject;
			
			try {
				jsonObject = new JSONObject(result);
				
				switch(jsonObject.getInt("code")) {
				case 0:
					DBAdapter db = new DBAdapter();
					db.open();
					/**
					 * 判断本地是否已有这个好友
					 */
					if (!db.isFriendExist(activity.otherUserId, activity.myUserId)) {
						ContentValues initialValues = new ContentValues();
						            initialValues.put("friend_id", activity.otherUserId);
									// Each column takes the map value trimmed, or "" when the key
									// is absent or maps to null, so a profile without "Nick"
									// stores an empty nickname instead of failing.
									initialValues.put("friend_remark",
															activity.userInfoMap.get("Remarks") == null ? "" : activity.userInfoMap
																	.get("Remarks").toString().trim());
									initialValues.put("friend_nickname",
															activity.userInfoMap.get("Nick") == null ? "" : activity.userInfoMap
																	.get("Nick").toString().trim());
									initialValues.put("friend_headIcon_url",
															activity.userInfoMap.get("HeadPhoto") == null ? ""
																	: activity.userInfoMap.get("HeadPhoto").toString().trim());
									initialValues.put("friend_gender",
															activity.userInfoMap.get("Sex") == null ? "" : activity.userInfoMap
																	.get("Sex").toString().trim());
									initialValues.put("friend_carLogo",
															activity.userInfoMap.get("CarLogo") == null ? "" : activity.userInfoMap
																	.get("CarLogo").toString().trim());
									initialValues.put("friend_selectedCar",
															activity.userInfoMap.get("CheXing") == null ? "" : activity.userInfoMap
																	.get("CheXing").toString().trim());
									initialValues.put("friend_motto",
															activity.userInfoMap.get("Sign") == null ? "" : activity.userInfoMap
																	.get("Sign").toString().trim());
									// The "user" column ties the row to the signed-in user, the
									// same owner the existence check above used, so a repeated
									// successful follow still leaves one row.
									initialValues.put("user", activity.myUserId);
									db.insert2("FRIEND", initialValues);
					}
					db.close();
					// "0" marks the user as followed. It is set before updateFollowButtons and
					// checkFriendship so both read the new state.
					activity.userInfoMap.put("type", "0");
					activity.isChanged = true;
					activity.updateFollowButtons();
					StringUtils2.isVisible = true;
					activity.checkFriendship();
					ToastUtils.showToast("添加关注成功");
					break;
				// 324 shows a toast only; the local table and the follow buttons are left as they
				// were.
				case 324:
					ToastUtils.showToast("你们已经是好友了");
					break;
				case 101:
					// 101 is not handled here but forwarded to the activity's handler as an empty
					// message.
					activity.handler.sendEmptyMessage(101);
					break;
				default:
					ToastUtils.showToast("添加关注失败");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	AddFriendTask(XiangXiZiLiaoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
