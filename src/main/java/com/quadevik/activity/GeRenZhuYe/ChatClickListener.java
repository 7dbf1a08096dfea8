/*
 * Opens a chat with the profile's user after two guards: a guest session is sent to the login
 * screen instead, and the user may not chat with themselves. When fromChatFlag is 1, every
 * LiaoTianNewActivity on the application's activity stack is finished and removed before the new
 * chat starts.
 */
package com.quadevik.activity.GeRenZhuYe;

import android.content.Intent;
import android.view.View;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.LiaoTian.LiaoTianNewActivity;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.p.AppState;

class ChatClickListener implements View.OnClickListener {
	final XiangXiZiLiaoActivity activity;
	
	@Override
	public void onClick(View v) {
		if (AppState.guestUserId.equals(QuadevikApplication.loginUserId)) {
			// AppState keeps this activity and its context for the login flow to use.
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent intModeSelectActivity = new Intent(activity.context, UserLoginActivity.class);
			activity.startActivity(intModeSelectActivity);
			return;
		}
		
		if (activity.otherUserId.equalsIgnoreCase(activity.myUserId)) {
			ToastUtils.showToast("不能与自己发起对话！");
			return;
		}
		
		if (activity.fromChatFlag == 1) {
			// close any chat screens still open
			int i = 0;
			while(i < QuadevikApplication.activityStack.size()) {
				if (QuadevikApplication.activityStack.get(i).getClass() == LiaoTianNewActivity.class) {
					QuadevikApplication.activityStack.get(i).finish();
					QuadevikApplication.activityStack.remove(i);
					// After remove, the next element shifts into index i, so i is not advanced;
					// for a stack [A, chat, chat, B] both chat entries are removed at index 1 in
					// turn.
					continue;
				}
				++i;
			}			
		}
		
		Intent i = new Intent(activity.context, LiaoTianNewActivity.class);
		i.putExtra("contentID", activity.otherUserId);
		// The remarks win when set; otherwise the nickname currently shown is sent as the chat
		// name.
		if (StringUtils2.isNullOrPlaceholder(activity.remarks)){
			i.putExtra("contentName", activity.nickTextView.getText().toString());
		} else {
			i.putExtra("contentName", activity.remarks);
		}
		if (activity.userInfoMap.containsKey("HeadPhoto")) {
			i.putExtra("headIcon", activity.userInfoMap.get("HeadPhoto").toString().trim());
		}
		
		if (activity.userInfoMap.containsKey("deviceId")) {
			i.putExtra("deviceId", activity.userInfoMap.get("deviceId").toString().trim());
		}
		activity.startActivity(i);
	}
	
	ChatClickListener(XiangXiZiLiaoActivity activity) {
		this.activity = activity;
	}
}
