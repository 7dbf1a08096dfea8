/*
 * Handles the change-phone entry. A user whose userName equals the guest id is sent to login
 * first; anyone else goes straight to the change-phone screen.
 */
package com.quadevik.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadevik.activity.GengHuanShouJiHao.GengHuanShouJiHaoActivity;
import com.quadevik.p.AppState;

class PhoneChangeClickListener implements View.OnClickListener {

	final UserAccountSetActivity activity;
	PhoneChangeClickListener(UserAccountSetActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(AppState.guestUserId.equals(activity.userName)){
			// appContext and currentActivity are set to this settings screen before the login
			// screen starts.
			AppState.appContext = activity.context;
			AppState.currentActivity = activity;
			Intent intent = new Intent(activity,
					UserLoginActivity.class);
			activity.startActivity(intent);
		}else{
			Intent intent = new Intent(activity.context,
        			GengHuanShouJiHaoActivity.class);
        	if (null != activity.userName || "" != activity.userName) {
        		intent.putExtras(new Bundle());
			}
        	activity.startActivity(intent);
		}
	}
}
