/*
 * Concrete friend adapter for FriendsAndFansActivity, reading and writing its page, listType,
 * userId and listData. Tapping a row's avatar or name does one of two things. If the activity was
 * started with "from" equal to "present", it returns the chosen person to the caller; otherwise it
 * opens that person's profile. The message icon opens a chat, or the login screen for a guest. A
 * paging request reloads only when the page number actually changes.
 */
package com.quadevik.activity.MyFriend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.GeRenZhuYe.XiangXiZiLiaoActivity;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.DBAdapter;
import com.quadevik.p.AppState;

import java.util.HashMap;
import java.util.Map;

class FriendsAndFansAdapter extends BaseFriendAdapter {

    final FriendsAndFansActivity activity;

    FriendsAndFansAdapter(FriendsAndFansActivity activity,
                          Context context, Activity hostActivity) {
        super(context, hostActivity);
        this.activity = activity;
    }


	@Override
	public void loadPage(int currentPage) {
		// Skipping an unchanged page avoids loading the same data twice. For example, loadPage(3)
		// while page is 3 does nothing, while loadPage(4) sets page to 4 and loads it.
		if (activity.page != currentPage) {
			activity.page = currentPage;
			activity.loadData(activity.page);
		}
	}
	
	@Override
	protected void loadMoreIfNeeded(int position) {
		String desc = activity.getIntent().getStringExtra("from");
		// Picker mode applies only when the "from" extra equals "present". A null or any other
		// value falls through to opening the profile.
		if(desc!=null && !"".equals(desc) && desc.equals("present")){
			// The id comes from the in-memory listData. Remark, phone and nickname are looked up
			// in the local FRIEND or FANS table for the logged-in user, depending on listType, and
			// each stays "" when no row matches.
			String friend_id = activity.listData.get(position).get("friend_id").toString();
			String nickname = "";
			String friend_remark = "";
			String friend_phone = "";
			DBAdapter dbAdapter=new DBAdapter();
			dbAdapter.open();
			// 1: friends list
			if (activity.listType == 1) {
				
				Cursor friendCursor = dbAdapter.rawQuery(
						"select friend_remark,friend_phone,friend_nickname from FRIEND where friend_id = ?"
								+ " and user = ?",
						new String[] { friend_id, activity.userId });
				if (friendCursor != null && friendCursor.moveToFirst()) {
					friend_remark = friendCursor.getString(0);
					friend_phone = friendCursor.getString(1);
					nickname = friendCursor.getString(2);
				}
				LogUtils.logDebugFor(this, "Cursor:"+friend_remark+friend_phone+nickname);
				friendCursor.close();
			// 2: fans list
			}else if (activity.listType == 2) {
				
				Cursor friendCursor = dbAdapter.rawQuery(
						"select fans_remark,fans_phone,fans_nickname from FANS where fans_id = ?"
								+ " and user = ?",
						new String[] { friend_id, activity.userId });
				if (friendCursor != null && friendCursor.moveToFirst()) {
					friend_remark = friendCursor.getString(0);
					friend_phone = friendCursor.getString(1);
					nickname = friendCursor.getString(2);
				}
				friendCursor.close();
			}
			
			dbAdapter.close();
			
			// The result Intent carries remark, phonenum, nickname and friendId back to the
			// caller, and finish then returns control to it.
			Intent mIntent = new Intent();
			  mIntent.putExtra("remark", friend_remark);
			  mIntent.putExtra("phonenum", friend_phone);
			  mIntent.putExtra("nickname", nickname);
			  mIntent.putExtra("friendId", friend_id);
			 activity.setResult(Activity.RESULT_OK, mIntent);
			 activity.finish();
		}
else{
			// Otherwise the profile screen opens for this row's friend_id, with fromChatActivity
			// set to 0.
			Intent intent = new Intent(activity.context, XiangXiZiLiaoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("fromChatActivity", 0);
			bundle.putString("user_id", activity.listData.get(position).get("friend_id").toString());
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 0);	
		}
	}
    
	@Override
	protected void openChat(int position) {
		// When QuadevikApplication.loginUserId equals AppState.guestUserId, the login
		// screen opens instead, and AppState records the context and activity.
		if (AppState.guestUserId.equals(QuadevikApplication
				.loginUserId)) {
			AppState.appContext = activity.context;
			AppState.currentActivity =activity;
			Intent intent = new Intent(activity.context,
					UserLoginActivity.class);
			activity.startActivity(intent);
		} else {
			Map<String, Object> item = new HashMap<String, Object>();
			// The new HashMap is replaced at once by the row's own map from dataList.
			item=dataList.get(position);
			String userId = item.get("friend_id").toString();
			// The comparison ignores case, so ids that differ only in letter case still count as
			// the user's own id.
			if (userId.equalsIgnoreCase(activity.userId)) {

				ToastUtils.showToast("不能与自己发起对话！");
			} else {

				Intent intent = new Intent(activity.context, LiaoTianNewActivity.class);
				intent.putExtra("contentID", userId);
				String nickName = "";
				if (item.containsKey("friend_remark")) {
					nickName = item.get("friend_remark").toString();
				}
				// contentName uses the remark when it is present and non-empty, and otherwise
				// friend_nickname. For example, a remark of "" and a nickname of "Li" gives "Li".
				intent.putExtra(
						"contentName",
						StringUtils2.isEmpty(nickName)!=true ? nickName
								: item.get("friend_nickname")
										.toString());
				// headIcon and deviceId are trimmed and added only when the row map has those
				// keys.
				if (item.containsKey("friend_headIcon_url")) {
					intent.putExtra("headIcon", item
							.get("friend_headIcon_url").toString().trim());
				}
				if (item.containsKey("deviceId")) {
					intent.putExtra("deviceId", item.get("deviceId")
							.toString().trim());
				}
				activity.startActivity(intent);
			}
		}
	}
	
}
