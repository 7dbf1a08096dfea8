/*
 * Parses a friends-list JSON response, rebuilds MyFriendActivity's friend list and copies each
 * friend into the local FRIEND table. It runs as a FansListLoader callback. A null or placeholder
 * response only shows a network-error toast. Otherwise the code field picks the path: 0 rebuilds
 * the list from the data array, 101 empties it and signals the activity's handler, and anything
 * else empties it.
 */
package com.quadevik.activity.MyFriend;

import android.content.ContentValues;
import android.view.View;

import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListResponseHandler implements FansListLoader.FansListCallback{
	final MyFriendActivity activity;

	FriendListResponseHandler(MyFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String jsonObject) {

		int code = -1;

		LogUtils.logDebug("12345", "好友列表：" + jsonObject);

		// The empty view is hidden and its text reset before any check, so an early return still
		// leaves it hidden.
		activity.emptyView.setVisibility(View.INVISIBLE);
		activity.emptyView.setText("您还有没车友，请点击添加哦");
		// A rejected response stops here after the toast, leaving friendList and the adapter as
		// they were.
		if (StringUtils2.isNullOrPlaceholder(jsonObject)) {
			ToastUtils.showToastResId(R.string.NetWorkException);
			return;
		}
		try {
			// Malformed JSON goes to the catch below.
			JSONObject result = new JSONObject(jsonObject);

			if (result.has("code")) {
				code = result.getInt("code");
			}
			if (code == 0) {
				// getJSONArray throws if data is absent, so a code-0 reply without data ends in
				// the catch before the list is cleared.
				JSONArray datas = result.getJSONArray("data");
				// One database connection serves the whole loop and is closed after it.
				DBAdapter db = new DBAdapter();
				db.open();
				if (activity.friendList.size() != 0) {
					activity.friendList.clear();
				}
				// Each array element becomes one stored row and one list entry, so three elements
				// give three friendList entries in server order.
				for (int i = 0; i < datas.length(); i++) {
					JSONObject data = datas.getJSONObject(i);
					// Any field missing from an element stays an empty string instead of raising
					// an error.
					String friendId = "";
					String deviceId = "";
					String carBrand = "";
					String nikeName = "";
					String remarkName = "";
					String headUrl = "";
					String gender = "";
					String carId = "";
					String carLogo = "";
					String personalSign = "";

					if (data.has("friendId")) {
						friendId = data.getString("friendId");
					}

					if (data.has("deviceId")) {
						deviceId = data.getString("deviceId");
					}

					if (data.has("carBrand")) {
						carBrand = data.getString("carBrand");
					}

					// The server's petName becomes the nickname and friendPetName the remark name.
					if (data.has("petName")) {
						nikeName = data.getString("petName");
					}

					if (data.has("friendPetName")) {
						remarkName = data.getString("friendPetName");
					}

					if (data.has("pic1")) {
						headUrl = data.getString("pic1");
					}

					if (data.has("sex")) {
						gender = data.getString("sex");
					}

					if (data.has("firstCar")) {
						carId = data.getString("firstCar");
					}

					if (data.has("firstCarBrandIcon")) {
						carLogo = data.getString("firstCarBrandIcon");
					}

					if (data.has("personalDiscrip")) {
						personalSign = data.getString("personalDiscrip");
					}

					ContentValues cvFriends = new ContentValues();
					cvFriends.put("friend_id", friendId);
					cvFriends.put("friend_nickname", nikeName);
					cvFriends.put("friend_remark", remarkName);
					cvFriends.put("friend_headIcon_url", headUrl);
					cvFriends.put("friend_gender", gender);
					cvFriends.put("friend_carId", carId);
					cvFriends.put("friend_carLogo", carLogo);
					cvFriends.put("friend_motto", personalSign);
					// With a null userId, the row has no user column.
					if (activity.userId != null) {
						cvFriends.put("user", activity.userId);
					}
					// Deleting the matching friend_id and user row before inserting means a reload
					// replaces that friend's stored row instead of adding a second one.
					if (db.isFriendExist(friendId, activity.userId)) {
						db.delete(
								"FRIEND",
								"friend_id = ? AND user = ?",
								new String[] { friendId,
										String.valueOf(activity.userId) });
					}
					LogUtils.logDebug(activity.logTag,
							"db.insert() : cvFriends = " + cvFriends);
					db.insert2("FRIEND", cvFriends);

					// deviceId and carBrand go only into the list entry, not the table. friend_id,
					// friend_nickname, friend_headIcon_url and deviceId are the key names the row
					// click listeners read from itemMap.
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("friend_id", friendId);
					item.put("friend_nickname", nikeName);
					item.put("friend_remark", remarkName);
					item.put("friend_headIcon_url", headUrl);
					item.put("friend_gender", gender);
					item.put("friend_carId", carId);
					item.put("friend_carLogo", carLogo);
					item.put("friend_motto", personalSign);
					item.put("deviceId", deviceId);
					item.put("carBrand", carBrand);
					activity.friendList.add(item);
				}
				db.close();
				// Every branch notifies the adapter after changing the list.
				activity.adapter.notifyDataSetChanged();

			} else if (code == 101) {
				if (activity.friendList.size() != 0) {
					activity.friendList.clear();
				}
				activity.adapter.notifyDataSetChanged();
				// After emptying the list, the activity's handler reacts to message 101.
				activity.handler.sendEmptyMessage(101);
			} else {
				// Any other code, including -1 for a missing code, clears the list and notifies
				// the adapter.
				if (activity.friendList.size() != 0) {
					activity.friendList.clear();
				}
				activity.adapter.notifyDataSetChanged();

			}

		} catch (JSONException e) {
			// Parse failures are only printed; no toast or empty-view change follows.
			e.printStackTrace();
		}
	}
}
